package com.jauker.widget;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for com.jauker.widget's BadgeView (not served): a text view for a count. */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }
}
