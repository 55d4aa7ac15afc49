/*
 * Binds an order-detail screen. Of the seventeen views it finds, only orderTv gets a value: the
 * order number of the view model's model. setOrderDetail() stores the view model and marks it
 * replaced, then executeBindings() reads its model field, registers that OrderItem as observed
 * slot 0 and writes the number. A later whole-object change on that item comes back through
 * onFieldChange() as bit 0x1 and runs the same path, while the view model itself is never
 * registered.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

public class ActivityOrdersDetailBinding extends DataBindingBase {

    private static final DataBindingBase.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabTop, 2);
        sViewsWithIds.put(R.id.contentSn, 3);
        sViewsWithIds.put(R.id.submittedTv, 4);
        sViewsWithIds.put(R.id.paymentStatusTv, 5);
        sViewsWithIds.put(R.id.deliveryStaTv, 6);
        sViewsWithIds.put(R.id.issueDateTv, 7);
        sViewsWithIds.put(R.id.esDateTv, 8);
        sViewsWithIds.put(R.id.orderDetailRv, 9);
        sViewsWithIds.put(R.id.referenceTv, 10);
        sViewsWithIds.put(R.id.itemCountTv, 11);
        sViewsWithIds.put(R.id.subtotalTv, 12);
        sViewsWithIds.put(R.id.gstTv, 13);
        sViewsWithIds.put(R.id.total, 14);
        sViewsWithIds.put(R.id.totalsTV, 15);
        sViewsWithIds.put(R.id.pointTv, 16);
    }
    // views
    public final android.widget.ScrollView contentSn;
    public final android.widget.TextView deliveryStaTv;
    public final android.widget.TextView esDateTv;
    public final android.widget.TextView gstTv;
    public final android.widget.TextView issueDateTv;
    public final android.widget.TextView itemCountTv;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView orderDetailRv;
    public final android.widget.TextView orderTv;
    public final android.widget.TextView paymentStatusTv;
    public final android.widget.TextView pointTv;
    public final android.widget.TextView referenceTv;
    public final android.widget.TextView submittedTv;
    public final android.widget.TextView subtotalTv;
    public final android.widget.ImageView tabTop;
    public final android.widget.TextView total;
    public final android.widget.TextView totalsTV;
    // variables
    private OrderDetailViewModel orderDetail;

    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long dirtyFlags = -1;

    public ActivityOrdersDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 1, orderTv, is the only slot besides the root that is missing from sViewsWithIds,
        // and it is the only bound view; slots 2 to 16 are found by id and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.contentSn = (android.widget.ScrollView) bindings[3];
        this.deliveryStaTv = (android.widget.TextView) bindings[6];
        this.esDateTv = (android.widget.TextView) bindings[8];
        this.gstTv = (android.widget.TextView) bindings[13];
        this.issueDateTv = (android.widget.TextView) bindings[7];
        this.itemCountTv = (android.widget.TextView) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderDetailRv = (android.support.v7.widget.RecyclerView) bindings[9];
        this.orderTv = (android.widget.TextView) bindings[1];
        this.orderTv.setTag(null);
        this.paymentStatusTv = (android.widget.TextView) bindings[5];
        this.pointTv = (android.widget.TextView) bindings[16];
        this.referenceTv = (android.widget.TextView) bindings[10];
        this.submittedTv = (android.widget.TextView) bindings[4];
        this.subtotalTv = (android.widget.TextView) bindings[12];
        this.tabTop = (android.widget.ImageView) bindings[2];
        this.total = (android.widget.TextView) bindings[14];
        this.totalsTV = (android.widget.TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass redoes the whole binding.
                dirtyFlags = 0x4L;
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
                // Id 29 stores the view model; any other id reports false and changes nothing.
                case 29 :
                    setOrderDetail((OrderDetailViewModel) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets 0x2 to mark the view model as replaced. Its model is only read again in executeBindings().
     */
    public void setOrderDetail(OrderDetailViewModel orderDetail) {
        this.orderDetail = orderDetail;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The id sent to notifyPropertyChanged() is the same 29 that setVariable() accepts.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // called when an observed field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is orderDetail.model as registered in executeBindings(), not the view model
                // itself.
                return onChangeModel((OrderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OrderItem model, int fieldId) {
        switch (fieldId) {
            // Only field 0, the whole-object change, sets 0x1; a change reported under any single
            // property id returns false, so orderTv is not refreshed by it.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // applies the pending bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelOrderNumber = null;
        OrderItem model = null;
        OrderDetailViewModel orderDetail = this.orderDetail;

        // Any of the three bits re-reads the model, so a model reassigned on the view model is
        // picked up on the next pass even though that field is not observed.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null view model leaves model null, which is passed to updateRegistration() and
                // leaves orderTv with null text.
                if (orderDetail != null) {
                    // read orderDetail.model
                    model = orderDetail.model;
                }
                // observe property changes of the model as local field 0
                updateRegistration(0, model);

                // read orderDetail.model.orderNumber
                modelOrderNumber = model == null ? null : model.getOrderNumber();
        }
        // This test repeats the first mask, so the text is written exactly when the model was
        // re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.orderTv, modelOrderNumber);
        }
    }

    public static ActivityOrdersDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check makes sure the view came from this layout before the constructor casts its
        // children.
        if (!"layout/activity_orders_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrdersDetailBinding(bindingComponent, view);
    }

}
