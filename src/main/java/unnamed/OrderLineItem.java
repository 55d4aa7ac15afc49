/*
 * Bindable data for one line of an order's detail, with amounts as text both raw and formatted,
 * and a selection flag.
 */
package unnamed;

import android.databinding.BaseObservable;

/** A line of an order's detail. */
public class OrderLineItem extends BaseObservable {
    private String id;
    private String itemId;
    private String quantity;
    /**
     * price and priceFormat are set separately; neither is derived from the other or from
     * quantity.
     */
    private String price;
    private String priceFormat;
    private String description;
    private String poster;
    private boolean selectedFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Boxed from the primitive, so never null; false until set.
     */
    public Boolean getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        // Unlike OrderItem's, this setter notifies no observers, so a bound view shows a new
        // selection only after the row is bound again.
        this.selectedFlag = selectedFlag;
    }
}
