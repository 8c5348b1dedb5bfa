/*
 * Adapts the AmapSwitch widget to the Ajx3 view contract by forwarding each overridden
 * ViewExtension call to the SwitchProperty held in mProperty. These calls cover binding to a DOM
 * node, reading and writing attributes, sizes and styles, and applying diffed updates. Drawing and
 * layout do the switch's own work and let the property add to it, with draw wrapped on both sides.
 * Every method first offers the call to the static IpChange hook and returns early when the hook
 * claims it. Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o under one
 * number, so tracing sees a matching exit on every return path.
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
import com.talvovo.widget.ui.AmapSwitch;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.SwitchProperty;

/**
 * Lint's ViewConstructor check is silenced because the only constructor takes an IAjxContext
 * instead of the Context-based signatures that layout inflation looks for.
 */
@SuppressLint({"ViewConstructor"})
public class Ajx3Switch extends AmapSwitch implements ViewExtension {
    // Shared by all instances; each method reads it into a local and asks
    // AndroidInstantRuntime.support whether it handles that method's key before running the normal
    // body.
    private static transient IpChange $ipChange;
    // Set once in the constructor and used by every delegating method without a null check, so
    // replacing it redirects all later attribute, style, size, layout and draw handling to the new
    // property.
    public BaseProperty mProperty;

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        AppMethodBeat.i(40615);
        IpChange ipChange = $ipChange;
        // When the hook supports this key, the arguments are packed with this as the first element
        // and the hook's handling replaces the delegation below; AppMethodBeat.o is still called
        // before returning so the trace entry stays paired.
        if (AndroidInstantRuntime.support(ipChange, "-1382780747")) {
            ipChange.ipc$dispatch("-1382780747", new Object[]{this, ajxDomNode});
            AppMethodBeat.o(40615);
            return;
        }
        this.mProperty.bind(ajxDomNode);
        AppMethodBeat.o(40615);
    }

    @Override
    public void bindStrictly(long nodeId) {
        AppMethodBeat.i(40612);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1623998013")) {
            ipChange.ipc$dispatch("1623998013", new Object[]{this, nodeId});
            AppMethodBeat.o(40612);
            return;
        }
        this.mProperty.bindStrictly(nodeId);
        AppMethodBeat.o(40612);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(40602);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2011901649")) {
            ipChange.ipc$dispatch("-2011901649", new Object[]{this, canvas});
            AppMethodBeat.o(40602);
            return;
        }
        // The property runs before and after super.draw, so whatever it does to the canvas
        // surrounds the switch's own rendering, children included.
        this.mProperty.beforeDraw(canvas);
        super.draw(canvas);
        this.mProperty.afterDraw(canvas);
        AppMethodBeat.o(40602);
    }

    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(40686);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1914111980")) {
            // The hook's result is passed back unchanged, so its type must match what callers of
            // getAttribute expect.
            Object result = ipChange.ipc$dispatch("-1914111980", new Object[]{this, key});
            AppMethodBeat.o(40686);
            return result;
        }
        Object attribute = this.mProperty.getAttribute(key);
        AppMethodBeat.o(40686);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(40690);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211194422")) {
            BaseProperty property = (BaseProperty) ipChange.ipc$dispatch("1211194422", new Object[]{this});
            AppMethodBeat.o(40690);
            return property;
        }
        BaseProperty property = this.mProperty;
        AppMethodBeat.o(40690);
        return property;
    }

    @Override
    public float getSize(String key) {
        AppMethodBeat.i(40638);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-343702093")) {
            // The hook's Object is cast to Float and unboxed, so a hook handling this key must
            // return a non-null Float or this line throws.
            float floatValue = (Float) ipChange.ipc$dispatch("-343702093", new Object[]{this, key});
            AppMethodBeat.o(40638);
            return floatValue;
        }
        float size = this.mProperty.getSize(key);
        AppMethodBeat.o(40638);
        return size;
    }

    @Override
    public Object getStyle(int styleKey) {
        AppMethodBeat.i(40666);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-162961106")) {
            Object result = ipChange.ipc$dispatch("-162961106", new Object[]{this, styleKey});
            AppMethodBeat.o(40666);
            return result;
        }
        Object style = this.mProperty.getStyle(styleKey);
        AppMethodBeat.o(40666);
        return style;
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(40588);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-73302930")) {
            ipChange.ipc$dispatch("-73302930", new Object[]{this, canvas});
            AppMethodBeat.o(40588);
            return;
        }
        // The switch paints first, so anything the property draws in onDraw lands on top of it.
        super.onDraw(canvas);
        this.mProperty.onDraw(canvas);
        AppMethodBeat.o(40588);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(40574);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264747389")) {
            ipChange.ipc$dispatch("-1264747389", new Object[]{this, changed, left, top, right, bottom});
            AppMethodBeat.o(40574);
            return;
        }
        // Layout of the switch finishes first, so the property receives the same bounds after the
        // superclass has positioned the view.
        super.onLayout(changed, left, top, right, bottom);
        this.mProperty.onLayout(changed, left, top, right, bottom);
        AppMethodBeat.o(40574);
    }

    @Override
    public void setAttribute(String key, Object value, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        AppMethodBeat.i(40676);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-635039162")) {
            ipChange.ipc$dispatch("-635039162", new Object[]{this, key, value, firstFlag, secondFlag, thirdFlag, fourthFlag});
            AppMethodBeat.o(40676);
            return;
        }
        // The setter maps to the property's update method, passing the four flags through in the
        // same order without reading them here.
        this.mProperty.updateAttribute(key, value, firstFlag, secondFlag, thirdFlag, fourthFlag);
        AppMethodBeat.o(40676);
    }

    @Override
    public void setSize(String key, float size, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        AppMethodBeat.i(40631);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-3405591")) {
            ipChange.ipc$dispatch("-3405591", new Object[]{this, key, size, firstFlag, secondFlag, thirdFlag, fourthFlag});
            AppMethodBeat.o(40631);
            return;
        }
        this.mProperty.updateSize(key, size, firstFlag, secondFlag, thirdFlag, fourthFlag);
        AppMethodBeat.o(40631);
    }

    @Override
    public void setStyle(int firstKey, int secondKey, Object value, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        AppMethodBeat.i(40656);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1109039015")) {
            ipChange.ipc$dispatch("1109039015", new Object[]{this, firstKey, secondKey, value, firstFlag, secondFlag, thirdFlag, fourthFlag});
            AppMethodBeat.o(40656);
            return;
        }
        // Both integer keys and the value go through untouched; resolving which style they name is
        // left to the property.
        this.mProperty.updateStyle(firstKey, secondKey, value, firstFlag, secondFlag, thirdFlag, fourthFlag);
        AppMethodBeat.o(40656);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(40620);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-98307913")) {
            ipChange.ipc$dispatch("-98307913", new Object[]{this});
            AppMethodBeat.o(40620);
            return;
        }
        this.mProperty.updateDiffProperty();
        AppMethodBeat.o(40620);
    }

    public Ajx3Switch(@NonNull IAjxContext iAjxContext) {
        // The superclass needs an Android Context, taken from the Ajx context; this call must come
        // first, which is why tracing starts only after it.
        super(iAjxContext.getNativeContext());
        AppMethodBeat.i(40559);
        // The property is built after super returns, so it receives a fully constructed view
        // together with the same Ajx context.
        this.mProperty = new SwitchProperty(this, iAjxContext);
        AppMethodBeat.o(40559);
    }
}
