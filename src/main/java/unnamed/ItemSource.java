/*
 * Indexed read access to a list of items, with lookup by item.
 */
package unnamed;

public interface ItemSource<ItemType> {

    public int getItemsCount();

    public ItemType getItem(int index);

    public int indexOf(ItemType item);
}
