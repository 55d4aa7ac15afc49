/*
 * Binds the shop screen layout: the constructor finds the root and 22 views with ids in one
 * mapBindings pass and exposes them as final fields, which callers read and change directly. The
 * class holds no data variables, and executeBindings only clears the dirty flags. The flag
 * bookkeeping still keeps its usual order: invalidateAll sets a bit and then calls requestRebind,
 * and hasPendingBindings reports true until executeBindings runs.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;

public class FragmentShopBinding extends DataBindingBase {

    private static final DataBindingBase.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The table maps each view's resource id to its slot in the
        // array that mapBindings returns; slot 0 is the root, so ids take slots 1 to 22 and the
        // array is sized 23. A new view needs a new slot here, a larger size in the constructor
        // and a matching cast.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.detailInfo, 1);
        FragmentShopBinding.sViewsWithIds.put(R.id.shoplistRv, 2);
        FragmentShopBinding.sViewsWithIds.put(R.id.shopListRn, 3);
        FragmentShopBinding.sViewsWithIds.put(R.id.totalRln, 4);
        FragmentShopBinding.sViewsWithIds.put(R.id.totalTv, 5);
        FragmentShopBinding.sViewsWithIds.put(R.id.linearLayout, 6);
        FragmentShopBinding.sViewsWithIds.put(R.id.subtotslTv, 7);
        FragmentShopBinding.sViewsWithIds.put(R.id.gstTv, 8);
        FragmentShopBinding.sViewsWithIds.put(R.id.total, 9);
        FragmentShopBinding.sViewsWithIds.put(R.id.totalsTV, 10);
        FragmentShopBinding.sViewsWithIds.put(R.id.pointTv, 11);
        FragmentShopBinding.sViewsWithIds.put(R.id.lineIv, 12);
        FragmentShopBinding.sViewsWithIds.put(R.id.textTv, 13);
        FragmentShopBinding.sViewsWithIds.put(R.id.referenceRn, 14);
        FragmentShopBinding.sViewsWithIds.put(R.id.referenceEt, 15);
        FragmentShopBinding.sViewsWithIds.put(R.id.dateTv, 16);
        FragmentShopBinding.sViewsWithIds.put(R.id.dateRl, 17);
        FragmentShopBinding.sViewsWithIds.put(R.id.dateChoseEt, 18);
        FragmentShopBinding.sViewsWithIds.put(R.id.showRl, 19);
        FragmentShopBinding.sViewsWithIds.put(R.id.showLn, 20);
        FragmentShopBinding.sViewsWithIds.put(R.id.bottomArea, 21);
        FragmentShopBinding.sViewsWithIds.put(R.id.sendOrderBtn, 22);
    }

    /**
     * Bit mask of pending work, read and reset under the instance lock; after construction 0x2 is
     * the only bit set, and invalidateAll sets it.
     */
    private long dirtyFlags;
    public final RelativeLayout bottomArea;
    public final TextView dateChoseEt;
    public final LinearLayout dateRl;
    public final TextView dateTv;
    public final ScrollView detailInfo;
    public final TextView gstTv;
    public final ImageView lineIv;
    public final RelativeLayout linearLayout;
    private final LinearLayout rootLayout;
    public final TextView pointTv;
    public final EditText referenceEt;
    public final RelativeLayout referenceRn;
    public final Button sendOrderBtn;
    public final RelativeLayout shopListRn;
    public final RecyclerView shoplistRv;
    public final LinearLayout showLn;
    public final RelativeLayout showRl;
    public final TextView subtotslTv;
    public final TextView textTv;
    public final TextView totalLabelTv;
    public final RelativeLayout totalRln;
    public final TextView totalTv;
    public final TextView totalsTV;

    public FragmentShopBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending while views are mapped;
        // invalidateAll below narrows it to 0x2.
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 23,
                FragmentShopBinding.sIncludes, FragmentShopBinding.sViewsWithIds);
        this.bottomArea = (RelativeLayout) bindings[21];
        this.dateChoseEt = (TextView) bindings[18];
        this.dateRl = (LinearLayout) bindings[17];
        this.dateTv = (TextView) bindings[16];
        this.detailInfo = (ScrollView) bindings[1];
        this.gstTv = (TextView) bindings[8];
        this.lineIv = (ImageView) bindings[12];
        this.linearLayout = (RelativeLayout) bindings[6];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.pointTv = (TextView) bindings[11];
        this.referenceEt = (EditText) bindings[15];
        this.referenceRn = (RelativeLayout) bindings[14];
        this.sendOrderBtn = (Button) bindings[22];
        this.shopListRn = (RelativeLayout) bindings[3];
        this.shoplistRv = (RecyclerView) bindings[2];
        this.showLn = (LinearLayout) bindings[20];
        this.showRl = (RelativeLayout) bindings[19];
        this.subtotslTv = (TextView) bindings[7];
        this.textTv = (TextView) bindings[13];
        // totalLabelTv is the view registered as R.id.total, slot 9, not the view in totalTv at
        // slot 5.
        this.totalLabelTv = (TextView) bindings[9];
        this.totalRln = (RelativeLayout) bindings[4];
        this.totalTv = (TextView) bindings[5];
        this.totalsTV = (TextView) bindings[10];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * The flag is written under the lock before requestRebind, so a rebind that runs at once sees
     * it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Returns true only for variable id 29, telling the caller that the id belongs to this
        // layout; no value is kept, and any other id returns false.
        switch (variableId) {
            case 29: {
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setShopState(final ShopCartPresenter cartPresenter) {
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so hasPendingBindings returns false afterwards;
     * no view is changed here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public static FragmentShopBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, throws, so
        // the index-based casts in the constructor never run against a different view tree.
        if (!"layout/fragment_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopBinding(bindingComponent, view);
    }
}
