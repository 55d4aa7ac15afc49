/*
 * Binds the title row of a barcode list, showing only the barcode number of the current
 * BarcodeItem. setItem stores the item and flags bit 0, invalidateAll sets bit 1, and
 * executeBindings copies the number into the text view when either bit is set. Changes inside the
 * item are not observed.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;

public class BarcodeListTitleBinding extends DataBindingBase {


    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is looked up by id, in slot 2; slot 1 is the bound number text and slot 0
        // the outer RelativeLayout.
        sViewsWithIds.put(R.id.tabTop, 2);
    }
    private BarcodeItem item;
    /**
     * -1 until the constructor calls invalidateAll, which sets 0x2 so the first executeBindings
     * fills the view.
     */
    private long mDirtyFlags = -1L;


    public final TextView barcodeNumberText;
    public final ImageView iconImage;
    private final RelativeLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared together under the lock, so a flag set after this point leads to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarcodeItem item = this.item;
        String androidModelBarcodeNumber = null;

        // bit 0: item changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the number null, and that null is still handed to the text
                // adapter.
                if (item != null) {
                    androidModelBarcodeNumber = item.getBarcodeNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.barcodeNumberText, androidModelBarcodeNumber);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            // Any id other than 18 returns false so the caller can tell this layout lacks that
            // variable.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }



    public BarcodeListTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.barcodeNumberText = (TextView) bindings[1];
        this.barcodeNumberText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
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


    public static BarcodeListTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check runs before the constructor casts the slots, so a wrong layout fails with
        // this message instead.
        if (!"layout/activity_barcode_list_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarcodeListTitleBinding(bindingComponent, view);
    }

}
