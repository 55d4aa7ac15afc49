/*
 * Carries one cart line as text fields: ids, description, poster, stock status, display order,
 * category, three price and note tiers, datasheet, quantity, and price with its formatted form,
 * plus an edit flag. It extends BaseObservable, but no setter here calls a notify method, so views
 * bound to these fields see new values only when they rebind. Every value, including prices and
 * quantity, is a String, so any arithmetic falls to the caller, which must parse them first.
 */
package unnamed;

import android.databinding.BaseObservable;

public class CartItem extends BaseObservable{

    private String id;
    private String itemId;
    private String description;
    private String poster;
    private String inventory_status;
    private String display_order;
    private String category;
    /**
     * The levelN_price and levelN_note fields form three parallel tiers; nothing in this class
     * ties a tier to a quantity or chooses one.
     */
    private String level1_price;
    private String level1_note;
    private String level2_price;
    private String level2_note ;
    private String level3_price ;
    private String level3_note ;
    private String datasheet ;
    /**
     * Stored as text and not validated, so an empty or non-numeric quantity is accepted as given.
     */
    private String quantity ;
    private String price ;
    /**
     * Kept apart from price; neither setter updates the other, so a caller changing the price must
     * set both.
     */
    private String price_format;


    /**
     * Read and written through two accessor pairs, getIsEdit/setIsEdit and isEdit/setEdit; both
     * act on this one field, so either pair gives the same result.
     */
    private boolean isEdit;
    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean edit) {
        isEdit = edit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }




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

    public String getInventory_status() {
        return inventory_status;
    }

    public void setInventory_status(String inventory_status) {
        this.inventory_status = inventory_status;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel1_price() {
        return level1_price;
    }

    public void setLevel1_price(String level1_price) {
        this.level1_price = level1_price;
    }

    public String getLevel1_note() {
        return level1_note;
    }

    public void setLevel1_note(String level1_note) {
        this.level1_note = level1_note;
    }

    public String getLevel2_price() {
        return level2_price;
    }

    public void setLevel2_price(String level2_price) {
        this.level2_price = level2_price;
    }

    public String getLevel2_note() {
        return level2_note;
    }

    public void setLevel2_note(String level2_note) {
        this.level2_note = level2_note;
    }

    public String getLevel3_price() {
        return level3_price;
    }

    public void setLevel3_price(String level3_price) {
        this.level3_price = level3_price;
    }

    public String getLevel3_note() {
        return level3_note;
    }

    public void setLevel3_note(String level3_note) {
        this.level3_note = level3_note;
    }

    public String getDatasheet() {
        return datasheet;
    }

    public void setDatasheet(String datasheet) {
        this.datasheet = datasheet;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice_format() {
        return price_format;
    }

    public void setPrice_format(String price_format) {
        this.price_format = price_format;
    }

    /**
     * Returns the same field as getIsEdit, with no difference in behavior.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public String toString() {
        // Lists every field except price and price_format, with string values in single quotes;
        // null fields print as the word null.
        return "id='" + id + '\'' +
                ", itemId='" + itemId + '\'' +
                ", description='" + description + '\'' +
                ", poster='" + poster + '\'' +
                ", inventory_status='" + inventory_status + '\'' +
                ", display_order='" + display_order + '\'' +
                ", category='" + category + '\'' +
                ", level1_price='" + level1_price + '\'' +
                ", level1_note='" + level1_note + '\'' +
                ", level2_price='" + level2_price + '\'' +
                ", level2_note='" + level2_note + '\'' +
                ", level3_price='" + level3_price + '\'' +
                ", level3_note='" + level3_note + '\'' +
                ", datasheet='" + datasheet + '\'' +
                ", quantity='" + quantity + '\'' +
                ", isEdit=" + isEdit;
    }
}
