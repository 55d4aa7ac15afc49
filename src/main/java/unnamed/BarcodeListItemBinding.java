/*
 * Binds one swipeable barcode row: the row number, poster image, barcode number and type are
 * copied from the current BarcodeItem. setItem stores the item, flags bit 0 and asks for a rebind;
 * executeBindings then takes and clears the flags under the lock and pushes the values into the
 * views. The item is not observed, so edits inside an item show only after setItem or
 * invalidateAll is called again.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;
import com.daimajia.swipe.SwipeLayout;

public class BarcodeListItemBinding extends DataBindingBase {


    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only slots 5 to 7 are looked up by id; slots 1 to 4 hold the data-bound views and slot 0
        // the SwipeLayout.
        sViewsWithIds.put(R.id.bottom_wrapper, 5);
        sViewsWithIds.put(R.id.deleteItem, 6);
        sViewsWithIds.put(R.id.tabTop, 7);
    }

    public final TextView barcodeNumberText;
    private final TextView barcodeTypeText;
    public final LinearLayout bottomWrapper;
    public final TextView deleteItemText;
    public final ImageView posterImage;
    public final TextView rowNumberText;
    public final SwipeLayout swipeLayout;
    public final ImageView tabTopImage;
    private BarcodeItem item;
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one object even if setItem runs meanwhile.
        BarcodeItem item = this.item;
        String androidModelBarcodeType = null;
        String androidModelRowNumber = null;
        String androidModelImagePath = null;
        String rowNumberText = null;
        String androidModelBarcodeNumber = null;

        // bit 0: item changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {



                // With no item every value stays null, and those nulls are still handed to the
                // view adapters below.
                if (item != null) {
                    androidModelBarcodeType = item.getBarcodeType();
                    androidModelImagePath = item.getImagePath();
                    androidModelRowNumber = item.getRowNumber();
                    androidModelBarcodeNumber = item.getBarcodeNumber();
                }


                // Example: row number "3" gives "3."; with no item or a null row number, string
                // concatenation gives "null.".
                rowNumberText = (androidModelRowNumber) + (".");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Poster loading is left to ImageBindingAdapter, which receives the item's image path
            // as it is.
            ImageBindingAdapter.setImageUrl(this.posterImage, androidModelImagePath);
            TextViewBindingAdapter.setText(this.barcodeNumberText, androidModelBarcodeNumber);
            TextViewBindingAdapter.setText(this.barcodeTypeText, androidModelBarcodeType);
            TextViewBindingAdapter.setText(this.rowNumberText, rowNumberText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            // The value must be a BarcodeItem or null; any other type throws ClassCastException
            // here.
            case 18 :
                setItem((BarcodeItem) value);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setItem(BarcodeItem item) {
        this.item = item;
        synchronized(this) {
            // ORed in so a pending full rebind (bit 1) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }



    public BarcodeListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.barcodeNumberText = (TextView) bindings[3];
        this.barcodeNumberText.setTag(null);
        this.barcodeTypeText = (TextView) bindings[4];
        this.barcodeTypeText.setTag(null);
        this.bottomWrapper = (LinearLayout) bindings[5];
        this.deleteItemText = (TextView) bindings[6];
        this.posterImage = (ImageView) bindings[2];
        this.posterImage.setTag(null);
        this.rowNumberText = (TextView) bindings[1];
        this.rowNumberText.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.tabTopImage = (ImageView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping bit 0; that is harmless because executeBindings
            // tests bits 0 and 1 together.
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


    public static BarcodeListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, before any casts in the constructor could
        // fail.
        if (!"layout/activity_barcode_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarcodeListItemBinding(bindingComponent, view);
    }

}
