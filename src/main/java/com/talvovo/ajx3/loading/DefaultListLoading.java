/*
 * Draws a static placeholder of repeated list rows: a background fill, then for each row a block
 * at the left and two stripes across the rest of the width. The constructors run init to set the
 * sizes, and onDraw stacks rows from the top until the height is covered.
 */
package com.talvovo.ajx3.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.autonavi.utils.device.DimenUtil;

/**
 * 自定义View，绘制条纹效果
 *
 */
public class DefaultListLoading extends View {

    public int backgroundColor = 0xffffffff;
    public int barColor = 0xfff6f6f6;

    /**
     * These are only defaults; init overwrites all five through DimenUtil.dp2px with the display
     * metrics, so editing a value here alone changes nothing drawn.
     */
    public float margin = 15f;
    public float rowHeight = 95f;
    public float barWidth = 91.5f;
    public float barHeight = 65f;
    public float stripeHeight = 17.5f;

    public Paint paint = new Paint();

    public DefaultListLoading(Context context) {
        super(context);
        init(context, null);
    }

    public DefaultListLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DefaultListLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        margin = DimenUtil.dp2px(metrics, 15f);
        rowHeight = DimenUtil.dp2px(metrics, 95f);
        barWidth = DimenUtil.dp2px(metrics, 91.5f);
        barHeight = DimenUtil.dp2px(metrics, 65f);
        stripeHeight = DimenUtil.dp2px(metrics, 17.5f);

        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // view size
        int w = getWidth();
        int h = getHeight();

        // fill background
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, w, h, paint);

        // stripe
        paint.setColor(barColor);
        // Rows step by rowHeight while t is below the height, so the last row can be cut off at
        // the bottom edge, and a zero height draws no rows.
        for (float t = 0; t < h; t += rowHeight) {
            float barX = margin;
            // This centers the bar in its row: with the constants, (95 - 65) * 0.5 = 15, so the
            // bar spans t+15 to t+80.
            float barY = t + ((rowHeight - barHeight) * 0.5f);
            canvas.drawRect(barX, barY, barX + barWidth, barY + barHeight, paint);

            float stripeX = margin + barWidth + margin;
            // Two stripes and the margin between them are centered in the row height minus one
            // margin: ((95 - 15) - 35) * 0.5 = 22.5, so the stripes span t+22.5..t+40 and
            // t+55..t+72.5.
            float stripeY = t + ((rowHeight - margin) - (stripeHeight + stripeHeight)) * 0.5f;
            canvas.drawRect(stripeX, stripeY, w - margin, stripeY + stripeHeight, paint);
            canvas.drawRect(stripeX, stripeY +stripeHeight + margin, w - margin, stripeY + stripeHeight + margin + stripeHeight, paint);
        }
    }
}
