package unnamed;

import com.client.osw.lib.WheelView;

import java.util.TimerTask;

/**
 * fling task.
 */
public final class WheelFlingTask extends TimerTask {
    /**
     * Current speed; Integer.MAX_VALUE marks it as not yet taken from initialVelocity.
     */
    float velocity;
    final float initialVelocity;
    final WheelView wheelView;

    public WheelFlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Marker meaning the velocity has not been taken over yet
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        /**
         * if the velocity still be default value, we assign it to initial
         * velocity, capped at 2000
         */
        if (velocity == Integer.MAX_VALUE) {
            // The start speed is capped at ±2000 and keeps its sign, so -3500 becomes -2000.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }

        /**
         * if the velocity is fast enough, scroll by it and redraw.
         */
        if (!(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)) {
            // Runs while |velocity| > 20. Each run moves velocity*10/1000 pixels: 2000 gives 20,
            // and any speed below 100 moves 0.
            final int deltaY = (int) (velocity * 10F / 1000F);
            wheelView.totalScrollY -= deltaY;
            if (!wheelView.isLoop) {
                float itemHeight = wheelView.itemHeight;
                float top = -wheelView.initPosition * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
                if (wheelView.totalScrollY - itemHeight * 0.3 < top) {
                    /**
                     * Near an edge, the bound becomes the offset before this step.
                     */
                    top = wheelView.totalScrollY + deltaY;
                } else if (wheelView.totalScrollY + itemHeight * 0.3 > bottom) {
                    bottom = wheelView.totalScrollY + deltaY;
                }

                /**
                 * Clamp the offset at the bound and bounce back.
                 */
                if (wheelView.totalScrollY <= top) {
                    // A bounce speed of 40 points away from the edge; the decay below makes it 20,
                    // so the next run stops.
                    velocity = 1000F * 4 / 100;
                    wheelView.totalScrollY = (int) top;
                } else if (wheelView.totalScrollY >= bottom) {
                    wheelView.totalScrollY = (int) bottom;
                    velocity = -1000F * 4 / 100;
                }
            }

            /**
             * Slow down by 20 on every step.
             */
            if (velocity < 0F) {
                // Velocity moves toward zero by 20 per run, so a fling capped at 2000 moves for 99
                // runs.
                velocity += 20F;
            } else {
                velocity -= 20F;
            }
            // Redraws are posted to the handler, so they run on its looper thread and not on this
            // timer thread.
            wheelView.handler.sendEmptyMessage(1000);
        } else {
            // Slow enough: stop this task and finish the fling
            wheelView.stopScrolling();
            // Stops this task, then hands over to smoothScroll with ActionType.FLING through the
            // handler.
            wheelView.handler.sendEmptyMessage(2000);
        }
    }
}
