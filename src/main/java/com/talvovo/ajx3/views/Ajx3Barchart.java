package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import org.json.JSONArray;

import unnamed.BarchartProperty;

/**
 * Bar chart element of AJX pages: one bar per value of its "barchartData" (see BarchartProperty), scaled to the largest value. Registered by AjxInit as the "barchart" tag.
 */
@SuppressLint("ViewConstructor")
public class Ajx3Barchart extends View implements ViewExtension {
    public BarchartProperty mProperty;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private JSONArray mData;

    public Ajx3Barchart(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BarchartProperty(this, context);
        mPaint.setColor(Color.parseColor("#3385FF"));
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

    public void setData(JSONArray data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.length() == 0) {
            return;
        }
        double max = maxOf(mData);
        if (max <= 0) {
            return;
        }
        int count = mData.length();
        float slot = (float) getWidth() / count;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < count; i++) {
            float height = (float) (mData.optDouble(i, 0) / max * getHeight());
            float left = slot * i + (slot - barWidth) / 2;
            canvas.drawRect(left, getHeight() - height, left + barWidth, getHeight(), mPaint);
        }
    }

    /** The largest of the chart's values (0 when none is positive): the top of the chart. */
    static double maxOf(JSONArray data) {
        double max = 0;
        for (int i = 0; i < data.length(); i++) {
            max = Math.max(max, data.optDouble(i, 0));
        }
        return max;
    }
}
