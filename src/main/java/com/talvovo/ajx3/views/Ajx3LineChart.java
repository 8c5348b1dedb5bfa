package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Line chart element of AJX pages: its "data" values joined by a line, one point per value in the
 * middle of its slot (as Ajx3Barchart places its bars), scaled to the largest value. Registered by
 * AjxInit as the "linechart" tag.
 */
@SuppressLint("ViewConstructor")
public class Ajx3LineChart extends View implements ViewExtension {
    public BaseProperty<Ajx3LineChart> mProperty;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private JSONArray mData;

    public Ajx3LineChart(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new LineChartProperty(this, context);
        mPaint.setColor(Color.parseColor("#3385FF"));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Only data is handled here, as BarchartProperty handles its chart's data; every other key goes
     * to the base property.
     */
    static class LineChartProperty extends BaseProperty<Ajx3LineChart> {
        LineChartProperty(Ajx3LineChart view, IAjxContext context) {
            super(view, context);
        }

        @Override
        public void updateAttribute(String key, Object value) {
            if (!"data".equals(key)) {
                super.updateAttribute(key, value);
                return;
            }
            // Null, empty or malformed JSON leaves the chart's current data untouched.
            if (value != null && !TextUtils.isEmpty((String) value)) {
                try {
                    mView.setData(new JSONArray((String) value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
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
        double max = Ajx3Barchart.maxOf(mData);
        if (max <= 0) {
            return;
        }
        int count = mData.length();
        float slot = (float) getWidth() / count;
        mPath.reset();
        for (int i = 0; i < count; i++) {
            float x = slot * i + slot / 2;
            float y = (float) (getHeight() - mData.optDouble(i, 0) / max * getHeight());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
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
