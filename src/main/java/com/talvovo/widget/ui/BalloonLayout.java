package com.talvovo.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 气泡容器：圆角框加一个指向某条边的小箭头，内容放在框内。
 * arrowDirection：0 无箭头，1 左，2 上，3 右，4 下；arrowOffset 为箭头中心距边起点（arrowOffsetFromEnd
 * 时为距终点）的距离，小于 0 时居中。子类通过 loadDefaults/readAttributes/init 设置外观。
 */
public class BalloonLayout extends FrameLayout {
    public static final int ARROW_NONE = 0;
    public static final int ARROW_LEFT = 1;
    public static final int ARROW_TOP = 2;
    public static final int ARROW_RIGHT = 3;
    public static final int ARROW_BOTTOM = 4;

    public int maxWidth;
    public int arrowWidth;
    public int arrowHeight;
    public float strokeWidth;
    public float cornerRadius;
    public int strokeColor;
    public int fillColor = 0xffffffff;
    public float shadowRadius;
    public float shadowDy;
    public int shadowColor;
    public int arrowDirection = ARROW_NONE;
    public float arrowOffset = -1;
    public boolean arrowOffsetFromEnd;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public BalloonLayout(Context context) {
        this(context, null);
    }

    public BalloonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        loadDefaults();
        readAttributes(context, attrs);
        init(context);
    }

    public void loadDefaults() {
    }

    public void readAttributes(Context context, AttributeSet attrs) {
    }

    public void init(Context context) {
        // 阴影需要软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isArrowEnabled() {
        return arrowDirection != ARROW_NONE;
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 箭头中心在所在边上的位置
     */
    public final float arrowCenter(float edgeLength) {
        if (arrowOffset < 0) {
            return edgeLength / 2f;
        }
        return arrowOffsetFromEnd ? edgeLength - arrowOffset : arrowOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokeWidth / 2f + shadowRadius;
        RectF box = new RectF(inset, inset, getWidth() - inset, getHeight() - inset - shadowDy);
        boolean arrow = isArrowEnabled() && arrowWidth > 0 && arrowHeight > 0;
        if (arrow) {
            switch (arrowDirection) {
                case ARROW_LEFT:
                    box.left += arrowHeight;
                    break;
                case ARROW_TOP:
                    box.top += arrowHeight;
                    break;
                case ARROW_RIGHT:
                    box.right -= arrowHeight;
                    break;
                default:
                    box.bottom -= arrowHeight;
                    break;
            }
        }
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        if (arrow) {
            float half = arrowWidth / 2f;
            Path tip = new Path();
            if (arrowDirection == ARROW_LEFT || arrowDirection == ARROW_RIGHT) {
                float c = box.top + arrowCenter(box.height());
                float edge = arrowDirection == ARROW_LEFT ? box.left : box.right;
                float point = arrowDirection == ARROW_LEFT ? box.left - arrowHeight : box.right + arrowHeight;
                tip.moveTo(edge, c - half);
                tip.lineTo(point, c);
                tip.lineTo(edge, c + half);
            } else {
                float c = box.left + arrowCenter(box.width());
                float edge = arrowDirection == ARROW_TOP ? box.top : box.bottom;
                float point = arrowDirection == ARROW_TOP ? box.top - arrowHeight : box.bottom + arrowHeight;
                tip.moveTo(c - half, edge);
                tip.lineTo(c, point);
                tip.lineTo(c + half, edge);
            }
            tip.close();
            path.op(tip, Path.Op.UNION);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        if (shadowRadius > 0) {
            fillPaint.setShadowLayer(shadowRadius, 0, shadowDy, shadowColor);
        } else {
            fillPaint.clearShadowLayer();
        }
        canvas.drawPath(path, fillPaint);
        if (strokeWidth > 0) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawPath(path, strokePaint);
        }
        super.onDraw(canvas);
    }
}
