/*
 * Connects the barcode screen's layout to code. The constructor takes the root LinearLayout and
 * the result list out of the inflated view tree, and bind checks the root's tag before building
 * one. No data flows into either view, so the dirty-flag word only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.client.osw.R;
import com.client.osw.ui.customview.CustomRecyclerView;

public class FragmentBarcodeBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The result list sits in slot 1 of the bindings array; slot 0, the root, is not in this
        // map and is the view whose tag the constructor clears.
        sViewsWithIds.put(R.id.resultList, 1);
    }

    // views
    public final LinearLayout rootLayout;
    public final CustomRecyclerView resultList;

    public FragmentBarcodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are mapped, matching the two view fields read below.
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultList = (CustomRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit rather than all ones; any nonzero value makes hasPendingBindings
                // report true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BarcodePresenter viewModel) {
    }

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
    }

    public static FragmentBarcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws before a binding is made, so a view inflated from
        // a different layout never gets this binding.
        if (!"layout/fragment_barcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBarcodeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
