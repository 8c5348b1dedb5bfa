/*
 * Draws a translucent black overlay over the whole view with a rounded-rectangle hole, then
 * outlines that hole. setOffset and setSize store the hole's top-left corner and size, and they
 * schedule a redraw only when a value changes. On each draw, the hole rectangle is rebuilt from
 * those values, with its size clamped to the canvas. getMaskRect returns that same RectF, so it
 * holds the rectangle of the last drawn frame.
 */
package com.talvovo.ajx3.ocr.cameraview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MaskProvider;

public class MaskView extends View implements MaskProvider {
    public RectF maskRect;
    public Paint paint;
    /**
     * Holds -1 until setSize is called, and that -1 passes through the clamp in updateMaskRect
     * unchanged.
     */
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    /**
     * 0x99 is 153 of 255, so the overlay is about 60% opaque.
     */
    public int maskAlpha;
    public int cornerRadius;
    public int strokeWidth;
    public int strokeColor;
    public PorterDuffXfermode xfermode;

    public MaskView(@NonNull Context context) {
        this(context, null);
    }

    public MaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 20;
        maskRect = new RectF();
        maskAlpha = 0x99;
        offsetX = 0;
        offsetY = 0;
        width = -1;
        height = -1;
        // Zero is fully transparent in ARGB, so the outline is invisible until this is changed.
        strokeColor = 0;
        strokeWidth = 4;
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initPaint();
    }


    public final void initPaint() {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint();
        setBackgroundColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
    }

    public void setOffset(int offsetX, int offsetY) {
        if (this.offsetX == offsetX && this.offsetY == offsetY) {
            return;
        }
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        postInvalidateOnAnimation();
    }

    public void setSize(int width, int height) {
        if (width == this.width && height == this.height) {
            return;
        }
        this.width = width;
        this.height = height;
        postInvalidateOnAnimation();
    }

    @Override
    public RectF getMaskRect() {
        return maskRect;
    }

    @Override
    public View getMaskView() {
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    public final void drawMask(Canvas canvas) {
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        updateMaskRect(width, height);
        // 先铺满半透明黑色，再用 CLEAR 模式挖出遮罩区域
        final int maskCompute = canvas.saveLayerAlpha(0, 0, width, height, maskAlpha, Canvas.ALL_SAVE_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        canvas.drawRect(0, 0, width, height, paint);
        // CLEAR zeroes the layer's pixels inside the rounded rectangle, so the camera content
        // shows through the hole.
        paint.setXfermode(xfermode);
        canvas.drawRoundRect(maskRect, cornerRadius, cornerRadius, paint);
        // Without this reset, the stroke drawn below would also clear pixels instead of painting
        // them.
        paint.setXfermode(null);
        // Restoring merges the layer onto the canvas at maskAlpha, so the fill's own opaque colour
        // ends up translucent.
        canvas.restoreToCount(maskCompute);

        // The stroke is drawn after the layer is restored, so maskAlpha does not fade it, and
        // hiding the mask leaves the outline visible.
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(maskRect, cornerRadius, cornerRadius, paint);
    }

    public final void updateMaskRect(int width, int height) {
        // The drawn size is clamped to fit the canvas; the stored size is kept. For example,
        // setSize(800, 500) on a 720-wide canvas draws 720 wide.
        int maskWidth = Math.min(width, this.width);
        int maskHeight = Math.min(height, this.height);
        //更新遮罩尺寸
        this.maskRect.left = this.offsetX;
        this.maskRect.top = this.offsetY;
        // The edges are measured from the offset, so a nonzero offset with a full-size width can
        // extend past the canvas edge.
        this.maskRect.right = this.maskRect.left + maskWidth;
        this.maskRect.bottom = this.maskRect.top + maskHeight;
    }

    public void setHiddenMask(boolean isHidden) {
        if (isHidden) {
            // A redraw is requested below, so the change shows on the next frame.
            maskAlpha = 0;
        } else {
            maskAlpha = 0x99;
        }
        postInvalidateOnAnimation();
    }
}
