/*
 * Binds a featured-product tile: it loads a poster image, sets a name text, and shows or hides two
 * badges according to the featured and new flags. The four setters each set one dirty bit (1
 * featured, 2 name, 4 poster, 8 new), and bit 16 from invalidateAll means all of them.
 * executeBindings snapshots and clears the bits, then updates only the views whose mask matches.
 * No observed objects are registered, so field changes are never handled.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProductsFeatureItemBinding extends DataBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    public final ImageView posterImage;
    public final TextView nameText;
    private final ImageView featuredBadge;
    private final ImageView newBadge;
    private String poster;
    private Boolean isNew;
    private String mName;
    private Boolean isFeatured;
    // Pending change bits consumed by executeBindings
    private  long mDirtyFlags = -1L;

    public ProductsFeatureItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 poster, 2 featured badge, 3 new badge, 4 name.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.featuredBadge = (ImageView) bindings[2];
        this.featuredBadge.setTag(null);
        this.newBadge = (ImageView) bindings[3];
        this.newBadge.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 is inside masks 17, 18, 20 and 24, so every view refreshes.
            this.mDirtyFlags = 16L;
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
            // Each case matches the id its setter reports through notifyPropertyChanged; unknown
            // ids return false.
            case 9:
                this.setFeatured((Boolean)variable);
                break;
            case 19:
                this.setName((String)variable);
                break;
            case 20:
                this.setNew((Boolean)variable);
                break;
            case 23:
                this.setPoster((String)variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setName(String Name) {
        this.mName = Name;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setPoster(String Poster) {
        this.poster = Poster;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(20);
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
            // Snapshot and clear under the lock so a setter called mid-update is not lost.
            this.mDirtyFlags = 0L;
        }

        int isFeaturedVF = 0;
        Boolean isFeatured = this.isFeatured;
        String mName = this.mName;
        String Poster = this.poster;
        int IsNewVF = 0;
        Boolean isNew = this.isNew;
        // Each mask is one setter's bit plus bit 16: 17 featured, 18 name, 20 poster, 24 new.
        if((17L & dirtyFlags) != 0L) {
            if((17L & dirtyFlags) != 0L) {
                if(safeUnbox(isFeatured)) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // true gives 0 (View.VISIBLE) and false gives 4 (View.INVISIBLE), so a hidden badge
            // still keeps its space; a null flag leaves the initial 0 and the badge is shown.
            // Example: setFeatured(false) alone gives dirty 1, and only featuredBadge is set to
            // INVISIBLE.
            if(isFeatured != null) {
                isFeaturedVF = isFeatured.booleanValue()?0:4;
            }
        }

        if((24L & dirtyFlags) != 0L) {
            if((24L & dirtyFlags) != 0L) {
                if(safeUnbox(isNew)) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if(isNew != null) {
                IsNewVF = isNew.booleanValue()?0:4;
            }
        }

        if((20L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImageUrl(this.posterImage, Poster);
        }

        // Example: setName alone gives dirty 2, so 18&2 matches here and the poster and badges are
        // left as they were.
        if((18L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, mName);
        }

        if((17L & dirtyFlags) != 0L) {
            this.featuredBadge.setVisibility(isFeaturedVF);
        }

        if((dirtyFlags & 24L) != 0L) {
            this.newBadge.setVisibility(IsNewVF);
        }

    }

    public static ProductsFeatureItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/fragment_products_feature_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ProductsFeatureItemBinding(bindingComponent, view);
        }
    }
}
