/*
 * An image element that shows GIF-capable images stretched to its bounds. It hands binding,
 * attribute, size and style calls to an AjxPhotoProperty. The property also gets drawing and
 * layout hooks: beforeDraw and afterDraw around the whole draw, and onDraw and onLayout after the
 * base class has run. Each new drawable clears the view's background.
 */
package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.ViewUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.widget.gif.GifImageView;

/**
 * <p>the img view for ajx3 ,used to show gifImg. </p>
 */

@SuppressLint("ViewConstructor")
public class AjxPhoto extends GifImageView implements ViewExtension {

    /**
     * Created once in the constructor and shared by every delegating method.
     */
    private final AjxPhotoProperty mProperty;

    public AjxPhoto(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        // FIT_XY ignores aspect ratio: a 200x100 image in a 100x100 view is squeezed to half its
        // width.
        setScaleType(ScaleType.FIT_XY);
        mProperty = new AjxPhotoProperty(this, context);
    }

    @Override
    public void bind(AjxDomNode node) {
        mProperty.bind(node);
    }

    @Override
    public void bindStrictly(long nodeId) {
        mProperty.bindStrictly(nodeId);
    }

    /**
     * super.draw runs onDraw, so the property's calls come in the order beforeDraw, onDraw,
     * afterDraw.
     */
    @Override
    public void draw(Canvas canvas) {
        mProperty.beforeDraw(canvas);
        super.draw(canvas);
        mProperty.afterDraw(canvas);
    }

    @Override
    public Object getAttribute(String s) {
        return mProperty.getAttribute(s);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public float getSize(String s) {
        return mProperty.getSize(s);
    }

    @Override
    public Object getStyle(int i) {
        return mProperty.getStyle(i);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once for each attach, asking for a single redraw 100 ms after the view joins a
        // window.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AjxPhoto.this.invalidate();
            }
        }, 100);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mProperty.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setAttribute(String s, Object o, boolean b, boolean b1, boolean b2,
                             boolean b3) {
        // The four flags are passed on in order, the same order as immediate, animation,
        // isSSRProperty and isAutoAdd in the web view's override of this method.
        mProperty.updateAttribute(s, o, b, b1, b2, b3);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // The background is cleared after every drawable change, including a null drawable.
        ViewUtils.setBackground(this, null);
    }

    @Override
    public void setSize(String s, float v, boolean b, boolean b1, boolean b2, boolean b3) {
        mProperty.updateSize(s, v, b, b1, b2, b3);
    }

    @Override
    public void setStyle(int i, int i1, Object o, boolean b, boolean b1,
                         boolean b2, boolean b3
    ) {
        mProperty.updateStyle(i, i1, o, b, b1, b2, b3);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }
}
