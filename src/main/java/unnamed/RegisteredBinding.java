/*
 * Gives typed access to a registration screen's views: ClearableEditText inputs, a CheckBox with a
 * ScrollView and TextView beside it, a Button, and a WheelView with the layout and text views
 * around it. Each child view is found through its id in sViewsWithIds and kept in a final field,
 * and only the root layout is private. No data is bound, so executeBindings just resets the dirty
 * flags. Instances come from bind, which checks the layout tag first.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.lib.WheelView;
import com.client.osw.util.ClearableEditText;

public class RegisteredBinding extends DataBindingBase {
  
    private static final IncludedLayouts sIncludes =  null;
    /**
     * Ids map to slots 1 to 20; slot 0 is the root layout, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    	    static {
			        sViewsWithIds.put(R.id.tabTop, 1);
        		        sViewsWithIds.put(R.id.topView, 2);
        		        sViewsWithIds.put(R.id.nameEt, 3);
        		        sViewsWithIds.put(R.id.emailEt, 4);
        		        sViewsWithIds.put(R.id.phoneEt, 5);
        		        sViewsWithIds.put(R.id.companyEt, 6);
        		        sViewsWithIds.put(R.id.stateTv, 7);
        		        sViewsWithIds.put(R.id.textView1, 8);
        		        sViewsWithIds.put(R.id.passowordEt, 9);
        		        sViewsWithIds.put(R.id.passowordConfEt, 10);
        		        sViewsWithIds.put(R.id.agreementCb, 11);
        		        sViewsWithIds.put(R.id.agreementTv, 12);
        		        sViewsWithIds.put(R.id.signBtn, 13);
        		        sViewsWithIds.put(R.id.agreementSv, 14);
        		        sViewsWithIds.put(R.id.closeTv, 15);
        		        sViewsWithIds.put(R.id.signTv, 16);
        		        sViewsWithIds.put(R.id.stateLn, 17);
        		        sViewsWithIds.put(R.id.titleTv, 18);
        		        sViewsWithIds.put(R.id.doneTv, 19);
        		        sViewsWithIds.put(R.id.stateWeel, 20);
    		    }
			      /**
			       * Some fields differ from their ids: passwordEt and passwordConfEt hold
			       * passowordEt and passowordConfEt, headerTv holds textView1, tabTopIv holds
			       * tabTop and topViewLn holds topView.
			       */
			      public final CheckBox agreementCb;
      public final ScrollView agreementSv;
      public final TextView agreementTv;
      public final TextView closeTv;
      public final ClearableEditText companyEt;
      public final TextView doneTv;
      public final ClearableEditText emailEt;
      private final RelativeLayout rootLayout;
      public final ClearableEditText nameEt;
      public final ClearableEditText passwordConfEt;
      public final ClearableEditText passwordEt;
      public final ClearableEditText phoneEt;
      public final Button signBtn;
      public final TextView signTv;
      public final LinearLayout stateLn;
      public final ClearableEditText stateTv;
      public final WheelView stateWeel;
      public final ImageView tabTopIv;
      public final TextView headerTv;
      public final TextView titleTv;
      public final LinearLayout topViewLn;
  
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;
    public RegisteredBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots cover indexes 0 to 20, one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.agreementCb = (CheckBox) bindings[11];
        this.agreementSv = (ScrollView) bindings[14];
        this.agreementTv = (TextView) bindings[12];
        this.closeTv = (TextView) bindings[15];
        this.companyEt = (ClearableEditText) bindings[6];
        this.doneTv = (TextView) bindings[19];
        this.emailEt = (ClearableEditText) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the children are located by id.
        this.rootLayout.setTag(null);
        this.nameEt = (ClearableEditText) bindings[3];
        this.passwordConfEt = (ClearableEditText) bindings[10];
        this.passwordEt = (ClearableEditText) bindings[9];
        this.phoneEt = (ClearableEditText) bindings[5];
        this.signBtn = (Button) bindings[13];
        this.signTv = (TextView) bindings[16];
        this.stateLn = (LinearLayout) bindings[17];
        this.stateTv = (ClearableEditText) bindings[7];
        this.stateWeel = (WheelView) bindings[20];
        this.tabTopIv = (ImageView) bindings[1];
        this.headerTv = (TextView) bindings[8];
        this.titleTv = (TextView) bindings[18];
        this.topViewLn = (LinearLayout) bindings[2];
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
public void setViewModel(RegistrationPage ViewModel) {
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
    public static RegisteredBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_registered_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisteredBinding(bindingComponent, view);
    }
}
