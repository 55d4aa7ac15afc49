/*
 * Timer task that moves the wheel toward a target offset in shrinking steps. It asks the handler
 * to redraw after each step, and to finish scrolling once one unit or less remains or when a
 * non-looping wheel would pass its first or last item.
 */
package unnamed;

import com.client.osw.lib.WheelView;

import java.util.TimerTask;

/**
 * scroll task.
 */
public final class WheelScrollTask extends TimerTask {
    int offset;
    int remainingOffset;
    int step;
    final WheelView wheelView;

    public WheelScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.offset = offset;
        this.remainingOffset = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remainingOffset == Integer.MAX_VALUE) {
            remainingOffset = offset;
        }
        // Each step is a tenth of what remains, and at least 1 in size. An offset of 25 moves 2, 2
        // and 2, then 1 per run until 1 or less remains.
        step = (int) ((float) remainingOffset * 0.1F);
        if (step == 0) {
            if (remainingOffset < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        if (Math.abs(remainingOffset) <= 1) {
            wheelView.stopScrolling();
            wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        wheelView.totalScrollY = wheelView.totalScrollY + step;
        if (!wheelView.isLoop) {
            final float itemHeight = wheelView.itemHeight;
            final float top = (-wheelView.initPosition) * itemHeight;
            final float bottom = itemHeight * (wheelView.getItemsCount() - 1 - wheelView.initPosition);
            if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                // The step that crossed the bound is undone before stopping, so the offset stays
                // inside the range.
                wheelView.totalScrollY = wheelView.totalScrollY - step;
                wheelView.stopScrolling();
                wheelView.handler.sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.handler.sendEmptyMessage(1000);
        remainingOffset = remainingOffset - step;
    }
}
