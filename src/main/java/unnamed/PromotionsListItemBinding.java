/*
 * Binds one promotion list row. setItem stores a PromotionItem, registers it as observed field 0
 * and flags a rebind; executeBindings then copies the item's subject into the text view and its
 * poster URL into the image view through ImageBindingAdapter. Changes the item reports arrive
 * through onFieldChange and onChangeItem, which set the dirty bits that decide which of the two
 * views executeBindings refreshes.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;

public class PromotionsListItemBinding extends DataBindingBase {

    private static final DataBindingBase.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the top tab image's id to slot 3 of the 4-slot array; slots 0 to 2 hold the root,
        // poster and subject views.
        sViewsWithIds.put(R.id.tabTop, 3);
    }

    private PromotionItem item;
    /**
     * The bits are 0x1 for an item replaced or changed as a whole, 0x2 for a change to item field
     * 27, and 0x4 for invalidate all; executeBindings clears them under the lock.
     */
    private long dirtyFlags;
    public final TextView subjectTv;
    private final RelativeLayout rootLayout;
    public final ImageView posterIv;
    public final ImageView tabTopIv;

    public PromotionsListItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                PromotionsListItemBinding.sIncludes, PromotionsListItemBinding.sViewsWithIds);
        this.subjectTv = (TextView) bindings[2];
        this.subjectTv.setTag(null);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        (this.posterIv = (ImageView) bindings[1]).setTag(null);
        this.tabTopIv = (ImageView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 18: {
                this.setItem((PromotionItem) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setItem(final PromotionItem item) {
        // Registers the new item as local field 0, the slot that onFieldChange dispatches on.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Id 18 is the same id that setVariable accepts, so observers of this binding hear about
        // the item change.
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0: {
                result = this.onChangeItem((PromotionItem) object, fieldId);
                break;
            }
        }
        return result;
    }

    private boolean onChangeItem(final PromotionItem item, final int fieldId) {
        boolean result = true;
        switch (fieldId) {
            // Field id 0 sets the same bit as replacing the item, so both the subject and the
            // poster refresh.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    break;
                }
            }
            // Only the 0x2 bit is set, which refreshes the subject but not the poster; any other
            // field id returns false and changes nothing.
            case 27: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    break;
                }
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PromotionItem item = this.item;
        String itemSubject = null;
        String itemPoster = null;
        // The mask 0x7 lets any bit rebind the subject, while the mask 0x5 limits the poster to
        // bits 0x1 or 0x4. For example, a field-27 change gives flags 0x2, and 0x2 & 0x5 is 0, so
        // the poster is left as it is. A null item sets both the text and the image to null.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            if ((dirtyFlags & 0x5L) != 0x0L && item != null) {
                itemPoster = item.getPoster();
            }
            if (item != null) {
                itemSubject = item.getSubject();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subjectTv, itemSubject);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ImageBindingAdapter.setImageUrl(this.posterIv, itemPoster);
        }
    }

    public static PromotionsListItemBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for the promotions list item layout is accepted; any other tag throws
        // before the casts run.
        if (!"layout/fragment_promotions_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromotionsListItemBinding(bindingComponent, view);
    }
}
