/*
 * Adapts NewRatingBar to the ajx3 view contract by delegating binding, attribute, size and style
 * access, layout and drawing to a RatingBarProperty created in the constructor. Unlike the offline
 * label, it keeps no template pointer, so strict binding happens only when a caller passes one
 * directly to bindStrictly. Each overridden method first asks AndroidInstantRuntime whether the
 * static IpChange hook handles its key. If it does, the method forwards this view and its
 * arguments as an Object array, closes its AppMethodBeat bracket with the same id and returns
 * without using the property.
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

import unnamed.RatingBarProperty;

public class Ajx3RatingBar extends NewRatingBar implements ViewExtension {
    // instant-run hook: when set, calls are dispatched to the patched implementation
    private static transient IpChange $ipChange;
    /**
     * The field is private, so other code reaches the property only through getProperty. It is set
     * once in the constructor and dereferenced by every method below.
     */
    private BaseProperty mProperty;

    /**
     * The constructor runs without a hook check. super gets the native context first, and only
     * then is the property created with this view and the ajx context.
     */
    public Ajx3RatingBar(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(72946);
        this.mProperty = new RatingBarProperty(this, context);
        AppMethodBeat.o(72946);
    }

    @Override
    public void bind(AjxDomNode node) {
        AppMethodBeat.i(72961);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1642279265")) {
            change.ipc$dispatch("-1642279265", new Object[]{this, node});
            AppMethodBeat.o(72961);
            return;
        }
        // The node goes straight to the property; the rating bar stores nothing from it.
        this.mProperty.bind(node);
        AppMethodBeat.o(72961);
    }

    @Override
    public void bindStrictly(long templatePtr) {
        AppMethodBeat.i(72996);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "790909715")) {
            change.ipc$dispatch("790909715", new Object[]{this, templatePtr});
            AppMethodBeat.o(72996);
            return;
        }
        // The pointer is forwarded immediately and not kept, so each strict bind must supply it
        // again.
        this.mProperty.bindStrictly(templatePtr);
        AppMethodBeat.o(72996);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(72959);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1506048517")) {
            change.ipc$dispatch("1506048517", new Object[]{this, canvas});
            AppMethodBeat.o(72959);
            return;
        }
        // beforeDraw precedes and afterDraw follows the full super.draw pass. This lets the
        // property paint under and over everything the rating bar draws, including onDraw output.
        this.mProperty.beforeDraw(canvas);
        super.draw(canvas);
        this.mProperty.afterDraw(canvas);
        AppMethodBeat.o(72959);
    }

    @Override
    public Object getAttribute(String name) {
        AppMethodBeat.i(72988);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1368631446")) {
            Object o = change.ipc$dispatch("-1368631446", new Object[]{this, name});
            AppMethodBeat.o(72988);
            return o;
        }
        Object attribute = this.mProperty.getAttribute(name);
        AppMethodBeat.o(72988);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(72992);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1179016928")) {
            // The patched result is cast without a check, so anything other than a BaseProperty or
            // null throws ClassCastException here.
            BaseProperty property = (BaseProperty) change.ipc$dispatch("-1179016928", new Object[]{this});
            AppMethodBeat.o(72992);
            return property;
        }
        BaseProperty property = this.mProperty;
        AppMethodBeat.o(72992);
        return property;
    }

    @Override
    public float getSize(String size) {
        AppMethodBeat.i(72971);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1813706359")) {
            // The dispatch result is cast to Float and unboxed, so a null or non-Float return from
            // the hook throws at this line.
            float value = (Float) change.ipc$dispatch("-1813706359", new Object[]{this, size});
            AppMethodBeat.o(72971);
            return value;
        }
        float result = this.mProperty.getSize(size);
        AppMethodBeat.o(72971);
        return result;
    }

    @Override
    public Object getStyle(int which) {
        AppMethodBeat.i(72979);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1511546904")) {
            Object o = change.ipc$dispatch("1511546904", new Object[]{this, which});
            AppMethodBeat.o(72979);
            return o;
        }
        Object style = this.mProperty.getStyle(which);
        AppMethodBeat.o(72979);
        return style;
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(72956);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "537544644")) {
            change.ipc$dispatch("537544644", new Object[]{this, canvas});
            AppMethodBeat.o(72956);
            return;
        }
        // The bar's own drawing happens first, and the property then paints over it in the same
        // onDraw pass.
        super.onDraw(canvas);
        this.mProperty.onDraw(canvas);
        AppMethodBeat.o(72956);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(72952);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2097835687")) {
            change.ipc$dispatch("-2097835687", new Object[]{this, changed, left, top, right, bottom});
            AppMethodBeat.o(72952);
            return;
        }
        // The property is notified after the superclass layout, so it receives the final bounds.
        super.onLayout(changed, left, top, right, bottom);
        this.mProperty.onLayout(changed, left, top, right, bottom);
        AppMethodBeat.o(72952);
    }

    @Override
    public void setAttribute(String which, Object value, boolean isDefault, boolean animate, boolean fire, boolean followLinks) {
        AppMethodBeat.i(72982);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1118230704")) {
            change.ipc$dispatch("1118230704", new Object[]{this, which, value, isDefault, animate, fire, followLinks});
            AppMethodBeat.o(72982);
            return;
        }
        // The flag names differ from those in setSize and setStyle, but each method passes its
        // four booleans to the property in the order received, so only position decides their
        // meaning.
        this.mProperty.updateAttribute(which, value, isDefault, animate, fire, followLinks);
        AppMethodBeat.o(72982);
    }

    @Override
    public void setSize(String which, float size, boolean animate, boolean isSize, boolean preCalc, boolean silent) {
        AppMethodBeat.i(72968);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1678867155")) {
            change.ipc$dispatch("1678867155", new Object[]{this, which, size, animate, isSize, preCalc, silent});
            AppMethodBeat.o(72968);
            return;
        }
        // The size value and all four flags pass through unchanged; this class neither checks nor
        // clamps them.
        this.mProperty.updateSize(which, size, animate, isSize, preCalc, silent);
        AppMethodBeat.o(72968);
    }

    @Override
    public void setStyle(int which, int value, Object extra, boolean animate, boolean isSize, boolean preCalc, boolean silent) {
        AppMethodBeat.i(72975);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1429522671")) {
            change.ipc$dispatch("-1429522671", new Object[]{this, which, value, extra, animate, isSize, preCalc, silent});
            AppMethodBeat.o(72975);
            return;
        }
        // Both ints and the extra object go through ahead of the four flags, matching this
        // method's own argument order.
        this.mProperty.updateStyle(which, value, extra, animate, isSize, preCalc, silent);
        AppMethodBeat.o(72975);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(72965);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-253398623")) {
            change.ipc$dispatch("-253398623", new Object[]{this});
            AppMethodBeat.o(72965);
            return;
        }
        // The diff update is handled entirely by the property; this view adds no work of its own.
        this.mProperty.updateDiffProperty();
        AppMethodBeat.o(72965);
    }
}
