/*
 * Binds a product category tile, loading a poster image from a URL string and setting a name text.
 * Both values are plain variables, not observed objects. setName and setPoster each set one dirty
 * bit (1 for name, 2 for poster) and ask for a rebind, and bit 4 from invalidateAll stands for
 * both. executeBindings takes and clears the bits, then updates only the matching views.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProductsCategoryItemBinding extends DataBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final ImageView posterImage;
    public final TextView nameText;
    private String poster;
    private String mName;
    // Pending change bits consumed by executeBindings
    private  long mDirtyFlags = -1L;

    public ProductsCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, so nothing is registered and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 poster, 2 name.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies inside both masks 5 and 6, so both views refresh.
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
            // 19 and 23 are the ids that setName and setPoster report; any other id returns false.
            case 19:
                this.setName((String)variable);
                break;
            case 23:
                this.setPoster((String)variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setName(String Name) {
        this.mName = Name;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setPoster(String Poster) {
        this.poster = Poster;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a setter called during the update gets its own
            // pass.
            this.mDirtyFlags = 0L;
        }

        String mName = this.mName;
        String Poster = this.poster;
        // Mask 6 is poster or everything; mask 5 is name or everything. Example: a lone setName
        // since the last pass gives dirty 1, so only the name text is written.
        if((6L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImageUrl(this.posterImage, Poster);
        }

        if((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, mName);
        }

    }

    public static ProductsCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/fragment_products_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ProductsCategoryItemBinding(bindingComponent, view);
        }
    }
}
