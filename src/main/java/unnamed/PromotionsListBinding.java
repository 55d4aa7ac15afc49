/*
 * Binds the promotions list layout, which has no bound expressions: the refresh layout and result
 * list are found only by id and exposed as public fields. The binding's dirty-bit cycle still
 * runs: invalidateAll sets bit 2, and executeBindings just takes and clears it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.client.osw.R;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public class PromotionsListBinding extends DataBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CustomSwipeRefreshLayout refreshLayout;
    public final RecyclerView resultList;
    private final LinearLayout rootLayout;
    // Pending change bits consumed by executeBindings
    private  long mDirtyFlags = -1L;

    // Views that have ids but no bound expressions
    static {
        // Indexes 1 and 2 in the bindings array; views held only by id keep their tags, unlike the
        // root.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.resultList, 2);
    }

    public PromotionsListBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[1];
        this.resultList = (RecyclerView) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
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
            case 29:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CampaignListPage viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits is all this pass does, and after it hasPendingBindings returns
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    public static PromotionsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so the casts in the constructor only
        // see this layout's views.
        if(!"layout/fragment_promotions_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new PromotionsListBinding(bindingComponent, view);
        }
    }
}
