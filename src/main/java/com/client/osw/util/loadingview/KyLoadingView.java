/*
 * Sizes itself from the icon, the text and the settable paddings and spacing, then paints a
 * rounded box, the icon and the text below it. After startLoading, each draw rotates the icon by
 * the time elapsed and schedules the next frame about 16 ms later, so it keeps turning.
 */
package com.client.osw.util.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * The loading box: a dark rounded box with an icon that turns while loading and a line of text under it.
 */
public class KyLoadingView extends View {
    /**
     * Icon width and height in pixels, independent of density.
     */
    private static final int ICON_SIZE = 96;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private Drawable icon;
    private String text = "";
    private int cornerRadius, spacing, paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * −1 means not loading; otherwise it is the uptime when loading began.
     */
    private long loadingSince = -1;

    public KyLoadingView(Context context) {
        super(context);
        boxPaint.setColor(0xCC333333);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        requestLayout();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setPaddingLeft(int padding) {
        paddingLeft = padding;
    }

    public void setPaddingTop(int padding) {
        paddingTop = padding;
    }

    public void setPaddingRight(int padding) {
        paddingRight = padding;
    }

    public void setPaddingBottom(int padding) {
        paddingBottom = padding;
    }

    /** Starts turning the icon. */
    public void startLoading() {
        loadingSince = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: text 200 px wide with 20 px side paddings gives 240; text narrower than the
        // icon uses 96 instead.
        int width = (int) Math.max(ICON_SIZE, textPaint.measureText(text)) + paddingLeft + paddingRight;
        // The text height counts as the paint's size, which is 40 px.
        int height = ICON_SIZE + spacing + (int) textPaint.getTextSize() + paddingTop + paddingBottom;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, boxPaint);
        float centerX = getWidth() / 2f;
        if (icon != null) {
            float iconCenterY = paddingTop + ICON_SIZE / 2f;
            canvas.save();
            if (loadingSince >= 0) {
                // At 0.36° per millisecond the icon makes one turn a second. Example: 1500 ms
                // gives 540 % 360 = 180°.
                canvas.rotate((SystemClock.uptimeMillis() - loadingSince) * 0.36f % 360, centerX, iconCenterY);
            }
            icon.setBounds((int) (centerX - ICON_SIZE / 2f), paddingTop, (int) (centerX + ICON_SIZE / 2f), paddingTop + ICON_SIZE);
            icon.draw(canvas);
            // Restoring here keeps the rotation off the text drawn next.
            canvas.restore();
        }
        // ascent is negative, so subtracting it places the top of the text spacing pixels below
        // the icon.
        canvas.drawText(text, centerX, paddingTop + ICON_SIZE + spacing - textPaint.ascent(), textPaint);
        if (loadingSince >= 0) {
            // Only a loading view schedules further frames; an idle one draws once.
            postInvalidateDelayed(16);
        }
    }
}
