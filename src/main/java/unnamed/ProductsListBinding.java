/*
 * Binds a products list layout to a ProductListViewModel and wires only click listeners: a shop
 * action shared by two image views and a scroll-to-top action on a third. No object is observed,
 * so executeBindings() has only two triggers: setViewModel(), which sets bit 0x1, and
 * invalidateAll(), which sets 0x2. Both listeners are created once and re-pointed at the current
 * view model on each pass. They are removed from the views when the view model is null.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

public class ProductsListBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4–7 of the bindings array. These views are exposed as fields, but
     * executeBindings() writes none of them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabTop, 4);
        sViewsWithIds.put(R.id.searchLn, 5);
        sViewsWithIds.put(R.id.searchRecyclerView, 6);
        sViewsWithIds.put(R.id.resultRecyclerView, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private ProductListViewModel viewModel;
    // listeners
    private ToShopClickListener toShopClickListener;
    /**
     * This is cached across passes like toShopClickListener, so a rebind reuses it instead of
     * allocating a new listener.
     */
    private ScrollToTopListener scrollToTopClickListener;

    /**
     * Bits: 0x1 is the view model set and 0x2 a full invalidation. Starting at -1 marks all
     * bindings dirty until the constructor's invalidateAll() replaces it.
     */
    private long mDirtyFlags = -1;
    public final android.widget.ImageView floatImv;
    public final android.widget.ImageView scrollToTopBtn;
    public final android.support.v7.widget.RecyclerView resultRecyclerView;
    public final android.widget.LinearLayout searchLin;
    public final android.support.v7.widget.RecyclerView searchRecyclerView;
    public final android.widget.ImageView tabTopImv;
    public final android.widget.ImageView toShopIv;
    public ProductsListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: this layout observes no objects, which is why onFieldChange() handles
        // no ids.
        super(bindingComponent, root, 0);
        // The array has 8 slots. Slots 0–3 hold the root and the three clickable image views,
        // whose tags are cleared below, and slots 4–7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.floatImv = (android.widget.ImageView) bindings[3];
        this.floatImv.setTag(null);
        this.scrollToTopBtn = (android.widget.ImageView) bindings[2];
        this.scrollToTopBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultRecyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.searchLin = (android.widget.LinearLayout) bindings[5];
        this.searchRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tabTopImv = (android.widget.ImageView) bindings[4];
        this.toShopIv = (android.widget.ImageView) bindings[1];
        this.toShopIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone is enough, since every check in executeBindings()
                // tests 0x3.
                mDirtyFlags = 0x2L;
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
        // Id 29 is the only variable this layout accepts. Any other id returns false, and a value
        // of the wrong type for 29 fails the cast.
        switch(variableId) {
            case 29 :
                setViewModel((ProductListViewModel) variable);
            break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setViewModel(ProductListViewModel viewModel) {
        // Only the reference is kept. A property changing inside the view model does not cause a
        // rebind, because nothing is registered for observation.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }


    // no observed fields in this layout
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // writes the dirty values to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setViewModel() call during this
            // pass stays marked for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.ProductListViewModel viewModel = this.viewModel;
        ToShopClickListener viewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring1 = null;
        unnamed.ProductsListBinding.ScrollToTopListener viewModelOnScrollToTopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelOnScrollToTopAndroidViewViewAndroidDatabindingObservableFieldstring1 = null;

        // Both dirty bits lead to the same work. With a null view model both listener locals stay
        // null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

                if (toShopClickListener == null) {
                    toShopClickListener = new ToShopClickListener();
                }
                // floatImv and toShopIv get this same instance, so both views open the shop
                // through one cached listener.
                viewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring1 = toShopClickListener.setValue(viewModel);

                if (scrollToTopClickListener == null) {
                    scrollToTopClickListener = new ScrollToTopListener();
                }
                viewModelOnScrollToTopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelOnScrollToTopAndroidViewViewAndroidDatabindingObservableFieldstring1 = scrollToTopClickListener.setValue(viewModel);
        }
        // This runs even when the view model is null, and in that case it clears the click
        // listeners of all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.floatImv.setOnClickListener(viewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring1);
            this.scrollToTopBtn.setOnClickListener(viewModelOnScrollToTopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelOnScrollToTopAndroidViewViewAndroidDatabindingObservableFieldstring1);
            this.toShopIv.setOnClickListener(viewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring10ViewModelToShopAndroidViewViewAndroidDatabindingObservableFieldstring1);
        }
    }
    public static ProductsListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, including none, throws.
        if (!"layout/activity_products_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsListBinding(bindingComponent, view);
    }

    public static class ScrollToTopListener implements View.OnClickListener {
        private ProductListViewModel value;

        // returns null when there is no view model to forward to
        public ScrollToTopListener setValue(ProductListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is the view model from the last setValue() call. The listener is attached only
            // when that value was non-null.
            value.onScrollToTop(view);
        }
    }

    public static class ToShopClickListener implements View.OnClickListener {
        private ProductListViewModel value;

        // returns null when there is no view model to forward to
        public ToShopClickListener setValue(ProductListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This calls toShop() on the same view model reference, whichever of the two shop
            // views was clicked.
            value.toShop(view);
        }
    }
}
