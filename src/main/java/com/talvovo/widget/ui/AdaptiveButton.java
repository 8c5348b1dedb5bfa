/*
 * A button that keeps its label on one centered line and, each time it is measured, shrinks the
 * text size one pixel at a time until the label fits the measured width minus the left and right
 * padding. The size that callers set is remembered and restored before each fit, so a wider layout
 * lets the text grow back. Setting new text requests a layout, so the fit runs again for the new
 * label.
 */
package com.talvovo.widget.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.minimap.common.R;

public class AdaptiveButton extends Button {

    /**
     * Pixel size that each fit starts from; public setTextSize updates it, but the internal
     * shrinking does not.
     */
    public float originalTextSize;

    public AdaptiveButton(Context context) {
        this(context, null);
    }

    public AdaptiveButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle();
    }

    public final void initStyle() {
        originalTextSize = getTextSize();
        setSingleLine();
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        applyPadding();
    }

    public final void applyPadding() {
        int left = getResources().getDimensionPixelSize(R.dimen.alert_view_button_padding_left);
        int top = getResources().getDimensionPixelSize(R.dimen.alert_view_button_padding_top);
        int right = getResources().getDimensionPixelSize(R.dimen.alert_view_button_padding_right);
        // Bottom padding is always zero; only left, top and right come from resources.
        setPadding(left, top, right, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before super so the superclass measures the label at the already reduced size.
        fitTextToWidth(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Forces onMeasure to run again, so the new text is refitted from the original size.
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
    }

    // Shrinks the text one pixel at a time until it fits the width left after padding.
    public final void fitTextToWidth(int widthMeasureSpec) {
        restoreTextSize();

        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int availableWidth = width - (getPaddingLeft() + getPaddingRight());
        if (availableWidth < 1) {
            return;
        }

        Paint paint = getPaint();
        float measuredWidth = paint.measureText(text, 0, text.length());
        // For example, with 100 px available and a 14 px label measuring 120 px, the size drops to
        // 13, 12 and so on, and the first size that measures 100 px or less is applied; it never
        // goes below 1 px.
        while (measuredWidth > availableWidth && paint.getTextSize() > 1) {
            paint.setTextSize(paint.getTextSize() - 1);
            measuredWidth = paint.measureText(text, 0, text.length());
            if (measuredWidth <= availableWidth) {
                setTextSizeInternal(paint.getTextSize());
                break;
            }
        }
    }

    public final void restoreTextSize() {
        // Skips the restore when no positive size has been recorded.
        if (getTextSize() != originalTextSize && originalTextSize > 0) {
            setTextSizeInternal(originalTextSize);
        }
    }

    // Calls the superclass directly so the remembered original size is kept.
    private void setTextSizeInternal(float sizePx) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
}
