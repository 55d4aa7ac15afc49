/*
 * Gives typed access to an order-details screen's views: a RecyclerView list, total and point
 * TextViews, a divider ImageView and a bottom area with an add-to-cart Button. Each child is found
 * through its id in sViewsWithIds and kept in a public final field. No data is bound, so
 * executeBindings only resets the dirty flags, and bind checks the layout tag first.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;

public class SystemOrderDetailsBinding extends DataBindingBase {
  
    private static final IncludedLayouts sIncludes =  null;
    /**
     * Slot numbers are set per class, e.g. R.id.total is slot 8 here; slot 0 is the root, which
     * has no entry.
     */
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    	    static {
			        sViewsWithIds.put(R.id.tabTop, 1);
        		        sViewsWithIds.put(R.id.detailInfo, 2);
        		        sViewsWithIds.put(R.id.shoplistRv, 3);
        		        sViewsWithIds.put(R.id.shopListRn, 4);
        		        sViewsWithIds.put(R.id.totalRln, 5);
        		        sViewsWithIds.put(R.id.totalTv, 6);
        		        sViewsWithIds.put(R.id.linearLayout, 7);
        		        sViewsWithIds.put(R.id.total, 8);
        		        sViewsWithIds.put(R.id.totalsTV, 9);
        		        sViewsWithIds.put(R.id.pointTv, 10);
        		        sViewsWithIds.put(R.id.lineIv, 11);
        		        sViewsWithIds.put(R.id.bottomArea, 12);
        		        sViewsWithIds.put(R.id.addToCartBtn, 13);
    		    }
			      /**
			       * totalAmountTv holds the view with id total, linearLayoutRl holds linearLayout,
			       * totalRl holds totalRln and tabTopIv holds tabTop.
			       */
			      public final Button addToCartBtn;
      public final RelativeLayout bottomArea;
      public final ScrollView detailInfo;
      public final ImageView lineIv;
      public final RelativeLayout linearLayoutRl;
      private final LinearLayout rootLayout;
      public final TextView pointTv;
      public final RelativeLayout shopListRn;
      public final RecyclerView shoplistRv;
      public final ImageView tabTopIv;
      public final TextView totalAmountTv;
      public final RelativeLayout totalRl;
      public final TextView totalTv;
      public final TextView totalsTV;
  
    private long dirtyFlags = -1;
    public SystemOrderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots cover indexes 0 to 13, one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.addToCartBtn = (Button) bindings[13];
        this.bottomArea = (RelativeLayout) bindings[12];
        this.detailInfo = (ScrollView) bindings[2];
        this.lineIv = (ImageView) bindings[11];
        this.linearLayoutRl = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the children are located by id.
        this.rootLayout.setTag(null);
        this.pointTv = (TextView) bindings[10];
        this.shopListRn = (RelativeLayout) bindings[4];
        this.shoplistRv = (RecyclerView) bindings[3];
        this.tabTopIv = (ImageView) bindings[1];
        this.totalAmountTv = (TextView) bindings[8];
        this.totalRl = (RelativeLayout) bindings[5];
        this.totalTv = (TextView) bindings[6];
        this.totalsTV = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2, which keeps hasPendingBindings true until executeBindings runs.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 29 :
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }
public void setViewModel(SystemKitCartView ViewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Throws a RuntimeException naming the found tag unless the view carries this layout's tag.
     */
    public static SystemOrderDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_system_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemOrderDetailsBinding(bindingComponent, view);
    }
}
