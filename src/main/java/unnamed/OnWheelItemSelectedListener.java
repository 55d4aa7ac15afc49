package unnamed;

import com.client.osw.lib.WheelView;

/**
 * Listener for item selection
 */
public interface OnWheelItemSelectedListener {
    /**
     * Called with the wheel and the index of its current item.
     */
    void onItemSelected(WheelView wheel, int selectedIndex);
}
