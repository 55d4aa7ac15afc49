/*
 * Gives typed access to the shop screen's views: a RecyclerView list, total, tax and point
 * TextViews, a reference EditText, date rows and a bottom area with a send-order Button. Each
 * child is found through its id in sViewsWithIds and kept in a public final field, and only the
 * root layout is private. No data is bound, so executeBindings only resets the dirty flags. bind
 * checks the layout tag before building an instance.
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

public class ShopBinding extends DataBindingBase {
  
    private static final IncludedLayouts sIncludes =  null;
    /**
     * Ids map to slots 1 to 23; slot 0 is the root layout, which has no entry.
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
        		        sViewsWithIds.put(R.id.subtotslTv, 8);
        		        sViewsWithIds.put(R.id.gstTv, 9);
        		        sViewsWithIds.put(R.id.total, 10);
        		        sViewsWithIds.put(R.id.totalsTV, 11);
        		        sViewsWithIds.put(R.id.pointTv, 12);
        		        sViewsWithIds.put(R.id.lineIv, 13);
        		        sViewsWithIds.put(R.id.textTv, 14);
        		        sViewsWithIds.put(R.id.referenceRn, 15);
        		        sViewsWithIds.put(R.id.referenceEt, 16);
        		        sViewsWithIds.put(R.id.dateTv, 17);
        		        sViewsWithIds.put(R.id.dateRl, 18);
        		        sViewsWithIds.put(R.id.dateChoseEt, 19);
        		        sViewsWithIds.put(R.id.showRl, 20);
        		        sViewsWithIds.put(R.id.showLn, 21);
        		        sViewsWithIds.put(R.id.bottomArea, 22);
        		        sViewsWithIds.put(R.id.sendOrderBtn, 23);
    		    }
			      /**
			       * Some fields differ from their ids: totalAmountTv holds R.id.total,
			       * linearLayoutRl holds linearLayout, referenceRl holds referenceRn, totalRl
			       * holds totalRln and tabTopIv holds tabTop.
			       */
			      public final RelativeLayout bottomArea;
      public final TextView dateChoseEt;
      public final LinearLayout dateRl;
      public final TextView dateTv;
      public final ScrollView detailInfo;
      public final TextView gstTv;
      public final ImageView lineIv;
      public final RelativeLayout linearLayoutRl;
      private final LinearLayout rootLayout;
      public final TextView pointTv;
      public final EditText referenceEt;
      public final RelativeLayout referenceRl;
      public final Button sendOrderBtn;
      public final RelativeLayout shopListRn;
      public final RecyclerView shoplistRv;
      public final LinearLayout showLn;
      public final RelativeLayout showRl;
      public final TextView subtotslTv;
      public final ImageView tabTopIv;
      public final TextView textTv;
      public final TextView totalAmountTv;
      public final RelativeLayout totalRl;
      public final TextView totalTv;
      public final TextView totalsTV;
  
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;
    public ShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 slots cover indexes 0 to 23, one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bottomArea = (RelativeLayout) bindings[22];
        this.dateChoseEt = (TextView) bindings[19];
        this.dateRl = (LinearLayout) bindings[18];
        this.dateTv = (TextView) bindings[17];
        this.detailInfo = (ScrollView) bindings[2];
        this.gstTv = (TextView) bindings[9];
        this.lineIv = (ImageView) bindings[13];
        this.linearLayoutRl = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the children are located by id.
        this.rootLayout.setTag(null);
        this.pointTv = (TextView) bindings[12];
        this.referenceEt = (EditText) bindings[16];
        this.referenceRl = (RelativeLayout) bindings[15];
        this.sendOrderBtn = (Button) bindings[23];
        this.shopListRn = (RelativeLayout) bindings[4];
        this.shoplistRv = (RecyclerView) bindings[3];
        this.showLn = (LinearLayout) bindings[21];
        this.showRl = (RelativeLayout) bindings[20];
        this.subtotslTv = (TextView) bindings[8];
        this.tabTopIv = (ImageView) bindings[1];
        this.textTv = (TextView) bindings[14];
        // Slot 10 is R.id.total, so this field is the view with id total, not totalTv.
        this.totalAmountTv = (TextView) bindings[10];
        this.totalRl = (RelativeLayout) bindings[5];
        this.totalTv = (TextView) bindings[6];
        this.totalsTV = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2; with nothing to compute, this only marks a pass as pending.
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
public void setViewModel(ShoppingCartView ViewModel) {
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
    public static ShopBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopBinding(bindingComponent, view);
    }
}
