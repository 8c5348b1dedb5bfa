package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.ScaleImgProperty;

/**
 * Image element of AJX pages that the user can pinch to zoom while its "scalable" attribute is on (see ScaleImgProperty). Registered by AjxInit as the "scaleimg" tag.
 */
@SuppressLint("ViewConstructor")
public class AjxScaleImg extends ImageView implements ViewExtension {
    public ScaleImgProperty mProperty;
    private final ScaleGestureDetector mScaleDetector;
    private boolean mScalable;
    private float mScale = 1f;

    public AjxScaleImg(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new ScaleImgProperty(this, context);
        mScaleDetector = new ScaleGestureDetector(context.getNativeContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        mScale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), 4f));
                        setScaleX(mScale);
                        setScaleY(mScale);
                        return true;
                    }
                });
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public void bind(AjxDomNode node) {
        mProperty.bind(node);
    }

    @Override
    public void bindStrictly(long nodeId) {
        mProperty.bindStrictly(nodeId);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }

    @Override
    public void setSize(String key, float size, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout) {
        mProperty.updateSize(key, size, isPrivate, isAnimation, isSetLayout, isNeedRequestLayout);
    }

    @Override
    public float getSize(String key) {
        return mProperty.getSize(key);
    }

    @Override
    public void setStyle(int key, int type, Object value, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout) {
        mProperty.updateStyle(key, type, value, isPrivate, isAnimation, isSetLayout, isNeedRequestLayout);
    }

    @Override
    public Object getStyle(int key) {
        return mProperty.getStyle(key);
    }

    @Override
    public void setAttribute(String key, Object value, boolean isPrivate, boolean isAnimation, boolean isSetLayout, boolean isNeedRequestLayout) {
        mProperty.updateAttribute(key, value, isPrivate, isAnimation, isSetLayout, isNeedRequestLayout);
    }

    @Override
    public Object getAttribute(String key) {
        return mProperty.getAttribute(key);
    }

    public void enableScale() {
        mScalable = true;
    }

    public void disableScale() {
        mScalable = false;
    }

    /** Back to the unscaled image. */
    public void reset() {
        mScale = 1f;
        setScaleX(1f);
        setScaleY(1f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScalable) {
            mScaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        mProperty.dispatchBeforeDraw(canvas);
        super.draw(canvas);
        mProperty.dispatchAfterDraw(canvas);
    }
}
