package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

/**
 * Binding for layout/activity_my_orders. It only looks up nine views and binds no values to them,
 * so executeBindings() does nothing but clear the pending flags.
 */
public class ActivityMyOrdersBinding extends DataBindingBase {

    private static final DataBindingBase.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array read by the constructor. Slot 0 is the root,
        // so ids start at 1, and the size passed below (9) must be one more than the highest slot.
        sViewsWithIds.put(R.id.tabTop, 1);
        sViewsWithIds.put(R.id.classificationRl, 2);
        sViewsWithIds.put(R.id.choseRg, 3);
        sViewsWithIds.put(R.id.submittedRb, 4);
        sViewsWithIds.put(R.id.confimeLn, 5);
        sViewsWithIds.put(R.id.confirmedRb, 6);
        sViewsWithIds.put(R.id.deliveredRb, 7);
        sViewsWithIds.put(R.id.orderRv, 8);
    }
    // views
    public final android.widget.LinearLayout choseRg;
    public final android.widget.RelativeLayout classificationRl;
    public final android.widget.LinearLayout confimeLn;
    public final android.widget.RadioButton confirmedRb;
    public final android.widget.RadioButton deliveredRb;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView orderRv;
    public final android.widget.RadioButton submittedRb;
    public final android.widget.ImageView tabTop;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public ActivityMyOrdersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.choseRg = (android.widget.LinearLayout) bindings[3];
        this.classificationRl = (android.widget.RelativeLayout) bindings[2];
        this.confimeLn = (android.widget.LinearLayout) bindings[5];
        this.confirmedRb = (android.widget.RadioButton) bindings[6];
        this.deliveredRb = (android.widget.RadioButton) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderRv = (android.support.v7.widget.RecyclerView) bindings[8];
        this.submittedRb = (android.widget.RadioButton) bindings[4];
        this.tabTop = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets; any nonzero value makes hasPendingBindings() return
                // true.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // whether bindings are waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // sets a layout variable by id; true if the id is known
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Id 29 is reported as set, but the value is dropped; setViewModel keeps nothing
                // either.
                case 29 :
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(OrderListPresenter viewModel) {
    }

    // called when an observed field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    // applies the pending bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag set after this point
            // waits for the next pass. The copy itself is not read.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityMyOrdersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout before the constructor casts its
        // children.
        if (!"layout/activity_my_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyOrdersBinding(bindingComponent, view);
    }

}
