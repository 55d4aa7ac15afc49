/*
 * Binds a product detail layout to a ProductDetailViewModel: a poster image, nine text views, the
 * visibility of a datasheet section and the click handler of a datasheet button. Setters and
 * change callbacks only OR bits into the shared mDirtyFlags under the object lock and then ask for
 * a rebind. executeBindings() later takes and clears those bits and writes just the views whose
 * masks match. The view model's model object is observed as local field 0 and its
 * datasheetVisibility as local field 1, and property changes on either come back through
 * onFieldChange(). Bit 0x1000, set by invalidateAll(), is in every mask and forces a full pass.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

public class ProductDetailBinding extends DataBindingBase  {

    /**
     * There are no included layouts, so null is passed to mapBindings().
     */
    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 12–22 of the bindings array. These views are exposed as fields, but
     * executeBindings() writes none of them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabTop, 12);
        sViewsWithIds.put(R.id.detailInfo, 13);
        sViewsWithIds.put(R.id.threeArea, 14);
        sViewsWithIds.put(R.id.inventoryStatusTv, 15);
        sViewsWithIds.put(R.id.priceArea, 16);
        sViewsWithIds.put(R.id.bottomArea, 17);
        sViewsWithIds.put(R.id.addToShoppingCartLin, 18);
        sViewsWithIds.put(R.id.addToShoppingCart, 19);
        sViewsWithIds.put(R.id.toShoppingCartLin, 20);
        sViewsWithIds.put(R.id.toShoppingCart, 21);
        sViewsWithIds.put(R.id.shopCountTv, 22);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView posterImv;
    private final android.widget.TextView level3PriceTv;
    private final android.widget.TextView level3NoteTv;
    private final android.widget.Button datasheetBtn;
    private final android.widget.TextView itemIdTv;
    private final android.widget.TextView descriptionTv;
    private final android.widget.TextView level1PriceTv;
    private final android.widget.TextView level1NoteTv;
    private final android.widget.TextView level2PriceTv;
    private final android.widget.TextView level2NoteTv;
    // variables
    private ProductDetailViewModel viewModel;
    // listeners
    private DatasheetClickListener datasheetClickListener;

    /**
     * Bit layout: 0x1 is the model replaced or all its properties, 0x2 the datasheet visibility,
     * 0x4 the view model set, 0x8 posterUrl, 0x10 itemId, 0x20 description, 0x40–0x800 the level
     * prices and notes, and 0x1000 a full invalidation. Starting at -1 marks everything dirty
     * until the constructor's invalidateAll() replaces it with 0x1000.
     */
    private long mDirtyFlags = -1;
    public final android.widget.ImageButton addToShoppingCartBtn;
    public final android.widget.LinearLayout addToShoppingCartLin;
    public final android.widget.RelativeLayout bottomArea;
    public final android.widget.LinearLayout datasheetLayout;
    public final android.widget.RelativeLayout detailInfoLayout;
    public final android.widget.TextView inventoryStatusTv;
    public final android.widget.LinearLayout priceArea;
    public final android.widget.TextView shopCountTv;
    public final android.widget.ImageView tabTopImv;
    public final android.widget.LinearLayout threeArea;
    public final android.widget.ImageButton toShoppingCartBtn;
    public final android.widget.LinearLayout toShoppingCartLin;
    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 lines up with the two local field ids used in executeBindings(): 0 for the model and 1 for the
        // datasheet visibility.
        super(bindingComponent, root, 2);
        // The array has 23 slots. Slots 0–11 hold the root and the views this binding writes, and
        // each of these has its tag cleared below. Slots 12–22 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.addToShoppingCartBtn = (android.widget.ImageButton) bindings[19];
        this.addToShoppingCartLin = (android.widget.LinearLayout) bindings[18];
        this.bottomArea = (android.widget.RelativeLayout) bindings[17];
        this.datasheetLayout = (android.widget.LinearLayout) bindings[2];
        this.datasheetLayout.setTag(null);
        this.detailInfoLayout = (android.widget.RelativeLayout) bindings[13];
        this.inventoryStatusTv = (android.widget.TextView) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterImv = (android.widget.ImageView) bindings[1];
        this.posterImv.setTag(null);
        this.level3PriceTv = (android.widget.TextView) bindings[10];
        this.level3PriceTv.setTag(null);
        this.level3NoteTv = (android.widget.TextView) bindings[11];
        this.level3NoteTv.setTag(null);
        this.datasheetBtn = (android.widget.Button) bindings[3];
        this.datasheetBtn.setTag(null);
        this.itemIdTv = (android.widget.TextView) bindings[4];
        this.itemIdTv.setTag(null);
        this.descriptionTv = (android.widget.TextView) bindings[5];
        this.descriptionTv.setTag(null);
        this.level1PriceTv = (android.widget.TextView) bindings[6];
        this.level1PriceTv.setTag(null);
        this.level1NoteTv = (android.widget.TextView) bindings[7];
        this.level1NoteTv.setTag(null);
        this.level2PriceTv = (android.widget.TextView) bindings[8];
        this.level2PriceTv.setTag(null);
        this.level2NoteTv = (android.widget.TextView) bindings[9];
        this.level2NoteTv.setTag(null);
        this.priceArea = (android.widget.LinearLayout) bindings[16];
        this.shopCountTv = (android.widget.TextView) bindings[22];
        this.tabTopImv = (android.widget.ImageView) bindings[12];
        this.threeArea = (android.widget.LinearLayout) bindings[14];
        this.toShoppingCartBtn = (android.widget.ImageButton) bindings[21];
        this.toShoppingCartLin = (android.widget.LinearLayout) bindings[20];
        setRootTag(root);
        // Marks every binding dirty and requests a pass. If that pass runs before setViewModel(),
        // every text is set to null and the datasheet layout gets visibility 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped. Nothing is lost,
                // because 0x1000 is in every mask tested in executeBindings().
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    // true while any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is zero only after executeBindings() has taken the flags and no setter or
            // change callback has marked anything since.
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
        // Id 29 is the only variable this layout accepts. Any other id leaves the binding
        // unchanged and returns false, and a value of the wrong type for 29 fails the cast.
        switch(variableId) {
            case 29 :
                setViewModel((ProductDetailViewModel) variable);
            break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setViewModel(ProductDetailViewModel viewModel) {
        // Only the reference is stored here. The model and visibility objects inside it are
        // registered for observation on the next executeBindings() pass, not now.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every mask in executeBindings(), so the model, the visibility and the click listener are
            // all read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // a property of an observed object changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration() calls in executeBindings(): 0 is the
        // model and 1 is the visibility ObservableInt. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((unnamed.Product) object, fieldId);
            case 1 :
                return onChangeDatasheetVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each named property sets only its own bit, so executeBindings() rewrites just that view. A field id not
     * listed returns false and marks nothing.
     */
    private boolean onChangeProduct(Product object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x1 is in every model mask in executeBindings(), so all nine model-derived views are
                    // rewritten.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // description
            case 6: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // itemId
            case 10: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // level1Note
            case 11: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // level1Price
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // level2Note
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // level2Price
            case 14: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // level3Note
            case 15: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // level3Price
            case 16: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // posterUrl
            case 24: {
                synchronized(this) {
                    // Bit 0x8 appears only in the 0x100d mask, so only the poster image is
                    // reloaded.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDatasheetVisibility(android.databinding.ObservableInt object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled. Bit 0x2 is left out of the 0x1ffd mask, so a visibility
            // change runs no model getter and rewrites only the datasheet layout.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    // writes the dirty values to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means bits set by a callback while this
        // pass runs stay in mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model, the model or the visibility holder is null:
        // texts become null and visibility becomes 0, which is the value of View.VISIBLE.
        int viewModelDatasheetVisibilityGet = 0;
        java.lang.String viewModelModelDescription = null;
        java.lang.String viewModelModelLevel1Note = null;
        unnamed.Product viewModelModel = null;
        unnamed.ProductDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelModelLevel3Price = null;
        java.lang.String viewModelModelItemId = null;
        java.lang.String viewModelModelLevel1Price = null;
        // This stays null when there is no view model, which removes the datasheet button's click
        // listener below.
        DatasheetClickListener viewModelOnDatasheetClickedAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelOnDatasheetClickedAndroidViewViewAndroidDatabindingObservableFieldstring1 = null;
        java.lang.String viewModelModelLevel3Note = null;
        java.lang.String viewModelModelLevel2Note = null;
        java.lang.String viewModelModelLevel2Price = null;
        java.lang.String viewModelModelPosterUrl = null;

        // 0x1fff covers every bit, so any dirty state enters this block. Example: after only
        // level2Price changes (0x100), the model is re-read and re-registered, but only the 0x1105
        // test passes, so only level2PriceTv is rewritten.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1ffd is every bit except 0x2, so a change to the visibility alone does not touch
            // the model.
            if ((dirtyFlags & 0x1ffdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.model
                        viewModelModel = viewModel.model;
                    }
                    // observe the model as local field 0
                    updateRegistration(0, viewModelModel);


                    // Each getter mask is the property's own bit plus 0x1 (model), 0x4 (view
                    // model) and 0x1000 (invalidate). A null model leaves the string null, so the
                    // matching view is cleared below.
                    if ((dirtyFlags & 0x1025L) != 0 && viewModelModel != null) {
                        // read viewModel.model.description
                        viewModelModelDescription = viewModelModel.getDescription();
                    }
                    if ((dirtyFlags & 0x100dL) != 0 && viewModelModel != null) {
                        // read viewModel.model.posterUrl
                        viewModelModelPosterUrl = viewModelModel.getPosterUrl();
                    }
                    if ((dirtyFlags & 0x1045L) != 0 && viewModelModel != null) {
                        // read viewModel.model.level1Price
                        viewModelModelLevel1Price = viewModelModel.getLevel1Price();
                    }
                    if ((dirtyFlags & 0x1015L) != 0 && viewModelModel != null) {
                        // read viewModel.model.itemId
                        viewModelModelItemId = viewModelModel.getItemId();
                    }
                    if ((dirtyFlags & 0x1105L) != 0 && viewModelModel != null) {
                        // read viewModel.model.level2Price
                        viewModelModelLevel2Price = viewModelModel.getLevel2Price();
                    }
                    if ((dirtyFlags & 0x1085L) != 0 && viewModelModel != null) {
                        // read viewModel.model.level1Note
                        viewModelModelLevel1Note = viewModelModel.getLevel1Note();
                    }
                    if ((dirtyFlags & 0x1405L) != 0 && viewModelModel != null) {
                        // read viewModel.model.level3Price
                        viewModelModelLevel3Price = viewModelModel.getLevel3Price();
                    }
                    if ((dirtyFlags & 0x1805L) != 0 && viewModelModel != null) {
                        // read viewModel.model.level3Note
                        viewModelModelLevel3Note = viewModelModel.getLevel3Note();
                    }
                    if ((dirtyFlags & 0x1205L) != 0 && viewModelModel != null) {
                        // read viewModel.model.level2Note
                        viewModelModelLevel2Note = viewModelModel.getLevel2Note();
                    }
            }

            // 0x1006 is the visibility bit plus the view-model and invalidate bits. A change to a
            // model property does not re-read the visibility.
            if ((dirtyFlags & 0x1006L) != 0) {
                    android.databinding.ObservableInt viewModelDatasheetVisibility = null;

                    if (viewModel != null) {
                        // read viewModel.datasheetVisibility
                        viewModelDatasheetVisibility = viewModel.datasheetVisibility;
                    }
                    // observe the visibility as local field 1
                    updateRegistration(1, viewModelDatasheetVisibility);


                    // A null holder leaves the value at 0.
                    if (viewModelDatasheetVisibility != null) {
                        // read viewModel.datasheetVisibility.get()
                        viewModelDatasheetVisibilityGet = viewModelDatasheetVisibility.get();
                    }
            }

            // The listener is created once and then reused, and setValue() points it at the
            // current view model. Only a view model replacement (0x4) or a full invalidation
            // rebinds it.
            if ((dirtyFlags & 0x1004L) != 0 && viewModel != null) {

                    if (datasheetClickListener == null) {
                        datasheetClickListener = new DatasheetClickListener();
                    }
                    viewModelOnDatasheetClickedAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelOnDatasheetClickedAndroidViewViewAndroidDatabindingObservableFieldstring1 = datasheetClickListener.setValue(viewModel);
            }
        }
        // Views are written only after all values are read. Each write tests the same mask as the
        // read that fills its value, so a view is written only in a pass that computed its value
        // or found its source null.
        if ((dirtyFlags & 0x1006L) != 0) {

            this.datasheetLayout.setVisibility(viewModelDatasheetVisibilityGet);
        }
        if ((dirtyFlags & 0x100dL) != 0) {

            // ImageBindingAdapter receives the URL as read, including null when the model or the
            // view model is missing.
            ImageBindingAdapter.setImageUrl(this.posterImv, viewModelModelPosterUrl);
        }
        if ((dirtyFlags & 0x1405L) != 0) {

            TextViewBindingAdapter.setText(this.level3PriceTv, viewModelModelLevel3Price);
        }
        if ((dirtyFlags & 0x1805L) != 0) {

            TextViewBindingAdapter.setText(this.level3NoteTv, viewModelModelLevel3Note);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

            // Passing null here removes any earlier click listener from the button.
            this.datasheetBtn.setOnClickListener(viewModelOnDatasheetClickedAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelOnDatasheetClickedAndroidViewViewAndroidDatabindingObservableFieldstring1);
        }
        if ((dirtyFlags & 0x1015L) != 0) {

            TextViewBindingAdapter.setText(this.itemIdTv, viewModelModelItemId);
        }
        if ((dirtyFlags & 0x1025L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionTv, viewModelModelDescription);
        }
        if ((dirtyFlags & 0x1045L) != 0) {

            TextViewBindingAdapter.setText(this.level1PriceTv, viewModelModelLevel1Price);
        }
        if ((dirtyFlags & 0x1085L) != 0) {

            TextViewBindingAdapter.setText(this.level1NoteTv, viewModelModelLevel1Note);
        }
        if ((dirtyFlags & 0x1105L) != 0) {

            TextViewBindingAdapter.setText(this.level2PriceTv, viewModelModelLevel2Price);
        }
        if ((dirtyFlags & 0x1205L) != 0) {

            TextViewBindingAdapter.setText(this.level2NoteTv, viewModelModelLevel2Note);
        }
    }
    public static ProductDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // bind() accepts only a root view that carries this layout's tag. Any other tag, including
        // none, throws.
        if (!"layout/activity_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductDetailBinding(bindingComponent, view);
    }

    /**
     * Forwards button clicks to the view model it was last given. One instance is cached per
     * binding and re-pointed on each rebind of the listener.
     */
    public static class DatasheetClickListener implements View.OnClickListener {
        private ProductDetailViewModel value;

        // returns null when there is no view model to forward to
        public DatasheetClickListener setValue(ProductDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is the view model from the last setValue() call. executeBindings() attaches
            // this listener only when that value was non-null.
            value.onDatasheetClicked(view);
        }
    }
}
