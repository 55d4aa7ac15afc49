/*
 * Fills an order line row from an observed OrderLineItem and picks its background from the
 * selected flag. setItem registers the item under local slot 0, so onFieldChange routes its change
 * notices to onItemChanged, which sets bit 0; setItem also sets bit 0 and invalidateAll sets bit
 * 1. executeBindings takes and clears the flags under the lock, reads every value from one
 * snapshot of the item, then writes the texts, poster and background.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;

/**
 * Binds an OrderLineItem row: poster, id, description, price, quantity, and a background chosen by
 * the selected flag. The item is observed, so changes to its fields trigger a rebind.
 */
public class ItemOrdersDetailBinding extends DataBindingBase {


    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 and 8 are the id and price layouts found by id; slots 0 to 6 are the container, the
     * root layout and the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemIdRn, 7);
        sViewsWithIds.put(R.id.priceFormatRl, 8);
    }
    private final TextView descriptionText;
    public final TextView itemIdText;
    public final TextView priceFormatText;
    public final TextView quantityText;
    private final RelativeLayout containerLayout;
    public final ImageView posterImage;
    public final RelativeLayout itemIdLayout;
    public final RelativeLayout priceFormatLayout;
    private OrderLineItem item;
    /**
     * Bit 0 means the item or one of its fields changed and bit 1 means a full rebind; -1 holds
     * until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the registration made by setItem; notices for any other id return false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((OrderLineItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(OrderLineItem item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty and returns true; any other field id returns
            // false without a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field, so every value below comes from the same item.
        OrderLineItem item = this.item;
        java.lang.String androidModelPosterJavaLangString = null;
        java.lang.String androidModelQuantity = null;
        java.lang.Boolean androidModelSelectedFlag = null;
        java.lang.String androidModelDescription = null;
        android.graphics.drawable.Drawable colorImplAndroidGraphicsDrawableDrawableAndroidModelSelectedFlagAndroidGraphicsTransparentAndroidGraphicsTranslucent = null;
        java.lang.String androidModelItemId = null;
        java.lang.String androidModelPriceFormat = null;

        // bit 0: item changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {



                // With no item every value stays null and is passed on unchanged, so the
                // background is set to null as well.
                if (item != null) {
                    androidModelPosterJavaLangString = item.getPoster();
                    androidModelQuantity = item.getQuantity();
                    androidModelSelectedFlag = item.getSelectedFlag();
                    androidModelDescription = item.getDescription();
                    androidModelItemId = item.getItemId();
                    androidModelPriceFormat = item.getPriceFormat();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidModelSelectedFlag != null) {
                    if(androidModelSelectedFlag) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
            }

                // True picks the transparent drawable and false the translucent one, both loaded
                // via rootLayout; a null flag, including one from a null item, gives a null
                // background.
                colorImplAndroidGraphicsDrawableDrawableAndroidModelSelectedFlagAndroidGraphicsTransparentAndroidGraphicsTranslucent =
                    androidModelSelectedFlag != null ? (androidModelSelectedFlag ? getDrawableFromResource(rootLayout, R.drawable.transparent) : getDrawableFromResource(rootLayout, R.drawable.translucent)) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background goes on rootLayout, slot 1, not on the outer container in slot 0.
            ViewBindingAdapter.setBackground(this.rootLayout, colorImplAndroidGraphicsDrawableDrawableAndroidModelSelectedFlagAndroidGraphicsTransparentAndroidGraphicsTranslucent);
            TextViewBindingAdapter.setText(this.itemIdText, androidModelItemId);
            TextViewBindingAdapter.setText(this.descriptionText, androidModelDescription);
            // Poster and texts are applied in one pass whenever bit 0 or 1 was set; there is no
            // per-field update.
            ImageBindingAdapter.setImageUrl(this.posterImage, androidModelPosterJavaLangString);
            TextViewBindingAdapter.setText(this.priceFormatText, androidModelPriceFormat);
            TextViewBindingAdapter.setText(this.quantityText, androidModelQuantity);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            case 18 :
                // A value of any other type throws ClassCastException here.
                setItem((OrderLineItem) value);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setItem(OrderLineItem item) {
        // Registered before the field is stored, so field changes on the new item reach
        // onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }



    public ItemOrdersDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 1 here where the bindings with no observed object pass 0; slot 0 is the one
        // setItem registers.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.itemIdLayout = (RelativeLayout) bindings[7];
        this.itemIdText = (TextView) bindings[3];
        this.itemIdText.setTag(null);
        this.posterImage = (ImageView) bindings[2];
        this.posterImage.setTag(null);
        this.priceFormatLayout = (RelativeLayout) bindings[8];
        this.priceFormatText = (TextView) bindings[5];
        this.priceFormatText.setTag(null);
        this.quantityText = (TextView) bindings[6];
        this.quantityText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    public static ItemOrdersDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checked before construction so the slot casts never run on a view from another layout.
        if (!"layout/activity_item_orders_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrdersDetailBinding(bindingComponent, view);
    }

}
