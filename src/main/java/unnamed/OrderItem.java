/*
 * Bindable data for one order, shared by the order list and the order detail: identifiers, dates
 * and statuses as text, amounts both raw and already formatted for display, and flags for how the
 * process status is shown. Nothing here parses or formats values; each is stored exactly as set.
 */
package unnamed;

import android.databinding.BaseObservable;

/** An order of the order list and the order detail. */
public class OrderItem extends BaseObservable {
    private String id;
    private String orderNumber;
    /**
     * Dates are kept as strings, so comparing or sorting orders by date means parsing them
     * elsewhere.
     */
    private String issueDate;
    private String expiryDate;
    private String etp;
    private String itemCount;
    private String reference;
    private String paymentStatus;
    private String processStatus;
    /**
     * The raw total and the three formatted amounts are set separately; changing one does not
     * update the others.
     */
    private String total;
    private String deliveryStatus;
    private String gstFormat;
    private String subtotalFormat;
    private String totalFormat;
    /**
     * The process-status flags are independent booleans, so more than one can be true at once;
     * nothing here keeps them exclusive.
     */
    private boolean processStatusVisible;
    private boolean processStatusPendingApproval;
    private boolean processStatusCancelled;
    private boolean selectedFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getEtp() {
        return etp;
    }

    public void setEtp(String etp) {
        this.etp = etp;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getGstFormat() {
        return gstFormat;
    }

    public void setGstFormat(String gstFormat) {
        this.gstFormat = gstFormat;
    }

    public String getSubtotalFormat() {
        return subtotalFormat;
    }

    public void setSubtotalFormat(String subtotalFormat) {
        this.subtotalFormat = subtotalFormat;
    }

    public String getTotalFormat() {
        return totalFormat;
    }

    public void setTotalFormat(String totalFormat) {
        this.totalFormat = totalFormat;
    }

    /**
     * The getters box the primitive field into Boolean, so they never return null, and an order
     * that never had a flag set reads false.
     */
    public Boolean getProcessStatusVisible() {
        return processStatusVisible;
    }

    public void setProcessStatusVisible(boolean processStatusVisible) {
        this.processStatusVisible = processStatusVisible;
    }

    public Boolean getProcessStatusPendingApproval() {
        return processStatusPendingApproval;
    }

    public void setProcessStatusPendingApproval(boolean processStatusPendingApproval) {
        this.processStatusPendingApproval = processStatusPendingApproval;
    }

    public Boolean getProcessStatusCancelled() {
        return processStatusCancelled;
    }

    public void setProcessStatusCancelled(boolean processStatusCancelled) {
        this.processStatusCancelled = processStatusCancelled;
    }

    public Boolean getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        // Only the selection change notifies observers, under property id 25, so a bound selection
        // view follows it without a rebind; every other setter needs the row bound again to show.
        notifyPropertyChanged(25);
    }
}
