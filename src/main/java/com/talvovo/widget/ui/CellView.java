package com.talvovo.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One row of a CellGroup, with a divider line along its top and its bottom edge.
 */
public class CellView extends FrameLayout {
    public final Paint topPaint = new Paint();
    public final Paint bottomPaint = new Paint();
    public int topDivideVisibility = View.VISIBLE;
    public int bottomDivideVisibility = View.VISIBLE;
    public float divideHeight;

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        divideHeight = Math.max(1f, context.getResources().getDisplayMetrics().density / 2f);
        topPaint.setColor(Color.parseColor("#FFD9DCE1"));
        bottomPaint.setColor(Color.parseColor("#FFD9DCE1"));
    }

    public void setTopDivideVisibility(int visibility) {
        topDivideVisibility = visibility;
        invalidate();
    }

    public void setBottomDivideVisibility(int visibility) {
        bottomDivideVisibility = visibility;
        invalidate();
    }

    public void setTopDivideColor(int color) {
        topPaint.setColor(color);
        invalidate();
    }

    public void setBottomDivideColor(int color) {
        bottomPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (topDivideVisibility == View.VISIBLE) {
            canvas.drawRect(0, 0, getWidth(), divideHeight, topPaint);
        }
        if (bottomDivideVisibility == View.VISIBLE) {
            canvas.drawRect(0, getHeight() - divideHeight, getWidth(), getHeight(), bottomPaint);
        }
    }
}
