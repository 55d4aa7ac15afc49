package com.reginald.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the pull-to-refresh layout of com.reginald.swiperefresh, which no registry serves: the support
 * library's SwipeRefreshLayout does the pulling and shows its own spinner as the head.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The head shown while pulling: SwipeRefreshLayout draws its own spinner instead, so the view is not added. */
    public void setCustomHeadview(View headView) {
    }

    /** Ends a refresh. */
    public void refreshComplete() {
        setRefreshing(false);
    }
}
