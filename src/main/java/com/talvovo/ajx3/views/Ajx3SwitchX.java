/*
 * Gives SwitchView the Ajx3 view contract, sending each overridden ViewExtension call to a
 * SwitchProperty2 kept in mProperty, which owns the binding, attribute, size, style and diff
 * logic. Getters return whatever the property reports, and setters pass their keys, values and
 * four flags through in order. Layout and drawing let the superclass work first, and draw also
 * runs property hooks before and after it. Each method consults the static IpChange hook first and
 * returns its result when it claims the call. Each method pairs AppMethodBeat.i with
 * AppMethodBeat.o under its own number on both exit paths.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.SwitchProperty2;

/**
 * Same delegation as Ajx3Switch, built on SwitchView and backed by a SwitchProperty2. Its only
 * constructor takes an IAjxContext, so it cannot be inflated from XML.
 */
public class Ajx3SwitchX extends SwitchView implements ViewExtension {
    /**
     * One hook for the whole class; it is read into a local in each method, so its value at the
     * moment of the check decides whether that call is dispatched.
     */
    private static transient IpChange $ipChange;
    /**
     * Public and non-final, assigned only in the constructor; every method dereferences it
     * directly, so it must stay non-null for the view's lifetime.
     */
    public BaseProperty mProperty;

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        AppMethodBeat.i(92077);
        IpChange ipChange = $ipChange;
        // A supported key sends this and the arguments to the hook and skips the property
        // entirely, with the trace exit recorded before the early return.
        if (AndroidInstantRuntime.support(ipChange, "1435937521")) {
            ipChange.ipc$dispatch("1435937521", new Object[]{this, ajxDomNode});
            AppMethodBeat.o(92077);
            return;
        }
        this.mProperty.bind(ajxDomNode);
        AppMethodBeat.o(92077);
    }

    @Override
    public void bindStrictly(long nodeId) {
        AppMethodBeat.i(92075);
        IpChange ipChange = $ipChange;
        // The long node id is boxed into the argument array for the hook; otherwise the property
        // binds to it directly.
        if (AndroidInstantRuntime.support(ipChange, "-2023367551")) {
            ipChange.ipc$dispatch("-2023367551", new Object[]{this, nodeId});
            AppMethodBeat.o(92075);
            return;
        }
        this.mProperty.bindStrictly(nodeId);
        AppMethodBeat.o(92075);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(92074);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1596889229")) {
            ipChange.ipc$dispatch("-1596889229", new Object[]{this, canvas});
            AppMethodBeat.o(92074);
            return;
        }
        // Calling beforeDraw ahead of super.draw and afterDraw after it lets the property set up
        // and restore or overlay canvas state around the view's full drawing pass.
        this.mProperty.beforeDraw(canvas);
        super.draw(canvas);
        this.mProperty.afterDraw(canvas);
        AppMethodBeat.o(92074);
    }

    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(92089);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-433191592")) {
            // The hook's result is returned as is, so it must fit whatever callers of getAttribute
            // expect.
            Object result = ipChange.ipc$dispatch("-433191592", new Object[]{this, key});
            AppMethodBeat.o(92089);
            return result;
        }
        Object attribute = this.mProperty.getAttribute(key);
        AppMethodBeat.o(92089);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(92091);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1990991986")) {
            // The hook's result is cast to BaseProperty, so a hook claiming this key must return
            // that type or a ClassCastException follows.
            BaseProperty property = (BaseProperty) ipChange.ipc$dispatch("1990991986", new Object[]{this});
            AppMethodBeat.o(92091);
            return property;
        }
        BaseProperty property = this.mProperty;
        AppMethodBeat.o(92091);
        return property;
    }

    @Override
    public float getSize(String key) {
        AppMethodBeat.i(92081);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "762174967")) {
            // Casting to Float then unboxing means the hook has to return a non-null Float for
            // this key.
            float floatValue = (Float) ipChange.ipc$dispatch("762174967", new Object[]{this, key});
            AppMethodBeat.o(92081);
            return floatValue;
        }
        float size = this.mProperty.getSize(key);
        AppMethodBeat.o(92081);
        return size;
    }

    @Override
    public Object getStyle(int styleKey) {
        AppMethodBeat.i(92085);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-240510614")) {
            Object result = ipChange.ipc$dispatch("-240510614", new Object[]{this, styleKey});
            AppMethodBeat.o(92085);
            return result;
        }
        Object style = this.mProperty.getStyle(styleKey);
        AppMethodBeat.o(92085);
        return style;
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(92073);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-678325838")) {
            ipChange.ipc$dispatch("-678325838", new Object[]{this, canvas});
            AppMethodBeat.o(92073);
            return;
        }
        // The property draws after SwitchView's own onDraw, so its output appears above the
        // switch.
        super.onDraw(canvas);
        this.mProperty.onDraw(canvas);
        AppMethodBeat.o(92073);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(92071);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-617145657")) {
            ipChange.ipc$dispatch("-617145657", new Object[]{this, changed, left, top, right, bottom});
            AppMethodBeat.o(92071);
            return;
        }
        // The property is notified with the same changed flag and bounds only after the superclass
        // has laid out the view.
        super.onLayout(changed, left, top, right, bottom);
        this.mProperty.onLayout(changed, left, top, right, bottom);
        AppMethodBeat.o(92071);
    }

    @Override
    public void setAttribute(String key, Object value, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        AppMethodBeat.i(92087);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2012565630")) {
            ipChange.ipc$dispatch("-2012565630", new Object[]{this, key, value, firstFlag, secondFlag, thirdFlag, fourthFlag});
            AppMethodBeat.o(92087);
            return;
        }
        // Writing an attribute becomes updateAttribute on the property; this class keeps no copy,
        // so getAttribute reads back through the property.
        this.mProperty.updateAttribute(key, value, firstFlag, secondFlag, thirdFlag, fourthFlag);
        AppMethodBeat.o(92087);
    }

    @Override
    public void setSize(String key, float size, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        AppMethodBeat.i(92079);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-22922459")) {
            ipChange.ipc$dispatch("-22922459", new Object[]{this, key, size, firstFlag, secondFlag, thirdFlag, fourthFlag});
            AppMethodBeat.o(92079);
            return;
        }
        // Sizes are stored through the property, and getSize reads them back from there.
        this.mProperty.updateSize(key, size, firstFlag, secondFlag, thirdFlag, fourthFlag);
        AppMethodBeat.o(92079);
    }

    @Override
    public void setStyle(int firstKey, int secondKey, Object value, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        AppMethodBeat.i(92083);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-466801949")) {
            ipChange.ipc$dispatch("-466801949", new Object[]{this, firstKey, secondKey, value, firstFlag, secondFlag, thirdFlag, fourthFlag});
            AppMethodBeat.o(92083);
            return;
        }
        // Both integer keys, the value and the four flags reach the property unchanged; getStyle
        // takes only one key, so reading back depends on how the property combines them.
        this.mProperty.updateStyle(firstKey, secondKey, value, firstFlag, secondFlag, thirdFlag, fourthFlag);
        AppMethodBeat.o(92083);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(92078);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "484875507")) {
            ipChange.ipc$dispatch("484875507", new Object[]{this});
            AppMethodBeat.o(92078);
            return;
        }
        // Diff application belongs entirely to the property.
        this.mProperty.updateDiffProperty();
        AppMethodBeat.o(92078);
    }

    public Ajx3SwitchX(@NonNull IAjxContext iAjxContext) {
        // The Android Context passed to SwitchView comes from the Ajx context; since super must
        // run first, the constructor trace starts after it.
        super(iAjxContext.getNativeContext());
        AppMethodBeat.i(92070);
        // The property is built after super returns, so it gets a fully constructed view; any
        // method called before this assignment would find mProperty null.
        this.mProperty = new SwitchProperty2(this, iAjxContext);
        AppMethodBeat.o(92070);
    }
}
