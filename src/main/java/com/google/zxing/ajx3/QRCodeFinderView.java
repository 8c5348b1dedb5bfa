package com.google.zxing.ajx3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 取景框视图：框外画遮罩色，框上画边框图，框内上下移动扫描线
 */
public class QRCodeFinderView extends View implements IQRCodeFinderView {

    private static final long ANIMATION_DELAY = 16L;
    private static final int SCAN_LINE_STEP = 6;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StateChangedHandler stateChangedHandler;
    private Drawable frameDrawable;
    private Drawable scanLineDrawable;
    /** -1 表示未设置：宽高取短边的 3/5，位置居中 */
    private int framingLeft = -1;
    private int framingTop = -1;
    private int framingWidth = -1;
    private int framingHeight = -1;
    private Rect frameRect;
    private int scanLineOffset;

    public QRCodeFinderView(Context context) {
        super(context);
        maskPaint.setColor(0x60000000);
    }

    @Override
    public void setStateChangedListner(StateChangedHandler handler) {
        this.stateChangedHandler = handler;
        if (handler != null && frameRect != null) {
            handler.onFrameRectChanged(new Rect(frameRect));
        }
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setFrameDrawable(Drawable drawable) {
        frameDrawable = drawable;
        invalidate();
    }

    public void setScanLineDrawable(Drawable drawable) {
        scanLineDrawable = drawable;
        invalidate();
    }

    public void setFraming(int left, int top, int width, int height) {
        framingLeft = left;
        framingTop = top;
        framingWidth = width;
        framingHeight = height;
        updateFrameRect(getWidth(), getHeight());
    }

    /**
     * 当前取景框（视图坐标），视图未布局时为 null
     */
    public Rect getFrameRect() {
        return frameRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrameRect(w, h);
    }

    private void updateFrameRect(int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int side = Math.min(viewWidth, viewHeight) * 3 / 5;
        int width = framingWidth > 0 ? Math.min(framingWidth, viewWidth) : side;
        int height = framingHeight > 0 ? Math.min(framingHeight, viewHeight) : side;
        int left = framingLeft >= 0 ? framingLeft : (viewWidth - width) / 2;
        int top = framingTop >= 0 ? framingTop : (viewHeight - height) / 2;
        Rect rect = new Rect(left, top, left + width, top + height);
        if (!rect.equals(frameRect)) {
            frameRect = rect;
            scanLineOffset = 0;
            if (stateChangedHandler != null) {
                stateChangedHandler.onFrameRectChanged(new Rect(rect));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = frameRect;
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        if (frameDrawable != null) {
            frameDrawable.setBounds(frame);
            frameDrawable.draw(canvas);
        }
        if (scanLineDrawable != null) {
            int lineHeight = Math.max(1, scanLineDrawable.getIntrinsicHeight());
            int top = frame.top + scanLineOffset;
            scanLineDrawable.setBounds(frame.left, top, frame.right, Math.min(top + lineHeight, frame.bottom));
            scanLineDrawable.draw(canvas);
            scanLineOffset += SCAN_LINE_STEP;
            if (frame.top + scanLineOffset >= frame.bottom) {
                scanLineOffset = 0;
            }
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
