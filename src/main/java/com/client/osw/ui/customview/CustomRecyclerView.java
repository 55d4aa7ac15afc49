/*
 * Turns raw touches on a RecyclerView into item taps and left swipes. The view registers itself as
 * its own item touch listener and feeds each event into a gesture detector. The inner
 * GestureListener finds the child under the touch, gets its view holder and passes it to whichever
 * listener was set. Either listener may be left unset, and then that gesture is dropped.
 */
package com.client.osw.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CustomRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener{

    private GestureDetectorCompat mGestureDetector;
    private ItemClickListener itemClickListener;
    private SwipeLeftListener swipeLeftListener;
    /**
     * Only the layout-inflation constructor exists, so the view is meant to be declared in XML.
     */
    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
        // The view listens to its own item touches, so the gesture detector sees every event that
        // reaches the list.
        addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the event with the list and its children, so scrolling and child
        // clicks still work while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void setOnItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemSwipeLeftListener(SwipeLeftListener listener) {
        this.swipeLeftListener = listener;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // The point is in the list's own coordinates; a tap on empty space or padding finds no
            // child and calls no listener.
            View child = findChildViewUnder(event.getX(), event.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = getChildViewHolder(child);
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The item is found where the fling started, not where it ended. The listener runs only
            // for a fling that goes mostly leftwards, and its boolean result is not used.
            View child = findChildViewUnder(e1.getX(), e1.getY());
            if (child != null && velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
                RecyclerView.ViewHolder holder = getChildViewHolder(child);
                if (swipeLeftListener != null) {
                    swipeLeftListener.onItemSwipeLeft(holder);
                }
            }
            return false;
        }
    }


    /**
     * Gets the holder of the tapped child, from which the adapter position or bound data can be
     * read.
     */
    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder);
    }

    public interface SwipeLeftListener {
        boolean onItemSwipeLeft(RecyclerView.ViewHolder holder);
    }
}
