/*
 * Runs wheel updates that the scroll and fling tasks post: 1000 redraws, 2000 starts the smooth
 * scroll after a fling, and 3000 finishes scrolling. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.client.osw.lib.WheelView;

public final class WheelHandler extends Handler {
    final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The codes come from TimerTask threads, so this view work runs on the thread whose looper
        // this handler was created on.
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.ActionType.FLING);
                break;
            case 3000:
                wheelView.onScrollFinished();
                break;
        }
    }
}
