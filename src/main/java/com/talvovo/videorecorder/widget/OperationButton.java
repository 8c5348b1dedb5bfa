/*
 * Self-drawn circular button sized to its measured width and forced square. onMeasure passes the
 * XML type attribute and the width to setup, which stores them as state and size and derives the
 * radius, centre, stroke width and icon geometry. onDraw then uses state to pick one of two
 * painters, which share one Paint and one Path and reset the path before each shape. Any state
 * other than 0 or 1 draws nothing.
 */
package com.talvovo.videorecorder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvovo.videorecorder.R;

public class OperationButton extends View {
    public float centerX;
    public float centerY;
    public float radius;
    public Paint paint;

    public Path path;

    public int type;
    public int state;
    public int size;
    public float strokeWidth;
    public float iconRadius;

    public RectF arcBounds;


    public OperationButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OperationButton, defStyleAttr, 0);
        // type falls back to 0 when the attribute is absent, and the TypedArray must not be read
        // after recycle.
        type = a.getInt(R.styleable.OperationButton_type, 0);
        a.recycle();
    }

    public final void setup(int state, int size) {
        this.state = state;
        this.size = size;
        // All geometry scales with size; for example, size 120 gives radius 60, centre (60,60),
        // stroke width 2.4 and iconRadius 10.
        radius = size / 2f;
        centerX = radius;
        centerY = radius;

        paint = new Paint();
        path = new Path();
        strokeWidth = size / 50f;
        iconRadius = this.size / 12f;
        // A circle of radius iconRadius to the right of centre, 60..80 by 50..70 for size 120,
        // whose right half forms the arrow's bend.
        arcBounds = new RectF(centerX, centerY - iconRadius, centerX + iconRadius * 2, centerY + iconRadius);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width counts, since the height is overridden to match it.
        setup(type,getMeasuredWidth());
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0: grey button with a curved arrow, 1: white button with a green check mark
        switch (state) {
            case 0:
                drawCamera(canvas);
                break;
            case 1:
                drawAlbum(canvas);
                break;
        }
    }


    private void drawCamera(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(0xEEDCDCDC);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        path.reset();
        // The stroke runs along the bottom to the arc's lower point, sweeps -180 degrees from
        // bottom through right to top, then runs left, forming a U-turn.
        path.moveTo(centerX - iconRadius / 7f, centerY + iconRadius);
        path.lineTo(centerX + iconRadius, centerY + iconRadius);
        path.arcTo(arcBounds, 90, -180);
        path.lineTo(centerX - iconRadius, centerY - iconRadius);

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        path.reset();

        // The filled triangle at the top stroke's left end is a left-pointing arrowhead whose tip
        // lies 1.6 iconRadius left of centre.
        path.moveTo(centerX - iconRadius, (float) (centerY - iconRadius * 1.5));
        path.lineTo(centerX - iconRadius, (float) (centerY - iconRadius / 2.3));
        path.lineTo((float) (centerX - iconRadius * 1.6), centerY - iconRadius);
        path.close();

        canvas.drawPath(path, paint);

    }


    private void drawAlbum(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF00CC00);
        paint.setStrokeWidth(strokeWidth);

        path.reset();
        // The path goes from the left arm down to the bottom vertex, up to the right tip, then
        // back to just above the bottom vertex, and close returns to the start, so the stroked
        // outline shows a thick check mark.
        path.moveTo(centerX - size / 6f, centerY);
        path.lineTo(centerX - size / 21.2f, centerY + size / 7.7f);
        path.lineTo(centerX + size / 4f, centerY - size / 8.5f);
        path.lineTo(centerX - size / 21.2f, centerY + size / 9.4f);
        path.close();

        canvas.drawPath(path, paint);
    }
}
