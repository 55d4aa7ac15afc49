/*
 * Gives code direct references to the system order screen's views. These are six text view and
 * image button pairs, a scroll view, a check button, and a chooser panel with a title, a done
 * label and two wheel views. The constructor fills 24 slots and casts each to its field. No
 * variable feeds any view, so the dirty flag only records that a rebind was requested, and
 * executeBindings clears it. bind refuses any root whose tag is not this layout's.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.lib.WheelView;

public class SystemOrderBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 23 come from view ids; slots 0 and 1, the two LinearLayouts held privately,
        // are absent here and are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tabTop, 3);
        sViewsWithIds.put(R.id.inverterTv, 4);
        sViewsWithIds.put(R.id.inverterIbn, 5);
        sViewsWithIds.put(R.id.panelTv, 6);
        sViewsWithIds.put(R.id.panelIbn, 7);
        sViewsWithIds.put(R.id.numberTv, 8);
        sViewsWithIds.put(R.id.numberIbn, 9);
        sViewsWithIds.put(R.id.thicknessTv, 10);
        sViewsWithIds.put(R.id.thicknessIbn, 11);
        sViewsWithIds.put(R.id.mountainsTv, 12);
        sViewsWithIds.put(R.id.mountainsIbn, 13);
        sViewsWithIds.put(R.id.electricalTv, 14);
        sViewsWithIds.put(R.id.electricalIbn, 15);
        sViewsWithIds.put(R.id.showLn, 16);
        sViewsWithIds.put(R.id.bottomArea, 17);
        sViewsWithIds.put(R.id.checkSystemBtn, 18);
        sViewsWithIds.put(R.id.choseLn, 19);
        sViewsWithIds.put(R.id.titleTv, 20);
        sViewsWithIds.put(R.id.doneTv, 21);
        sViewsWithIds.put(R.id.firstWeel, 22);
        sViewsWithIds.put(R.id.secondWeel, 23);
    }

    // views
    public final RelativeLayout bottomArea;
    public final Button checkSystemBtn;
    public final LinearLayout choseLn;
    public final TextView doneTv;
    public final ImageButton electricalIbn;
    public final TextView electricalTv;
    public final WheelView firstWeel;
    public final ImageButton inverterIbn;
    public final TextView inverterTv;
    /**
     * Slot 1 holds this layout and slot 0 holds rootContainer; neither is exposed to callers.
     */
    private final LinearLayout rootPlaceholder;
    public final ImageButton mountainsIbn;
    public final TextView mountainsTv;
    public final ImageButton numberIbn;
    public final TextView numberTv;
    public final ImageButton panelIbn;
    public final TextView panelTv;
    public final ScrollView scrollView;
    public final WheelView secondWeel;
    public final LinearLayout showLn;
    public final ImageView tabTop;
    public final ImageButton thicknessIbn;
    public final TextView thicknessTv;
    public final TextView titleTv;
    private final LinearLayout rootContainer;

    public SystemOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 23, the second wheel, is the highest index read below, one less than the 24 passed
        // here.
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bottomArea = (RelativeLayout) bindings[17];
        this.checkSystemBtn = (Button) bindings[18];
        this.choseLn = (LinearLayout) bindings[19];
        this.doneTv = (TextView) bindings[21];
        this.electricalIbn = (ImageButton) bindings[15];
        this.electricalTv = (TextView) bindings[14];
        this.firstWeel = (WheelView) bindings[22];
        this.inverterIbn = (ImageButton) bindings[5];
        this.inverterTv = (TextView) bindings[4];
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.rootPlaceholder = (LinearLayout) bindings[1];
        this.rootPlaceholder.setTag(null);
        this.mountainsIbn = (ImageButton) bindings[13];
        this.mountainsTv = (TextView) bindings[12];
        this.numberIbn = (ImageButton) bindings[9];
        this.numberTv = (TextView) bindings[8];
        this.panelIbn = (ImageButton) bindings[7];
        this.panelTv = (TextView) bindings[6];
        this.scrollView = (ScrollView) bindings[2];
        this.secondWeel = (WheelView) bindings[23];
        this.showLn = (LinearLayout) bindings[16];
        this.tabTop = (ImageView) bindings[3];
        this.thicknessIbn = (ImageButton) bindings[11];
        this.thicknessTv = (TextView) bindings[10];
        this.titleTv = (TextView) bindings[20];
        setRootTag(root);
        // Overwrites the all-ones initial flag with a single bit and asks for a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough for hasPendingBindings to report true until
                // executeBindings runs.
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
            // Id 29 is reported as set without storing anything; any other id returns false.
            case 29 :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SystemOrderController viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only the flag word is cleared; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SystemOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names the activity_systemorder layout, so only a root inflated from it
        // passes; anything else throws.
        if (!"layout/activity_systemorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemOrderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
