/*
 * Binds the news list screen. The constructor takes the root LinearLayout, the swipe-to-refresh
 * container and the RecyclerView out of the inflated tree and exposes the last two for callers to
 * configure. No variable feeds any view, so the dirty flag only tracks whether a rebind was
 * requested, and executeBindings just clears it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.client.osw.R;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public class FragmentNewsListBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 come from view ids; slot 0, the root, is not listed and is the view whose
        // tag the constructor clears.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.resultList, 2);
    }

    // views
    public final LinearLayout rootLayout;
    public final CustomSwipeRefreshLayout refreshLayout;
    public final RecyclerView resultList;

    public FragmentNewsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[1];
        this.resultList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
            // Id 29 is accepted and reported as set, though nothing is stored; any other id
            // returns false so the caller knows it was not handled.
            case 29 :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NewsListPresenter viewModel) {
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

    public static FragmentNewsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws, so this binding is only built over the news list
        // layout.
        if (!"layout/fragment_news_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
