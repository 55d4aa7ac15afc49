/*
 * Supplies the whole numbers from minValue to maxValue, both ends included, as wheel items. It
 * formats them with an optional String.format pattern and maps a value back to its index. The
 * no-argument constructor gives 0 to 9.
 */
package unnamed;

public class NumericWheelAdapter implements ItemSource {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter() {
        this (0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public Object getItem(int index) {

        Object result;

        // Example: with min 1, max 12 and format "%02d", index 3 gives value 4 and returns "04".
        // Without a format it returns "4". An index outside the range returns the Integer 0, not a
        // String.
        if(index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            result = (this.format != null ? String.format(this.format, value) : Integer.toString(value));
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public int getItemsCount() {
        // Both ends are counted: 0 to 9 gives 10 items. If maxValue is less than minValue, the
        // count is zero or negative and getItem has no valid index.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object item) {
        // Formatted items parse back to their value: "04" gives 4. Text that is not a number makes
        // parseInt throw NumberFormatException.
        int value = Integer.parseInt(item.toString());
        // The index counts from minValue: with minValue 1, the item "5" is at index 4.
        return value - minValue;
    }
}
