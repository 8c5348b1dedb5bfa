/*
 * Wraps a circle progress widget as an AJX view. Every ViewExtension call is handed to the single
 * CircleChartProperty built in the constructor: binding to a DOM node, and size, style and
 * attribute writes and reads. The draw, onDraw and onLayout methods run the base widget's work and
 * call the property's hooks around it or after it. Each method first asks the instant runtime
 * whether its key has a replacement; if so it dispatches there and skips its own body.
 * AppMethodBeat.i and o bracket every method with one id, on the early-return path too.
 */
package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.widget.circleprogress.CircleProgress;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.CircleChartProperty;

/**
 * The lint check is silenced because the only constructor takes an IAjxContext rather than the
 * standard Context and AttributeSet forms, so this view is built in code and not inflated from
 * layout XML.
 */
@SuppressLint("ViewConstructor")
public class Ajx3CircleChart extends CircleProgress implements ViewExtension {
    /**
     * Read by every method of the class; when AndroidInstantRuntime.support accepts it for a
     * method's key, that call goes to ipc$dispatch with this and the arguments packed into an
     * Object array.
     */
    private static transient IpChange $ipChange;

    /**
     * Assigned only in the constructor, and every delegating method dereferences it without a null
     * check, so it holds all AJX-side state of this view.
     */
    private BaseProperty mProperty;

    public Ajx3CircleChart(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(73074);
        // Created after super() returns so the property can be handed this view together with the
        // AJX context.
        mProperty = new CircleChartProperty(this, context);
        AppMethodBeat.o(73074);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(73081);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1072225597")) {
            change.ipc$dispatch("1072225597", new Object[]{this, canvas});
            // Ending the trace before returning keeps each i call paired with an o call for this
            // id, also when the runtime takes over the method.
            AppMethodBeat.o(73081);
            return;
        }
        mProperty.beforeDraw(canvas);
        super.draw(canvas);
        mProperty.afterDraw(canvas);
        AppMethodBeat.o(73081);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(73078);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "245546236")) {
            change.ipc$dispatch("245546236", new Object[]{this, canvas});
            AppMethodBeat.o(73078);
            return;
        }
        // The base widget paints first, so anything the property draws lands on top of the
        // progress circle.
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
        AppMethodBeat.o(73078);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(73076);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-470326127")) {
            change.ipc$dispatch("-470326127", new Object[]{this, changed, l, t, r, b});
            AppMethodBeat.o(73076);
            return;
        }
        // Base layout runs first, then the property receives the same changed flag and edges l, t,
        // r and b.
        super.onLayout(changed, l, t, r, b);
        mProperty.onLayout(changed, l, t, r, b);
        AppMethodBeat.o(73076);
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        AppMethodBeat.i(73083);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1361821081")) {
            change.ipc$dispatch("-1361821081", new Object[]{this, ajxDomNode});
            AppMethodBeat.o(73083);
            return;
        }
        // The DOM node is passed straight through; this view keeps no node reference of its own.
        mProperty.bind(ajxDomNode);
        AppMethodBeat.o(73083);
    }

    @Override
    public void bindStrictly(long j) {
        AppMethodBeat.i(73082);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1876548021")) {
            change.ipc$dispatch("-1876548021", new Object[]{this, j});
            AppMethodBeat.o(73082);
            return;
        }
        mProperty.bindStrictly(j);
        AppMethodBeat.o(73082);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(73084);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1990123881")) {
            change.ipc$dispatch("1990123881", new Object[]{this});
            AppMethodBeat.o(73084);
            return;
        }
        mProperty.updateDiffProperty();
        AppMethodBeat.o(73084);
    }

    @Override
    public void setSize(String key, float widthValue, boolean isRelative, boolean isParentRelative, boolean isInBatchUpdate, boolean fromNative) {
        AppMethodBeat.i(73085);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1115258523")) {
            change.ipc$dispatch("1115258523", new Object[]{this, key, widthValue, isRelative, isParentRelative, isInBatchUpdate, fromNative});
            AppMethodBeat.o(73085);
            return;
        }
        // The setSize name maps onto updateSize, with key, value and all four flags passed in the
        // same order.
        mProperty.updateSize(key, widthValue, isRelative, isParentRelative, isInBatchUpdate, fromNative);
        AppMethodBeat.o(73085);
    }

    @Override
    public float getSize(String key) {
        AppMethodBeat.i(73086);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1502885695")) {
            // The dispatcher returns an Object, which is cast to Float and unboxed to the
            // primitive return type.
            float result = (Float) change.ipc$dispatch("-1502885695", new Object[]{this, key});
            AppMethodBeat.o(73086);
            return result;
        }
        float size = mProperty.getSize(key);
        AppMethodBeat.o(73086);
        return size;
    }

    @Override
    public void setStyle(int displayUnit, int attribute, Object value, boolean inherit, boolean async, boolean isInBatchUpdate, boolean fromNative) {
        AppMethodBeat.i(73088);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1891538727")) {
            change.ipc$dispatch("-1891538727", new Object[]{this, displayUnit, attribute, value, inherit, async, isInBatchUpdate, fromNative});
            AppMethodBeat.o(73088);
            return;
        }
        // Style writes go to updateStyle with the unit, attribute id, value and every flag in
        // their original order.
        mProperty.updateStyle(displayUnit, attribute, value, inherit, async, isInBatchUpdate, fromNative);
        AppMethodBeat.o(73088);
    }

    @Override
    public Object getStyle(int displayUnit) {
        AppMethodBeat.i(73089);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1737914400")) {
            Object result = change.ipc$dispatch("-1737914400", new Object[]{this, displayUnit});
            AppMethodBeat.o(73089);
            return result;
        }
        Object style = mProperty.getStyle(displayUnit);
        AppMethodBeat.o(73089);
        return style;
    }

    @Override
    public void setAttribute(String key, Object value, boolean isInBatchUpdate, boolean isUINode, boolean fromNative, boolean fromAjx) {
        AppMethodBeat.i(73090);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1855608440")) {
            change.ipc$dispatch("1855608440", new Object[]{this, key, value, isInBatchUpdate, isUINode, fromNative, fromAjx});
            AppMethodBeat.o(73090);
            return;
        }
        // Attribute writes go to updateAttribute, keeping the order of the three source and batch
        // flags.
        mProperty.updateAttribute(key, value, isInBatchUpdate, isUINode, fromNative, fromAjx);
        AppMethodBeat.o(73090);
    }

    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(73091);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1264362334")) {
            Object result = change.ipc$dispatch("-1264362334", new Object[]{this, key});
            AppMethodBeat.o(73091);
            return result;
        }
        Object attribute = mProperty.getAttribute(key);
        AppMethodBeat.o(73091);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(73092);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-692494104")) {
            BaseProperty result = (BaseProperty) change.ipc$dispatch("-692494104", new Object[]{this});
            AppMethodBeat.o(73092);
            return result;
        }
        // Returns the same instance set in the constructor, so callers change this view's state
        // through it.
        BaseProperty property = mProperty;
        AppMethodBeat.o(73092);
        return property;
    }
}
