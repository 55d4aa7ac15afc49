/*
 * Binds one news list row to a NewsItem: it loads the source logo and poster images, sets the
 * source and subject text, and hides the source views that have no value. setItem and observed
 * changes on the item only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock, then updates just the views whose mask matches. Bit
 * 1 means a new item or a whole-item change (field 0), bit 2 means field id 27 changed on the
 * item, and bit 4 means everything. bind builds the binding only for a root tagged with this
 * layout's name.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.common.CustomImageView;

public class NewsListItemMultiMiddleBinding extends DataBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    public final ImageView posterImage;
    public final TextView subjectText;
    private final TextView sourceText;
    private final CustomImageView sourceLogoImage;
    private NewsItem item;
    // Pending change bits consumed by executeBindings
    private  long mDirtyFlags = -1L;

    public NewsListItemMultiMiddleBinding(DataBindingComponent bindingComponent, View root) {
        // The final 1 matches the single observable slot, id 0, in which setItem registers the
        // item.
        super(bindingComponent, root, 1);
        // Slot indexes match the casts below: 0 root, 1 subject, 2 poster, 3 source logo, 4 source
        // text.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceLogoImage = (CustomImageView) bindings[3];
        this.sourceLogoImage.setTag(null);
        this.sourceText = (TextView) bindings[4];
        this.sourceText.setTag(null);
        this.posterImage = (ImageView) bindings[2];
        this.posterImage.setTag(null);
        this.subjectText = (TextView) bindings[1];
        this.subjectText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 4 is inside every mask that executeBindings
            // tests, so any other pending bits are covered anyway.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 18 is the same id that setItem reports through notifyPropertyChanged; any other id
            // returns false, so the caller learns the variable is not part of this layout.
            case 18:
                this.setItem((NewsItem)variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NewsItem Item) {
        // Registers the new item in slot 0 so its property changes come back through
        // onFieldChange; a null item is accepted, and executeBindings then clears or hides every
        // view.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch(localFieldId) {
            case 0:
                handled = this.onChangeItem((NewsItem)object, fieldId);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean onChangeItem(NewsItem newsItem, int fieldId) {
        boolean variableSet = true;
        // Field 0 is treated like a new item, so every view refreshes; field 27 refreshes only the
        // subject; other ids are ignored and reported as not handled.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    break;
                }
            case 27:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    break;
                }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        NewsItem Item = null;
        long dirtyFlags = 0L;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // updated sets fresh bits and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int sourceVisibility = 0;
        String sourceLogo = null;
        String source = null;
        String subject = null;
        int sourceLogoVisibility = 0;
        String poster = null;
        Item = this.item;
        // Mask 7 is any pending bit; mask 5 (bits 1 and 4) leaves out the field-27-only case.
        // Example: if only field 27 changed, dirty is 2, so 7&2 is non-zero but 5&2 is zero, and
        // only the subject is re-read and set.
        if((7L & dirtyFlags) != 0L) {
            if((5L & dirtyFlags) != 0L) {
                if(Item != null) {
                    sourceLogo = Item.getSourceLogo();
                    poster = Item.getPoster();
                    source = Item.getSource();
                }

                boolean hasSourceLogo = sourceLogo != null;
                boolean hasSource = source != null;
                if((5L & dirtyFlags) != 0L) {
                    if(hasSourceLogo) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if((5L & dirtyFlags) != 0L) {
                    if(hasSource) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE: an item with a source but no logo shows
                // the text and removes the logo from the layout, and a null item hides both.
                sourceVisibility = hasSource?0:8;
                sourceLogoVisibility = hasSourceLogo?0:8;
            }

            if(Item != null) {
                subject = Item.getSubject();
            }
        }

        // Image URLs and text can be null here when the item or its values are null; the views are
        // still updated with them.
        if((5L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImageUrl(this.sourceLogoImage, sourceLogo);
            this.sourceLogoImage.setVisibility(sourceLogoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, source);
            this.sourceText.setVisibility(sourceVisibility);
            ImageBindingAdapter.setImageUrl(this.posterImage, poster);
        }

        if((7L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subjectText, subject);
        }

    }

    public static NewsListItemMultiMiddleBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/fragment_news_list_item_multi_middle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NewsListItemMultiMiddleBinding(bindingComponent, view);
        }
    }
}
