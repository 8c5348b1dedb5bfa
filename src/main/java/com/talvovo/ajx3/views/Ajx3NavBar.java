package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * Navigation bar element of AJX pages: shows its "title" attribute in the middle. Registered by
 * AjxInit as the "navbar" tag.
 */
@SuppressLint("ViewConstructor")
public class Ajx3NavBar extends FrameLayout implements ViewExtension {
    public BaseProperty<Ajx3NavBar> mProperty;
    private final TextView mTitleView;

    public Ajx3NavBar(IAjxContext context) {
        super(context.getNativeContext());
        mTitleView = new TextView(context.getNativeContext());
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProperty = new BaseProperty<Ajx3NavBar>(this, context) {
            @Override
            public void updateAttribute(String key, Object value) {
                if ("title".equals(key)) {
                    mTitleView.setText((String) value);
                } else {
                    super.updateAttribute(key, value);
                }
            }
        };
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
}
