/*
 * Binds one order row's OrderItem to its text views and backgrounds. setOrderItem() or a property
 * change on the item sets bits in a shared dirty mask under the lock and asks for a rebind.
 * executeBindings() later swaps the mask out, calls only the getters the set bits need, and writes
 * the views. Texts, status visibility and status background follow bits 0x1 or 0x4, while the row
 * background follows any of 0x1, 0x2 or 0x4. The total text is split at its dots into a whole part
 * and a cents part, each shown in its own view.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

/**
 * Binding for one order row. Flag 0x1 means the item was replaced or all its fields changed. 0x2
 * means only the selection changed. 0x4 means invalidateAll. Higher bits are set inside executeBindings() to
 * record branch results.
 */
public class ActivityOrderListItemBinding extends DataBindingBase {

    private static final DataBindingBase.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderLn, 9);
        sViewsWithIds.put(R.id.orderDetailIv, 10);
    }
    // views
    public final android.widget.TextView issueDateTv;
    public final android.widget.LinearLayout itemLn;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView itemCountTv;
    public final android.widget.ImageView orderDetailIv;
    public final android.widget.LinearLayout orderLn;
    public final android.widget.TextView orderNumberTv;
    public final android.widget.TextView processStatusTv;
    public final android.widget.TextView referenceTv;
    public final android.widget.TextView centsTv;
    public final android.widget.TextView totalTv;
    // variables
    private OrderItem orderItem;

    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long dirtyFlags = -1;

    public ActivityOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super matches the single observed slot, 0, that setOrderItem()
        // registers.
        super(bindingComponent, root, 1);
        // Slots 1 to 8 are the bound views whose tags are cleared below; slots 9 and 10 come from
        // the ids in sViewsWithIds and are never written by executeBindings().
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.issueDateTv = (android.widget.TextView) bindings[4];
        this.issueDateTv.setTag(null);
        this.itemLn = (android.widget.LinearLayout) bindings[1];
        this.itemLn.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemCountTv = (android.widget.TextView) bindings[8];
        this.itemCountTv.setTag(null);
        this.orderDetailIv = (android.widget.ImageView) bindings[10];
        this.orderLn = (android.widget.LinearLayout) bindings[9];
        this.orderNumberTv = (android.widget.TextView) bindings[2];
        this.orderNumberTv.setTag(null);
        this.processStatusTv = (android.widget.TextView) bindings[5];
        this.processStatusTv.setTag(null);
        this.referenceTv = (android.widget.TextView) bindings[3];
        this.referenceTv.setTag(null);
        this.centsTv = (android.widget.TextView) bindings[7];
        this.centsTv.setTag(null);
        this.totalTv = (android.widget.TextView) bindings[6];
        this.totalTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x7 masks in executeBindings(), so every view is recomputed.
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
                // Id 18 is the same id setOrderItem() reports through notifyPropertyChanged(); any
                // other id returns false and leaves the item as it was.
                case 18 :
                    setOrderItem((OrderItem) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setOrderItem(OrderItem orderItem) {
        // observe property changes of the item as local field 0
        updateRegistration(0, orderItem);
        this.orderItem = orderItem;
        synchronized(this) {
            // A null item is accepted too: executeBindings() then sets every text and both
            // backgrounds to null and leaves the status visible, because the visibility value
            // stays 0, which is View.VISIBLE.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    // called when an observed field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderItem((OrderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderItem(OrderItem orderItem, int fieldId) {
        switch (fieldId) {
            // Field 0 means the whole item changed, so every text and background is redone. Field
            // 25 sets only 0x2, which skips the 0x5 block in executeBindings() and refreshes just the row
            // background.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other field id returns false, so a change to a single property other than field 25
        // starts no rebind from here.
        return false;
    }

    // applies the pending bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the shared mask before the item is read means bits set by a change during
            // this pass are kept for the next pass instead of being wiped by this one.
            this.dirtyFlags = 0;
        }
        java.lang.String orderItemTotalFormat = null;
        java.lang.Boolean orderItemSelectedFlag = null;
        java.lang.String centsPrice = null;
        java.lang.Boolean orderItemProcessStatusCancelled = null;
        java.lang.String orderItemItemCount = null;
        int orderItemTotalFormatLastIndexOf46 = 0;
        int orderItemTotalFormatIndexOf46 = 0;
        java.lang.Boolean orderItemProcessStatusVisible = null;
        java.lang.String orderItemOrderNumber = null;
        java.lang.String orderItemIssueDate = null;
        java.lang.String orderItemReference = null;
        java.lang.String orderItemProcessStatus = null;
        android.graphics.drawable.Drawable orderItemProcessStatusCancelledBooleanOrangeAlphaShape = null;
        java.lang.Boolean orderItemProcessStatusPendingApproval = null;
        OrderItem orderItem = this.orderItem;
        android.graphics.drawable.Drawable orderItemSelectedFlagBooleanTranslucentTransparent = null;
        int orderItemProcessStatusVisibleBooleanVISIBLEINVISIBLE = 0;
        java.lang.String orderItemTotalFormatSubstring0OrderItemTotalFormatIndexOf46 = null;

        // Every value below is a local, so a null item leaves each one at its null or 0 default.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (orderItem != null) {
                    // read orderItem.totalFormat
                    orderItemTotalFormat = orderItem.getTotalFormat();
                    // read orderItem.processStatusPendingApproval
                    orderItemProcessStatusPendingApproval = orderItem.getProcessStatusPendingApproval();
                    // read orderItem.orderNumber
                    orderItemOrderNumber = orderItem.getOrderNumber();
                    // read orderItem.issueDate
                    orderItemIssueDate = orderItem.getIssueDate();
                    // read orderItem.processStatusVisible
                    orderItemProcessStatusVisible = orderItem.getProcessStatusVisible();
                    // read orderItem.reference
                    orderItemReference = orderItem.getReference();
                    // read orderItem.itemCount
                    orderItemItemCount = orderItem.getItemCount();
                    // read orderItem.processStatus
                    orderItemProcessStatus = orderItem.getProcessStatus();
                }


                // Bit 0x8 is set only when safeUnbox gives false, and only 0x8 lets the cancelled
                // status be read further down, so a true pending approval skips that read.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(safeUnbox(orderItemProcessStatusPendingApproval)) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(safeUnbox(orderItemProcessStatusVisible)) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // With "12.50", indexOf and lastIndexOf both give 2, so the whole part is "12" and
                // the cents are "50"; with "1.234.56" they give 1 and 5, so the whole part is "1"
                // and the cents are "56".
                if (orderItemTotalFormat != null) {
                    // read (orderItem.totalFormat).lastIndexOf('.')
                    orderItemTotalFormatLastIndexOf46 = orderItemTotalFormat.lastIndexOf('.');
                    // read (orderItem.totalFormat).indexOf('.')
                    orderItemTotalFormatIndexOf46 = orderItemTotalFormat.indexOf('.');
                    if (orderItemTotalFormatIndexOf46 < 0) {
                        // No '.': the whole text is the whole part and the cents are empty.
                        orderItemTotalFormatIndexOf46 = orderItemTotalFormat.length();
                        // For "12" the index becomes 2 and the last index 1, so the cents
                        // substring starts at 2, the end of the text, and is empty.
                        orderItemTotalFormatLastIndexOf46 = orderItemTotalFormatIndexOf46 - 1;
                    }
                }

                // A null visibility flag leaves the value at 0, which is View.VISIBLE, so the
                // status hides only when the flag is false.
                if(orderItemProcessStatusVisible != null) {
                    // read orderItem.processStatusVisible ? View.VISIBLE : View.INVISIBLE
                    orderItemProcessStatusVisibleBooleanVISIBLEINVISIBLE = ((orderItemProcessStatusVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }

                // read (orderItem.totalFormat.lastIndexOf('.')) + (1)
                int orderItemTotalFormatLastIndexOf46Int1 = (orderItemTotalFormatLastIndexOf46) + (1);

                // read orderItem.totalFormat.substring(0, orderItem.totalFormat.indexOf('.'))
                if (orderItemTotalFormat != null) {
                    // When totalFormat is null both parts stay null, so both total views are
                    // cleared rather than cut from leftover index values.
                    orderItemTotalFormatSubstring0OrderItemTotalFormatIndexOf46 = orderItemTotalFormat.substring(0, orderItemTotalFormatIndexOf46);
                }

                // read orderItem.totalFormat.substring(orderItem.totalFormat.lastIndexOf('.') + 1)
                centsPrice = orderItemTotalFormat != null ? orderItemTotalFormat.substring(orderItemTotalFormatLastIndexOf46Int1) : null;
            }

            // read orderItem.selectedFlag
            orderItemSelectedFlag = orderItem != null ? orderItem.getSelectedFlag() : null;

            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnbox(orderItemSelectedFlag)) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }

            // True selects the transparent drawable and false the translucent one; a null flag
            // leaves the drawable null, which clears the row background at the end.
            if(orderItemSelectedFlag != null) {
                // read orderItem.selectedFlag ? @drawable/transparent : @drawable/translucent
                orderItemSelectedFlagBooleanTranslucentTransparent = ((orderItemSelectedFlag) ? (getDrawableFromResource(itemLn, R.drawable.transparent)) : (getDrawableFromResource(itemLn, R.drawable.translucent)));
            }
        }
        // This runs only after a false pending approval in this same pass, because the swapped-out
        // mask never holds 0x8: after the constructor's invalidateAll(), the mask only gets bits
        // 0x1, 0x2 or 0x4 from setOrderItem(), onChangeOrderItem() and invalidateAll().
        if ((dirtyFlags & 0x8L) != 0) {

                // read orderItem.processStatusCancelled
                orderItemProcessStatusCancelled = orderItem != null ? orderItem.getProcessStatusCancelled() : null;

            if((dirtyFlags & 0x8L) != 0) {
                if(safeUnbox(orderItemProcessStatusCancelled)) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }

            // Cancelled picks the orange shape and not cancelled the green one; a null flag leaves
            // the drawable null.
            if(orderItemProcessStatusCancelled != null) {
                // read orderItem.processStatusCancelled ? @drawable/textview_orange_shape : @drawable/textview_green_shape
                orderItemProcessStatusCancelledBooleanOrangeAlphaShape = ((orderItemProcessStatusCancelled) ? (getDrawableFromResource(processStatusTv, R.drawable.textview_orange_shape)) : (getDrawableFromResource(processStatusTv, R.drawable.textview_green_shape)));
            }
        }

        // This decides the final status background. It is blue when pending approval is true and
        // the orange or green shape when it is false. It is null whenever pending approval is
        // null, which drops any cancelled shape computed above.
        if ((dirtyFlags & 0x5L) != 0 && orderItemProcessStatusPendingApproval != null) {
            // a pending approval takes the blue background over the cancelled/processed one
            if (orderItemProcessStatusPendingApproval) {
                orderItemProcessStatusCancelledBooleanOrangeAlphaShape = getDrawableFromResource(processStatusTv, R.drawable.textview_blue_shape);
            }
        } else {
            orderItemProcessStatusCancelledBooleanOrangeAlphaShape = null;
        }
        // Texts, status background and visibility are rewritten only for 0x1 or 0x4, so a
        // selection-only change (0x2) leaves them as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.issueDateTv, orderItemIssueDate);
            TextViewBindingAdapter.setText(this.itemCountTv, orderItemItemCount);
            TextViewBindingAdapter.setText(this.orderNumberTv, orderItemOrderNumber);
            ViewBindingAdapter.setBackground(this.processStatusTv, orderItemProcessStatusCancelledBooleanOrangeAlphaShape);
            this.processStatusTv.setVisibility(orderItemProcessStatusVisibleBooleanVISIBLEINVISIBLE);
            TextViewBindingAdapter.setText(this.processStatusTv, orderItemProcessStatus);
            TextViewBindingAdapter.setText(this.referenceTv, orderItemReference);
            TextViewBindingAdapter.setText(this.centsTv, centsPrice);
            TextViewBindingAdapter.setText(this.totalTv, orderItemTotalFormatSubstring0OrderItemTotalFormatIndexOf46);
        }
        // The row background is rewritten for any of the three bits, so a selection toggle costs
        // one getter call and one drawable lookup.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.itemLn, orderItemSelectedFlagBooleanTranslucentTransparent);
        }
    }

    public static ActivityOrderListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout before the constructor casts its
        // children.
        if (!"layout/activity_order_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderListItemBinding(bindingComponent, view);
    }

}
