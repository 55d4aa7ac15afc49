/*
 * Draws a scrolling column of the adapter's items and turns touches into a scroll offset. A drag
 * changes totalScrollY directly. A fling or a release hands the motion to a task on a shared 10 ms
 * timer, and any later touch or scroll cancels that task first. When a scroll ends,
 * onScrollFinished snaps the offset to a whole item and posts the listener notice through the
 * handler.
 */
package com.client.osw.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.ItemSource;
import unnamed.OnWheelItemSelectedListener;
import unnamed.WheelFlingListener;
import unnamed.WheelFlingTask;
import unnamed.WheelHandler;
import unnamed.WheelItemSelectedNotifier;
import unnamed.WheelScrollTask;

/**
 * A wheel picker: the adapter's items in a column with the current one in the middle. totalScrollY is the
 * offset from the item at initPosition; a drag moves it, a fling runs WheelFlingTask and every scroll ends
 * with WheelScrollTask settling on a whole item, after which the listener hears the current item.
 */
public class WheelView extends View {
    public enum ActionType {
        FLING, DRAG
    }

    private static final int VISIBLE_ITEMS = 5;
    /**
     * One daemon thread shared by every wheel runs all fling and settle steps, so it never keeps
     * the process alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "wheel");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * onScrollFinished posts the selection notice through this handler.
     */
    public final Handler handler = new WheelHandler(this);
    public OnWheelItemSelectedListener onItemSelectedListener;
    /**
     * Pixels scrolled past the item at initPosition; positive moves toward later items.
     */
    public int totalScrollY;
    public boolean isLoop;
    public float itemHeight;
    public int initPosition;

    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ItemSource adapter;
    private ScheduledFuture<?> task;
    private boolean isFilter;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        centerPaint.setColor(Color.BLACK);
        outerPaint.setColor(Color.GRAY);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(17);
    }

    public void setAdapter(ItemSource adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    /** Shows the item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // The offset is rounded to whole items. Example: initPosition 3, totalScrollY 130,
        // itemHeight 50 gives round(2.6) = 3, so item 6. With 5 items a loop wraps this to 1, and
        // a non-looping wheel clamps it to 4.
        int item = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? Math.floorMod(item, count) : Math.max(0, Math.min(count - 1, item));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        // The size is converted from sp. Example: 17 sp at density 2 is 34 px, which gives an
        // outer text of 28.9 px and an item height of 68 px.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(pixels);
        outerPaint.setTextSize(pixels * 0.85f);
        itemHeight = pixels * 2;
        requestLayout();
    }

    public void setIsFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void stopScrolling() {
        if (task != null) {
            // Passing false lets a step that is already running finish before the task stops.
            task.cancel(false);
            task = null;
        }
    }

    /** Settles on the nearest whole item. */
    public void smoothScroll(ActionType action) {
        stopScrolling();
        // The pixels left to the nearest whole item. Example: totalScrollY 130, itemHeight 50
        // gives 3 × 50 − 130 = 20.
        int offset = Math.round(Math.round(totalScrollY / itemHeight) * itemHeight - totalScrollY);
        task = TIMER.scheduleWithFixedDelay(new WheelScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Flings with the given speed in pixels per second. */
    public void scrollBy(float velocityY) {
        stopScrolling();
        task = TIMER.scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void onScrollFinished() {
        // Removes any leftover fraction, so getCurrentItem and the drawing agree on the centred
        // item.
        totalScrollY = Math.round(Math.round(totalScrollY / itemHeight) * itemHeight);
        invalidate();
        // With no listener, nothing is posted.
        if (onItemSelectedListener != null) {
            handler.post(new WheelItemSelectedNotifier(this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is five items tall unless the parent's spec forces another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // passed is floored, so rest always lies in [0, itemHeight). Example: totalScrollY −30
        // with itemHeight 50 gives passed −1 and rest 20.
        int passed = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - passed * itemHeight;
        float centerY = getHeight() / 2f;
        // Two lines mark the edges of the centre slot.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, outerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, outerPaint);
        // Draws seven rows, from −3 to 3, one more on each side than are visible, so rows sliding
        // in at the edges are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + passed + i;
            if (isLoop) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // A row uses the centre paint only while it lies within half an item of the middle.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; it reports true when it handled a fling, and then
        // the release must not start a settle.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used, so moving the view does not distort the drag. Moving the
                // finger up adds to the scroll.
                totalScrollY += Math.round(previousY - event.getRawY());
                previousY = event.getRawY();
                if (!isLoop) {
                    // A wheel that does not loop stops at its first and last item. Example:
                    // initPosition 2, five items, itemHeight 50 gives a range of −100 to 100.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            // Release, cancel and any other action settle the wheel on a whole item.
            default:
                if (!flung) {
                    smoothScroll(ActionType.DRAG);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
