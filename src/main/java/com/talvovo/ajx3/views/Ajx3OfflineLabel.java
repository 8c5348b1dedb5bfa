/*
 * Wraps the OfflineLabel view for the ajx3 layer by handing binding, attribute, size and style
 * access, layout and drawing to one OfflineLabelProperty built in the constructor. The view's own
 * state is only that property and a template pointer. setTemplatePtr stores the pointer and
 * applyTempateData later feeds it to bindStrictly, so those two must be called in that order.
 * Every overridden method except the constructor first checks the static IpChange hook and, when
 * it supports the method's key, forwards the arguments there and returns without touching
 * mProperty. AppMethodBeat.i and AppMethodBeat.o bracket each method with one shared id, and each
 * early return also calls o so the pair stays matched.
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
import com.autonavi.minimap.ajx3.widget.view.list.IStrictModeView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.OfflineLabelProperty;

public class Ajx3OfflineLabel extends OfflineLabel implements ViewExtension, IStrictModeView {
    // instant-run hook: when set, calls are dispatched to the patched implementation
    private static transient IpChange $ipChange;
    /**
     * Holds the pointer last passed to setTemplatePtr. It stays 0, the long default, until that
     * call, and applyTempateData reads it instead of taking an argument.
     */
    private long mTemplatePtr;
    /**
     * Every forwarding method below dereferences this property. It is assigned once in the
     * constructor, and getProperty returns this same reference, not a copy.
     */
    public BaseProperty mProperty;

    /**
     * The constructor has no IpChange check, so this body always runs. super must receive the
     * native context first, and only then is the property built from this view and the ajx
     * context.
     */
    public Ajx3OfflineLabel(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(67955);
        mProperty = new OfflineLabelProperty(this, context);
        AppMethodBeat.o(67955);
    }

    @Override
    public void applyTempateData() {
        AppMethodBeat.i(67978);
        IpChange change = $ipChange;
        // When the hook supports this key, the patched code receives this view as its only
        // argument and the local body is skipped.
        if (AndroidInstantRuntime.support(change, "1923674435")) {
            change.ipc$dispatch("1923674435", new Object[]{this});
            AppMethodBeat.o(67978);
            return;
        }
        bindStrictly(mTemplatePtr);
        AppMethodBeat.o(67978);
    }

    @Override
    public void bind(AjxDomNode node) {
        AppMethodBeat.i(67961);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-308355464")) {
            change.ipc$dispatch("-308355464", new Object[]{this, node});
            AppMethodBeat.o(67961);
            return;
        }
        // Binding the DOM node is handled entirely by the property; the view keeps no reference to
        // the node.
        mProperty.bind(node);
        AppMethodBeat.o(67961);
    }

    @Override
    public void bindStrictly(long templatePtr) {
        AppMethodBeat.i(67963);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "967983130")) {
            change.ipc$dispatch("967983130", new Object[]{this, templatePtr});
            AppMethodBeat.o(67963);
            return;
        }
        mProperty.bindStrictly(templatePtr);
        AppMethodBeat.o(67963);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(67959);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "561871116")) {
            change.ipc$dispatch("561871116", new Object[]{this, canvas});
            AppMethodBeat.o(67959);
            return;
        }
        // beforeDraw runs before the whole super.draw pass and afterDraw runs after it. This lets
        // the property paint beneath and above everything the view draws, including what onDraw
        // adds.
        mProperty.beforeDraw(canvas);
        super.draw(canvas);
        mProperty.afterDraw(canvas);
        AppMethodBeat.o(67959);
    }

    @Override
    public Object getAttribute(String s) {
        AppMethodBeat.i(67975);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1328300721")) {
            Object o = change.ipc$dispatch("1328300721", new Object[]{this, s});
            AppMethodBeat.o(67975);
            return o;
        }
        Object attribute = mProperty.getAttribute(s);
        AppMethodBeat.o(67975);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(67976);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-666482055")) {
            BaseProperty property = (BaseProperty) change.ipc$dispatch("-666482055", new Object[]{this});
            AppMethodBeat.o(67976);
            return property;
        }
        BaseProperty property = mProperty;
        AppMethodBeat.o(67976);
        return property;
    }

    @Override
    public float getSize(String s) {
        AppMethodBeat.i(67969);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "93103120")) {
            // The patched result is cast to Float and unboxed, so it must be a non-null Float or
            // this line throws.
            float value = (Float) change.ipc$dispatch("93103120", new Object[]{this, s});
            AppMethodBeat.o(67969);
            return value;
        }
        float size = mProperty.getSize(s);
        AppMethodBeat.o(67969);
        return size;
    }

    @Override
    public Object getStyle(int i) {
        AppMethodBeat.i(67971);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "493098609")) {
            Object o = change.ipc$dispatch("493098609", new Object[]{this, i});
            AppMethodBeat.o(67971);
            return o;
        }
        Object style = mProperty.getStyle(i);
        AppMethodBeat.o(67971);
        return style;
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(67957);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-578838261")) {
            change.ipc$dispatch("-578838261", new Object[]{this, canvas});
            AppMethodBeat.o(67957);
            return;
        }
        // The label's own content is drawn first, and mProperty.onDraw then paints over it within
        // the same onDraw pass.
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
        AppMethodBeat.o(67957);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(67956);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1920762272")) {
            change.ipc$dispatch("-1920762272", new Object[]{this, changed, left, top, right, bottom});
            AppMethodBeat.o(67956);
            return;
        }
        // The property sees the bounds only after the superclass has finished its layout, so it
        // works from the final left, top, right and bottom values.
        super.onLayout(changed, left, top, right, bottom);
        mProperty.onLayout(changed, left, top, right, bottom);
        AppMethodBeat.o(67956);
    }

    @Override
    public void setAttribute(String s, Object o, boolean doForce, boolean isAnim, boolean usingUndefined, boolean setValue) {
        AppMethodBeat.i(67973);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1119231543")) {
            change.ipc$dispatch("-1119231543", new Object[]{this, s, o, doForce, isAnim, usingUndefined, setValue});
            AppMethodBeat.o(67973);
            return;
        }
        // Each setter maps onto the property's matching update method. The four boolean flags are
        // passed positionally in the order received, so only their position gives them meaning.
        mProperty.updateAttribute(s, o, doForce, isAnim, usingUndefined, setValue);
        AppMethodBeat.o(67973);
    }

    @Override
    public void setSize(String s, float size, boolean doForce, boolean isAnim, boolean usingUndefined, boolean setValue) {
        AppMethodBeat.i(67967);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1820828500")) {
            change.ipc$dispatch("-1820828500", new Object[]{this, s, size, doForce, isAnim, usingUndefined, setValue});
            AppMethodBeat.o(67967);
            return;
        }
        mProperty.updateSize(s, size, doForce, isAnim, usingUndefined, setValue);
        AppMethodBeat.o(67967);
    }

    @Override
    public void setStyle(int typeId, int styleId, Object o, boolean doForce, boolean isAnim, boolean usingUndefined, boolean setValue) {
        AppMethodBeat.i(67970);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1677654358")) {
            change.ipc$dispatch("-1677654358", new Object[]{this, typeId, styleId, o, doForce, isAnim, usingUndefined, setValue});
            AppMethodBeat.o(67970);
            return;
        }
        // Both int ids and the value object go through unchanged ahead of the same four flags.
        mProperty.updateStyle(typeId, styleId, o, doForce, isAnim, usingUndefined, setValue);
        AppMethodBeat.o(67970);
    }

    @Override
    public void setTemplatePtr(long l) {
        AppMethodBeat.i(67977);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1668697977")) {
            change.ipc$dispatch("1668697977", new Object[]{this, l});
            AppMethodBeat.o(67977);
            return;
        }
        // This only stores the pointer. Nothing is bound until applyTempateData runs, and a later
        // call simply overwrites the earlier value.
        mTemplatePtr = l;
        AppMethodBeat.o(67977);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(67964);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-285896454")) {
            change.ipc$dispatch("-285896454", new Object[]{this});
            AppMethodBeat.o(67964);
            return;
        }
        // The diff update is handled entirely by the property; this view adds no work of its own.
        mProperty.updateDiffProperty();
        AppMethodBeat.o(67964);
    }
}
