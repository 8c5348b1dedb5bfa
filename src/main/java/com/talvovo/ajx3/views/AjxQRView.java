/*
 * Exposes a QR scanning view to AJX as a view extension whose public name constant is scan. The
 * constructor creates an AjxQRViewProperty for the view, and every binding, size, attribute and
 * style call, as well as each getter, is forwarded unchanged to that property. When
 * AndroidInstantRuntime.support reports a handler for a method's key, that method passes its
 * arguments to $ipChange.ipc$dispatch and returns instead of forwarding.
 */
package com.talvovo.ajx3.views;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.google.zxing.ajx3.QRView;

import unnamed.AjxQRViewProperty;

public class AjxQRView extends QRView implements ViewExtension {
    private static transient IpChange $ipChange;

    public static final String NAME = "scan";
    /**
     * Holds the view's AJX state; created once in the constructor and never replaced, so every
     * forwarded call reaches the same object.
     */
    private final BaseProperty mProperty;

    public AjxQRView(@NonNull IAjxContext context) {
        // The QRView base is built from the native Android context, while the property keeps the
        // AJX context.
        super(context.getNativeContext());
        mProperty = new AjxQRViewProperty(this, context);
    }

    @Override
    public void bind(AjxDomNode domNode) {
        if (AndroidInstantRuntime.support($ipChange, "-1078825700")) {
            $ipChange.ipc$dispatch("-1078825700", new Object[]{this, domNode});
            return;
        }
        // Binding goes to the property, which keeps the DOM node for this view.
        mProperty.bind(domNode);
    }

    @Override
    public void bindStrictly(long nativeNode) {
        if (AndroidInstantRuntime.support($ipChange, "418036982")) {
            $ipChange.ipc$dispatch("418036982", new Object[]{this, Long.valueOf(nativeNode)});
            return;
        }
        mProperty.bindStrictly(nativeNode);
    }

    @Override
    public float getSize(String key) {
        if (AndroidInstantRuntime.support($ipChange, "1082439404")) {
            return ((Float) $ipChange.ipc$dispatch("1082439404", new Object[]{this, key})).floatValue();
        }
        // Size lookups are answered by the property rather than by the view itself.
        return mProperty.getSize(key);
    }

    @Override
    public void setSize(String key, float size, boolean isNumber, boolean immediately, boolean updateEarly, boolean isPrivate) {
        if (AndroidInstantRuntime.support($ipChange, "-1574587568")) {
            $ipChange.ipc$dispatch("-1574587568", new Object[]{this, key, Float.valueOf(size), Boolean.valueOf(isNumber), Boolean.valueOf(immediately), Boolean.valueOf(updateEarly), Boolean.valueOf(isPrivate)});
            return;
        }
        // setSize on the extension interface maps to the property's updateSize, with the arguments
        // in the same order.
        mProperty.updateSize(key, size, isNumber, immediately, updateEarly, isPrivate);
    }

    @Override
    public void updateDiffProperty() {
        if (AndroidInstantRuntime.support($ipChange, "-485180002")) {
            $ipChange.ipc$dispatch("-485180002", new Object[]{this});
            return;
        }
        mProperty.updateDiffProperty();
    }

    @Override
    public void setAttribute(String key, Object value, boolean isStr, boolean immediately, boolean updateEarly, boolean isPrivate) {
        if (AndroidInstantRuntime.support($ipChange, "226026861")) {
            $ipChange.ipc$dispatch("226026861", new Object[]{this, key, value, Boolean.valueOf(isStr), Boolean.valueOf(immediately), Boolean.valueOf(updateEarly), Boolean.valueOf(isPrivate)});
            return;
        }
        // All six arguments pass through unchanged, including isStr and the timing flags.
        mProperty.updateAttribute(key, value,
                isStr, immediately, updateEarly, isPrivate);
    }

    @Override
    public Object getAttribute(String key) {
        if (AndroidInstantRuntime.support($ipChange, "-1081440115")) {
            return $ipChange.ipc$dispatch("-1081440115", new Object[]{this, key});
        }
        return mProperty.getAttribute(key);
    }

    @Override
    public void setStyle(int key, int type, Object value, boolean immediately, boolean updateEarly, boolean syncFlexNode, boolean isPrivate) {
        if (AndroidInstantRuntime.support($ipChange, "-1263319986")) {
            $ipChange.ipc$dispatch("-1263319986", new Object[]{this, Integer.valueOf(key), Integer.valueOf(type), value, Boolean.valueOf(immediately), Boolean.valueOf(updateEarly), Boolean.valueOf(syncFlexNode), Boolean.valueOf(isPrivate)});
            return;
        }
        // Both the style key and its type go to the property along with the timing and flex-node
        // flags.
        mProperty.updateStyle(key, type, value,
                immediately, updateEarly, syncFlexNode, isPrivate);
    }

    @Override
    public Object getStyle(int key) {
        if (AndroidInstantRuntime.support($ipChange, "1097752341")) {
            return $ipChange.ipc$dispatch("1097752341", new Object[]{this, Integer.valueOf(key)});
        }
        return mProperty.getStyle(key);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (AndroidInstantRuntime.support($ipChange, "-1535303961")) {
            $ipChange.ipc$dispatch("-1535303961", new Object[]{this, canvas});
            return;
        }
        // The QR view draws first, so whatever the property draws lands on top of it.
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }

    @Override
    public BaseProperty getProperty() {
        if (AndroidInstantRuntime.support($ipChange, "-855367907")) {
            return (BaseProperty) $ipChange.ipc$dispatch("-855367907", new Object[]{this});
        }
        // Returns the instance created in the constructor.
        return mProperty;
    }

}
