/*
 * Holds one catalog product for data binding. Most setters store a value and call
 * notifyPropertyChanged with a fixed numeric id so bound views refresh; setId, setInventoryStatus,
 * setInStockFlag, setShoppingCartsTotal, setCall and setLogOnUserFlag store their value without
 * notifying. The stock state is not read from a stored flag but derived from the inventory status
 * text on each call.
 */
package unnamed;

import android.databinding.BaseObservable;

public class Product extends BaseObservable {

    private String id;
    private String itemId;
    private String brandType;
    private String description;
    private String dataSheet;
    private String posterUrl;
    private String inventoryStatus;
    /**
     * Count of this product in shopping carts, kept as text; its setter sends no change
     * notification.
     */
    private String shoppingCartsTotal;
    private Boolean selectedFlag;
    private Boolean inStockFlag;
    private Boolean logOnUserFlag;

    private String level1Price;
    private String level1Note;
    private String level2Price;
    private String level2Note;
    private String level3Price;
    private String level3Note;

    /**
     * Public, and also reached through getCall and setCall, so writes from either path land in the
     * same field; it is a Boolean and may be null.
     */
    public Boolean isCall;

    public void setInStockFlag(Boolean inStockFlag) {
        this.inStockFlag = inStockFlag;
    }

    public String getShoppingCartsTotal() {
        return shoppingCartsTotal;
    }

    public void setShoppingCartsTotal(String shoppingCartsTotal) {
        this.shoppingCartsTotal = shoppingCartsTotal;
    }


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
        // The number must match the property id that bound views listen on; changing it without
        // matching layouts would leave those views stale.
        notifyPropertyChanged(10);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(6);
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        notifyPropertyChanged(24);
    }

    public String getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(String inventoryStatus) {
        // No notification is sent, so a view showing getInStockFlag keeps its old value until
        // something else triggers a rebind.
        this.inventoryStatus = inventoryStatus;
    }

    public String getLevel1Price() {
        return level1Price;
    }

    public void setLevel1Price(String level1Price) {
        this.level1Price = level1Price;
        notifyPropertyChanged(12);
    }

    public String getLevel1Note() {
        return level1Note;
    }

    public void setLevel1Note(String level1Note) {
        this.level1Note = level1Note;
        notifyPropertyChanged(11);
    }

    public String getLevel2Price() {
        return level2Price;
    }

    public void setLevel2Price(String level2Price) {
        this.level2Price = level2Price;
        notifyPropertyChanged(14);
    }

    public String getLevel2Note() {
        return level2Note;
    }

    public void setLevel2Note(String level2Note) {
        this.level2Note = level2Note;
        notifyPropertyChanged(13);

    }

    public String getDataSheet() {
        return dataSheet;
    }

    public void setDataSheet(String dataSheet) {
        this.dataSheet = dataSheet;
        notifyPropertyChanged(4);
    }

    public String getLevel3Price() {
        return level3Price;
    }

    public void setLevel3Price(String level3Price) {
        this.level3Price = level3Price;
        notifyPropertyChanged(16);
    }

    public String getLevel3Note() {
        return level3Note;
    }

    public void setLevel3Note(String level3Note) {
        this.level3Note = level3Note;
        notifyPropertyChanged(15);
    }

    public Boolean getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        // selectedFlag is a Boolean object, so reading it before it is set returns null rather
        // than false.
        notifyPropertyChanged(25);
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
        notifyPropertyChanged(2);
    }

    public Boolean getInStockFlag() {

        // Requires inventoryStatus to be set, since equals is called on it. The match is exact and
        // case-sensitive, so "In Stock" gives true, while "in stock" or "In Stock " with a
        // trailing space gives false.
        return inventoryStatus.equals("In Stock") ? true : false;
    }

    public Boolean getCall() {
        return isCall;
    }

    public void setCall(Boolean call) {
        isCall = call;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getLogOnUserFlag() {
        return logOnUserFlag;
    }

    public void setLogOnUserFlag(Boolean logOnUserFlag) {
        this.logOnUserFlag = logOnUserFlag;
    }


}
