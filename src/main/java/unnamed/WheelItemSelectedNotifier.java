/*
 * Runnable that reports the wheel's current item to its selected-item listener when run.
 */
package unnamed;

import com.client.osw.lib.WheelView;

public final class WheelItemSelectedNotifier implements Runnable {
    final WheelView wheelView;

    public WheelItemSelectedNotifier(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView, wheelView.getCurrentItem());
    }
}
