/*
 * Lays out children like a RelativeLayout and paints an arrowed bubble behind them. The
 * constructor reads the BubbleLayout attributes, falling back to an 8 dp arrow, a 12 dp arrow
 * position, a white fill and a gray stroke. It then widens the padding with updatePadding so
 * content clears the arrow and stroke. Every onLayout rebuilds the ArrowBubbleDrawable over the
 * full view bounds, and dispatchDraw paints it before the children. Changes to the public fields
 * reach the drawable at the next layout, and reach the padding only when updatePadding runs again.
 */
package com.talvovo.widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ArrowBubbleDrawable;

public class BubbleLayout extends RelativeLayout {
    private static transient IpChange $ipChange;
    /**
     * Null until the first onLayout; dispatchDraw skips drawing while it is null.
     */
    public ArrowBubbleDrawable bubble;
    public int bubbleColor;
    public float arrowHeight;
    public float arrowWidth;
    public float strokeWidth;
    public int strokeColor;
    public float cornersRadius;
    /**
     * 0 left, 1 top, 2 right, 3 bottom, as used by updatePadding; other values add no arrow
     * padding.
     */
    public int arrowDirection;
    public float arrowPosition;

    /**
     * Read only by the constructor, so changing it affects layouts created afterwards; the default
     * -1 adds no stroke padding because updatePadding requires a positive width.
     */
    public static float defaultStrokeWidth = -1f;

    public BubbleLayout(Context context) {
        this(context, null, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(94877);
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        arrowWidth = array.getDimension(R.styleable.BubbleLayout_bubble_arrowWidth, dpToPx(8, context));
        arrowHeight = array.getDimension(R.styleable.BubbleLayout_bubble_arrowHeight, dpToPx(8, context));
        cornersRadius = array.getDimension(R.styleable.BubbleLayout_bubble_cornersRadius, 0);
        arrowPosition = array.getDimension(R.styleable.BubbleLayout_bubble_arrowPosition, dpToPx(12, context));
        bubbleColor = array.getColor(R.styleable.BubbleLayout_bubble_bubbleColor, Color.WHITE);
        strokeWidth = array.getDimension(R.styleable.BubbleLayout_bubble_strokeWidth, defaultStrokeWidth);
        strokeColor = array.getColor(R.styleable.BubbleLayout_bubble_strokeColor, Color.GRAY);
        arrowDirection = array.getInt(R.styleable.BubbleLayout_bubble_arrowDirection, 0);

        array.recycle();
        // Padding is widened once here, after every field is read, because updatePadding needs the
        // final arrow and stroke sizes.
        updatePadding();
        AppMethodBeat.o(94877);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(94883);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1458259767")) {
            change.ipc$dispatch("1458259767", new Object[]{this, changed, l, t, r, b});
            AppMethodBeat.o(94883);
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // The rectangle uses the view's own coordinates, and a new drawable is built on every
        // layout pass from the current field values.
        updateBubbleRect(0, getWidth(), 0, getHeight());
        AppMethodBeat.o(94883);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        AppMethodBeat.i(94886);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-792128131")) {
            change.ipc$dispatch("-792128131", new Object[]{this, canvas});
            AppMethodBeat.o(94886);
            return;
        }
        if (bubble != null) {
            bubble.draw(canvas);
        }
        // The bubble is drawn before super.dispatchDraw so the children appear on top of it.
        super.dispatchDraw(canvas);
        AppMethodBeat.o(94886);
    }


    /**
     * Arguments run left, right, top, bottom, not the usual left, top, right, bottom order.
     */
    public final void updateBubbleRect(int left, int right, int top, int bottom) {
        AppMethodBeat.i(94889);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "133193400")) {
            change.ipc$dispatch("133193400", new Object[]{this, left, right, top, bottom});
            AppMethodBeat.o(94889);
            return;
        }
        // Inverted bounds keep the previous drawable; a zero width or height is still accepted.
        if (right < left || bottom < top) {
            AppMethodBeat.o(94889);
            return;
        }

        final RectF bubbleRect = new RectF(left, top, right, bottom);
        bubble = new ArrowBubbleDrawable(
                bubbleRect, arrowWidth, cornersRadius, arrowHeight, arrowPosition, strokeWidth, strokeColor, bubbleColor, arrowDirection);
        AppMethodBeat.o(94889);
    }

    public final void updatePadding() {
        AppMethodBeat.i(94891);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1323701699")) {
            change.ipc$dispatch("1323701699", new Object[]{this});
            AppMethodBeat.o(94891);
            return;
        }
        // Starts from the current padding, so each call adds the arrow and stroke again and
        // calling it twice doubles the extra space.
        int dLeft = getPaddingLeft();
        int dRight = getPaddingRight();
        int dTop = getPaddingTop();
        int dBottom = getPaddingBottom();

        // 0 左, 1 上, 2 右, 3 下
        switch (arrowDirection) {
            case 0:
                // int += float truncates: with padding 10 and an 8 dp arrow at 420 dpi (21 px),
                // dLeft becomes 31.
                dLeft += arrowWidth;

                break;
            case 2:
                dRight += arrowWidth;

                break;
            case 3:
                dBottom += arrowHeight;

                break;
            case 1:
                dTop += arrowHeight;

                break;
        }

        // A stroke of 1.5 px then gives 31 + 1.5 = 32.5, truncated to 32; zero or negative widths
        // add nothing.
        if (strokeWidth > 0) {
            dLeft += strokeWidth;
            dRight += strokeWidth;
            dTop += strokeWidth;
            dBottom += strokeWidth;
        }

        setPadding(dLeft, dTop, dRight, dBottom);
        AppMethodBeat.o(94891);
    }

    public static float dpToPx(float dp, Context context) {
        AppMethodBeat.i(94880);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1683211310")) {
            float result = (Float) change.ipc$dispatch("-1683211310", new Object[]{dp, context});
            AppMethodBeat.o(94880);
            return result;
        }
        // densityDpi / DENSITY_DEFAULT is float division done before the multiply. At 480 dpi
        // the factor is 3, and at 420 dpi it is 2.625.
        float px = dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        AppMethodBeat.o(94880);
        return px;
    }
}
