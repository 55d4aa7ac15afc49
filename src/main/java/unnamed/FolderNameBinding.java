/*
 * Wraps the folder name screen and exposes its EditText to the caller; no view takes values from
 * data, so executeBindings only resets the dirty flags that invalidateAll sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.client.osw.R;

public class FolderNameBinding extends DataBindingBase {


    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The EditText is found by id into slot 1; slot 0 is the outer LinearLayout, whose tag is
        // then cleared.
        sViewsWithIds.put(R.id.folderNameEditText, 1);
    }

    /**
     * Stays nonzero from construction until executeBindings runs, which is what hasPendingBindings
     * reports.
     */
    private long mDirtyFlags = -1L;

    public final EditText folderNameEditText;
    private final LinearLayout rootLayout;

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

    public FolderNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.folderNameEditText = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called from the constructor, so each new binding starts with a pending pass.
     */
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


    public static FolderNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a view from any other layout throws before the
        // constructor casts its slots.
        if (!"layout/activity_floder_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FolderNameBinding(bindingComponent, view);
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 29 is reported as set without keeping the value; setViewModel likewise stores
            // nothing.
            case 29 :
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(FolderEditPresenter viewModel) {
    }

}
