/*
 * Binds one filter row, a single TextView, to a Product: the text shows the brand type and the
 * text color shows whether the product is selected. setProduct() registers the product as observed
 * local field 0, so its property changes return through onFieldChange() and each sets one bit.
 * executeBindings() takes and clears those bits and rewrites the text, the color, or both.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

public class ProductsListFilterItemBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; both slots in the bindings array are bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private unnamed.Product product;

    /**
     * Bits: 0x1 is the product replaced or all its properties, 0x2 brandType, 0x4 selectedFlag and
     * 0x8 a full invalidation. Bits 0x10 and 0x20 appear only on the local copy in
     * executeBindings().
     */
    private long mDirtyFlags = -1;
    public final android.widget.TextView brandTypeTv;
    public ProductsListFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // There is one local field: the product registered in setProduct().
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.brandTypeTv = (android.widget.TextView) bindings[1];
        this.brandTypeTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks in executeBindings(), so text and color are both rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // true while any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // sets a binding variable by its id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 18 is the only variable this layout accepts. Any other id returns false, and a
            // non-Product value fails the cast.
            case 18 :
                setProduct((unnamed.Product) variable);
            break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setProduct(unnamed.Product product) {
        // observe the product as local field 0
        updateRegistration(0, product);
        this.product = product;
        synchronized(this) {
            // 0x1 is in both masks, so replacing the product rewrites both the text and the color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    // a property of an observed object changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((unnamed.Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(Product object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x1 is in both masks in executeBindings(), so text and color are both rewritten.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // brandType
            case 2: {
                synchronized(this) {
                    // brandType sets only 0x2, which is in 0xb but not in 0xd, so the text is
                    // rewritten and the color is kept.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // selectedFlag
            case 25: {
                synchronized(this) {
                    // selectedFlag sets 0x4, which is in 0xd only, so the color changes and the
                    // text stays.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    // writes the dirty values to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a property change during this
            // pass stays marked for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean productSelectedFlag = null;
        // This stays 0 when the product or its flag is null, and setTextColor(0) gives a fully
        // transparent color.
        int productSelectedFlagInt0BrandTypeTvAndroidColorLightGreenColorBrandTypeTvAndroidR = 0;
        unnamed.Product product = this.product;
        java.lang.String productBrandType = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers invalidate, selectedFlag and product replaced. Example: dirty 0x4 passes
            // 0xf and 0xd but not 0xb, so only the color is recomputed and set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (product != null) {
                        // read product.selectedFlag
                        productSelectedFlag = product.getSelectedFlag();
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        // Records in the local copy which color branch applies: 0x20 when
                        // selected, 0x10 when the flag is false or null.
                        if(productSelectedFlag != null && productSelectedFlag) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    // A non-null flag picks lightGreenColor when true and the platform white
                    // otherwise, each resolved through brandTypeTv.
                    if (productSelectedFlag != null) {
                        // read product.selectedFlag ? lightGreenColor : white
                        productSelectedFlagInt0BrandTypeTvAndroidColorLightGreenColorBrandTypeTvAndroidR = productSelectedFlag.booleanValue() ? getColorFromResource(this.brandTypeTv, R.color.lightGreenColor) : getColorFromResource(this.brandTypeTv, android.R.color.white);
                    }
            }
            // 0xb covers invalidate, brandType and product replaced. A null product leaves the
            // text null, which clears the view.
            if ((dirtyFlags & 0xbL) != 0) {

                        if (product != null) {
                            // read product.brandType
                            productBrandType = product.getBrandType();
                        }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.brandTypeTv, productBrandType);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.brandTypeTv.setTextColor(productSelectedFlagInt0BrandTypeTvAndroidColorLightGreenColorBrandTypeTvAndroidR);
        }
    }
    public static ProductsListFilterItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, including none, throws.
        if (!"layout/activity_products_list_filter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsListFilterItemBinding(bindingComponent, view);
    }
}
