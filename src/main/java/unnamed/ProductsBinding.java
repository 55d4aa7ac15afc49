/*
 * Binds the products screen's latest-promotion strip to a HomeController: it loads the image from
 * latestPromotionImageUrl, shows the text from latestPromotionName, and forwards taps on the
 * layout to onLatestPromotionClick. The two ObservableFields are registered in slots 0 and 1
 * inside executeBindings, not in setViewModel, so their changes reach onFieldChange only after the
 * binding pass that follows setViewModel. Bit 1 means the image URL field changed, bit 2 the name
 * field, bit 4 a replaced view model, and bit 8 everything. The two RecyclerViews and the arrow
 * are found by id only and get no data here.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;

public class ProductsBinding extends DataBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView categoriesRecyclerView;
    public final RecyclerView featureProductsRecyclerView;
    public final ImageView latestPromotionImage;
    public final RelativeLayout latestPromotionLayout;
    public final ImageView latestPromotionRightArrow;
    public final TextView latestPromotionName;
    private final ScrollView rootScrollView;
    private LatestPromotionClickListener latestPromotionClickListener;
    private HomeController viewModel;
    // Pending change bits consumed by executeBindings
    private  long mDirtyFlags = -1L;

    // Views that have ids but no bound expressions
    static {
        // These views sit at indexes 4, 5 and 6 of the bindings array; being held only by id, they
        // keep their tags.
        sViewsWithIds.put(R.id.latestPromotionRightArrow, 4);
        sViewsWithIds.put(R.id.categoriesRecyclerView, 5);
        sViewsWithIds.put(R.id.featureProductsRecyclerView, 6);
    }

    public ProductsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two observable slots, 0 for the image URL field and 1 for the name
        // field.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.categoriesRecyclerView = (RecyclerView) bindings[5];
        this.featureProductsRecyclerView = (RecyclerView) bindings[6];
        this.latestPromotionImage = (ImageView) bindings[2];
        this.latestPromotionImage.setTag(null);
        this.latestPromotionLayout = (RelativeLayout) bindings[1];
        this.latestPromotionLayout.setTag(null);
        this.latestPromotionRightArrow = (ImageView) bindings[4];
        this.latestPromotionName = (TextView) bindings[3];
        this.latestPromotionName.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 lies inside masks 12, 13, 14 and 15, so every view and the listener are
            // refreshed.
            this.mDirtyFlags = 8L;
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
            // 29 is the id that setViewModel reports; any other id returns false.
            case 29:
                this.setViewModel((HomeController)variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomeController ViewModel) {
        // Only stores the model; its fields are registered on the next executeBindings pass,
        // because bit 4 is inside masks 13 and 14.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch(localFieldId) {
            // Slot 0 holds the image URL field and slot 1 the name field, as registered in
            // executeBindings.
            case 0:
                handled = this.onChangeLatestPromotionImageUrl((ObservableField)object, fieldId);
                break;
            case 1:
                handled = this.onChangeLatestPromotionName((ObservableField)object, fieldId);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    private boolean onChangeLatestPromotionImageUrl(ObservableField<String> latestPromotionImageUrl, int fieldId) {
        boolean variableSet = true;
        switch(fieldId) {
            // Only field id 0 counts as a change; each handler sets just its own bit, so only its
            // own view refreshes.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    break;
                }
            default:
                variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeLatestPromotionName(ObservableField<String> latestPromotionName, int fieldId) {
        boolean variableSet = true;
        switch(fieldId) {
            case 0:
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
        HomeController viewModel = null;
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String promotionName = null;
        String imageUrl = null;
        LatestPromotionClickListener clickListener = null;
        viewModel = this.viewModel;
        // Mask 13 covers an image URL change, a new view model, or everything; mask 14 covers the
        // same for the name; mask 12 covers only a new view model or everything. Example: if only
        // the name field fires, dirty is 2, so just mask 14 matches and the name is re-read and
        // set, while the image and listener stay untouched.
        if((15L & dirtyFlags) != 0L) {
            if((13L & dirtyFlags) != 0L) {
                ObservableField<String> latestPromotionImageUrl = null;
                if(viewModel != null) {
                    latestPromotionImageUrl = viewModel.latestPromotionImageUrl;
                }

                // Registering again on each pass moves slot 0 onto the current model's field; with
                // a null model the slot is registered with null.
                this.updateRegistration(0, latestPromotionImageUrl);
                if(latestPromotionImageUrl != null) {
                    imageUrl = latestPromotionImageUrl.get();
                }
            }

            if((14L & dirtyFlags) != 0L) {
                ObservableField<String> latestPromotionName = null;
                if(viewModel != null) {
                    latestPromotionName = viewModel.latestPromotionName;
                }

                this.updateRegistration(1, latestPromotionName);
                if(latestPromotionName != null) {
                    promotionName = latestPromotionName.get();
                }
            }

            // The listener object is created once and reused across passes. With a null view model
            // this block is skipped, clickListener stays null, and setOnClickListener(null) below
            // removes the layout's listener.
            if((12L & dirtyFlags) != 0L && viewModel != null) {
                LatestPromotionClickListener existingListener = this.latestPromotionClickListener;
                if(existingListener == null) {
                    clickListener = new LatestPromotionClickListener();
                    this.latestPromotionClickListener = clickListener;
                } else {
                    clickListener = existingListener;
                }

                clickListener = clickListener.setViewModel(viewModel);
            }
        }

        if((13L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImageUrl(this.latestPromotionImage, imageUrl);
        }

        if((12L & dirtyFlags) != 0L) {
            this.latestPromotionLayout.setOnClickListener(clickListener);
        }

        if((14L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.latestPromotionName, promotionName);
        }

    }

    /**
     * Throws unless the root carries this layout's tag, so a view inflated from another layout is
     * never cast into these fields.
     */
    public static ProductsBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/fragment_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ProductsBinding(bindingComponent, view);
        }
    }

    /**
     * Holds the view model passed in by the binding and forwards each click on the promotion
     * layout to it.
     */
    public static class LatestPromotionClickListener implements View.OnClickListener {
        private HomeController viewModel;

        public LatestPromotionClickListener setViewModel(HomeController viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass null to setOnClickListener
            // instead of a listener with no model.
            return viewModel == null?null:this;
        }

        @Override
        public void onClick(View view) {
            // Depends on a non-null model; the binding installs this listener only after
            // setViewModel has returned it for one.
            this.viewModel.onLatestPromotionClick(view);
        }
    }


}
