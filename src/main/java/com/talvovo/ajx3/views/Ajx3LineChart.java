package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * Line chart element of AJX pages. Registered by AjxInit as the "linechart" tag.
 */
@SuppressLint("ViewConstructor")
public class Ajx3LineChart extends View implements ViewExtension {
    public BaseProperty<Ajx3LineChart> mProperty;

    public Ajx3LineChart(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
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
