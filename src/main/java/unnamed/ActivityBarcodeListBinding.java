/*
 * Wraps the inflated barcode list screen and exposes its directory name text, tab image and result
 * RecyclerView as fields. bind checks the root view's layout tag, then the constructor maps the
 * views into slots and marks the binding dirty; executeBindings only clears that mark, since no
 * view here takes values from data.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;

public class ActivityBarcodeListBinding extends DataBindingBase {


    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots: slots 1 to 3 are these three views, and slot 0 is taken as
     * the outer layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabTop, 1);
        sViewsWithIds.put(R.id.dirName, 2);
        sViewsWithIds.put(R.id.resultList, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, so a binding
     * is pending from creation until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public final TextView dirNameView;
    public final LinearLayout rootLayout;
    public final RecyclerView resultList;
    public final ImageView tabTopImage;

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

    public ActivityBarcodeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dirNameView = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultList = (RecyclerView) bindings[3];
        this.tabTopImage = (ImageView) bindings[1];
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


    public static ActivityBarcodeListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag, so a view inflated from another layout
        // is rejected before any slot cast.
        if (!"layout/activity_barcode_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBarcodeListBinding(bindingComponent, view);
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            // Reports id 29 as accepted without storing the value; every other id returns false.
            case 29 :
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BarcodeGalleryPresenter viewModel) {
    }

}
