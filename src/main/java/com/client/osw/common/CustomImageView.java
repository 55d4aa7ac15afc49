/*
 * Shows the news source's logo; adds nothing beyond the image view it extends.
 */
package com.client.osw.common;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** The news source's logo. */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
