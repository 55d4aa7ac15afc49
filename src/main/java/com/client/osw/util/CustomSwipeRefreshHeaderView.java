package com.client.osw.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.client.osw.R;

/** The head of a pull-to-refresh list: a line asking to pull. */
public class CustomSwipeRefreshHeaderView extends TextView {

    public CustomSwipeRefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.pull_to_refresh);
    }
}
