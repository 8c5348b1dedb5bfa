/*
 * Wraps a Lottie animation view so the ajx3 DOM layer can drive it. Property, size, style and
 * attribute reads and writes are all forwarded to the Ajx3Attribute built in the constructor from
 * this view and its IAjxContext. Page lifecycle callbacks pause or resume the animation, and
 * together with window attach and detach they set an active flag that isActive reports. Each
 * method first asks AndroidInstantRuntime whether $ipChange handles its string key, and if so
 * hands its arguments, with this first, to that dispatcher instead of running its own body. Method
 * bodies are bracketed by AppMethodBeat.i and AppMethodBeat.o with the same id.
 */
package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.Ajx3Attribute;

/**
 * The lint rule is suppressed because the only constructor takes an IAjxContext rather than the
 * standard View constructor signatures, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class Ajx3Lottie extends LottieAnimationView implements ViewExtension, IPageLifeCircleView {
    // ================================== member ===============================================
    // Hot-patch dispatcher, injected at runtime
    private static transient IpChange $ipChange;
    /**
     * Receives every property call; created once in the constructor and returned directly by
     * getProperty, so it is assignable to BaseProperty.
     */
    public Ajx3Attribute mAttribute;
    /**
     * Reflects the most recent of construction, attach, detach, page resume or page stop; for
     * example, a page stop followed by a window attach leaves it true.
     */
    private boolean mIsActive = false;

    // ================================== override and implement ===============================
    public Ajx3Lottie(@NonNull IAjxContext context) {
        // The Android context passed to Lottie comes from the ajx context's native context.
        super(context.getNativeContext());

        AppMethodBeat.i(95719);
        // Ajx3Attribute receives this view before construction finishes; it must be assigned here
        // because bind and the other forwarding methods dereference it without a null check.
        mAttribute = new Ajx3Attribute(this, context);
        mIsActive = true;
        AppMethodBeat.o(95719);
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(95725);
        // When the dispatcher claims the key, its Object result is cast to BaseProperty; each
        // branch closes the AppMethodBeat pair before returning so the trace pairing is not left
        // open.
        if (AndroidInstantRuntime.support($ipChange, "-1917477525")) {
            BaseProperty property = (BaseProperty) $ipChange.ipc$dispatch("-1917477525", new Object[]{this});
            AppMethodBeat.o(95725);
            return property;
        } else {
            BaseProperty property = this.mAttribute;
            AppMethodBeat.o(95725);
            return property;
        }
    }

    @Override
    public void bind(AjxDomNode view) {
        AppMethodBeat.i(95728);
        if (AndroidInstantRuntime.support($ipChange, "692821610")) {
            $ipChange.ipc$dispatch("692821610", new Object[]{this, view});
        } else {
            // Links the DOM node to the attribute holder, which then applies the node's properties
            // to this view.
            this.mAttribute.bind(view);
        }
        AppMethodBeat.o(95728);
    }

    @Override
    public void bindStrictly(long binding) {
        AppMethodBeat.i(95730);
        if (AndroidInstantRuntime.support($ipChange, "-138448408")) {
            $ipChange.ipc$dispatch("-138448408", new Object[]{this, binding});
        } else {
            this.mAttribute.bindStrictly(binding);
        }
        AppMethodBeat.o(95730);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(95731);
        if (AndroidInstantRuntime.support($ipChange, "-301641748")) {
            $ipChange.ipc$dispatch("-301641748", new Object[]{this});
        } else {
            this.mAttribute.updateDiffProperty();
        }
        AppMethodBeat.o(95731);
    }

    @Override
    public void setSize(String name, float pxValue, boolean globle, boolean measure, boolean layout, boolean paint) {
        AppMethodBeat.i(95736);
        if (AndroidInstantRuntime.support($ipChange, "716652702")) {
            $ipChange.ipc$dispatch("716652702", new Object[]{this, name, pxValue, globle, measure, layout, paint});
        } else {
            this.mAttribute.updateSize(name, pxValue, globle, measure, layout, paint);
        }
        AppMethodBeat.o(95736);
    }

    @Override
    public float getSize(String name) {
        AppMethodBeat.i(95738);
        float value;
        if (AndroidInstantRuntime.support($ipChange, "432509150")) {
            // The dispatched result is cast to Float and auto-unboxed, so a null return here would
            // throw a NullPointerException.
            value = (Float) $ipChange.ipc$dispatch("432509150", new Object[]{this, name});
        } else {
            value = this.mAttribute.getSize(name);
        }
        AppMethodBeat.o(95738);
        return value;
    }

    @Override
    public void setStyle(int style, int expressionType, Object model, boolean global, boolean measure, boolean layout, boolean paint) {
        AppMethodBeat.i(95740);
        if (AndroidInstantRuntime.support($ipChange, "1595323932")) {
            $ipChange.ipc$dispatch("1595323932", new Object[]{this, style, expressionType, model, global, measure, layout, paint});
        } else {
            this.mAttribute.updateStyle(style, expressionType, model, global, measure, layout, paint);
        }
        AppMethodBeat.o(95740);
    }

    @Override
    public Object getStyle(int style) {
        AppMethodBeat.i(95742);
        Object value;
        if (AndroidInstantRuntime.support($ipChange, "-1870216349")) {
            value = $ipChange.ipc$dispatch("-1870216349", new Object[]{this, style});
        } else {
            value = this.mAttribute.getStyle(style);
        }
        AppMethodBeat.o(95742);
        return value;
    }

    @Override
    public void setAttribute(String name, Object pxValue, boolean global, boolean measure, boolean layout, boolean paint) {
        AppMethodBeat.i(95743);
        if (AndroidInstantRuntime.support($ipChange, "1338991675")) {
            $ipChange.ipc$dispatch("1338991675", new Object[]{this, name, pxValue, global, measure, layout, paint});
        } else {
            this.mAttribute.updateAttribute(name, pxValue, global, measure, layout, paint);
        }
        AppMethodBeat.o(95743);
    }

    @Override
    public Object getAttribute(String name) {
        AppMethodBeat.i(95745);
        Object data;
        if (AndroidInstantRuntime.support($ipChange, "-1994948353")) {
            data = $ipChange.ipc$dispatch("-1994948353", new Object[]{this, name});
        } else {
            data = this.mAttribute.getAttribute(name);
        }
        AppMethodBeat.o(95745);
        return data;
    }

    @Override
    public void onAttachedToWindow() {
        AppMethodBeat.i(95746);
        if (AndroidInstantRuntime.support($ipChange, "1145785441")) {
            $ipChange.ipc$dispatch("1145785441", new Object[]{this});
        } else {
            // Lottie's own attach handling runs first, then the view is marked active.
            super.onAttachedToWindow();
            mIsActive = true;
        }

        AppMethodBeat.o(95746);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(95747);
        if (AndroidInstantRuntime.support($ipChange, "678629188")) {
            $ipChange.ipc$dispatch("678629188", new Object[]{this});
        } else {
            // Lottie's detach handling runs before the flag is cleared.
            super.onDetachedFromWindow();
            mIsActive = false;
        }

        AppMethodBeat.o(95747);
    }

    public boolean isActive() {
        AppMethodBeat.i(95749);
        if (AndroidInstantRuntime.support($ipChange, "-929428253")) {
            boolean active = (Boolean) $ipChange.ipc$dispatch("-929428253", new Object[]{this});
            AppMethodBeat.o(95749);
            return active;
        } else {
            // Returns the flag only; it does not query whether the animation is actually playing.
            boolean active = mIsActive;
            AppMethodBeat.o(95749);
            return active;
        }
    }

    @Override
    public void onPageResume(boolean active) {
        AppMethodBeat.i(95750);
        if (AndroidInstantRuntime.support($ipChange, "-1548161184")) {
            $ipChange.ipc$dispatch("-1548161184", new Object[]{this, active});
        } else {
            // resumeAnimation continues from the current progress instead of restarting; the
            // active argument is ignored here and in onPageStop.
            resumeAnimation();

            mIsActive = true;
        }

        AppMethodBeat.o(95750);
    }

    @Override
    public void onPageStop(boolean active) {
        AppMethodBeat.i(95752);
        if (AndroidInstantRuntime.support($ipChange, "-718825035")) {
            $ipChange.ipc$dispatch("-718825035", new Object[]{this, active});
        } else {
            // Pausing keeps the current progress, so a later onPageResume picks up where this left
            // off.
            pauseAnimation();
            mIsActive = false;
        }

        AppMethodBeat.o(95752);
    }

    @Override
    public void onPageDestroy() {
        AppMethodBeat.i(95753);
        if (AndroidInstantRuntime.support($ipChange, "470270191")) {
            $ipChange.ipc$dispatch("470270191", new Object[]{this});
        } else {
            // Only the attribute holder is told about destruction; the animation and mIsActive are
            // left as they are.
            this.mAttribute.onPageDestroy();
        }

        AppMethodBeat.o(95753);
    }

    @Override
    public void onNewIntent() {
        AppMethodBeat.i(95754);
        // There is no local body, so only the dispatched path does any work.
        if (AndroidInstantRuntime.support($ipChange, "170323614")) {
            $ipChange.ipc$dispatch("170323614", new Object[]{this});
        }
        AppMethodBeat.o(95754);
    }
}
