/*
 * Serves a wheel's items from a list it keeps by reference, so later changes to that list show
 * through.
 */
package unnamed;

import java.util.List;

/** The items of a wheel, from a list. */
public class WheelAdapter<T> implements ItemSource<T> {
    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index yields null rather than throwing: with five items, -1 and 5 both
        // give null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
