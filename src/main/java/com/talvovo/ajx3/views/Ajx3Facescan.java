/*
 * Exposes a TextureView as an AJX face scan view whose work lives in a FaceScanProperty2.
 * ViewExtension calls are forwarded to that property, and page lifecycle events drive it: resume
 * restarts the scanner, stop halts it and destroy cleans up scan files. A TakeSampleListener
 * registered with the "facescan" module turns each sample into one scanSingle call. The background
 * setters are overridden with bodies that only trace, so background changes never reach
 * TextureView. Each method checks the instant runtime for a replacement before running and
 * brackets itself with AppMethodBeat.i and o.
 */
package com.talvovo.ajx3.views;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.ajx3.modules.ModuleFacescan;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.FaceScanProperty2;

public class Ajx3Facescan extends TextureView implements ViewExtension, IPageLifeCircleView {
    /**
     * Read by every method of this class; the anonymous listener declares its own field of the
     * same name and checks that one instead.
     */
    private static transient IpChange $ipChange;

    /**
     * The same instance that the constructor hands to the facescan module through
     * setTakeSampleListener.
     */
    private TakeSampleListener takeSampleListener;
    /**
     * Typed as FaceScanProperty2 rather than BaseProperty so that scanner control and scanSingle
     * can be called without a cast; getProperty still returns it as BaseProperty.
     */
    private FaceScanProperty2 mProperty;

    public Ajx3Facescan(@NonNull IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(79370);
        // The listener reads mProperty through the outer instance when a sample arrives, not when
        // the listener is created, so building it before the property is assigned works.
        takeSampleListener = new TakeSampleListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSample(String base64) {
                AppMethodBeat.i(40852);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1768576000")) {
                    change.ipc$dispatch("-1768576000", new Object[]{this, base64});
                    AppMethodBeat.o(40852);
                    return;
                }
                // Each sample the module delivers leads to one scanSingle call on this view's
                // property.
                Ajx3Facescan.this.mProperty.scanSingle();
                AppMethodBeat.o(40852);
            }
        };
        // Assigned before the listener is registered below, so a sample delivered right after
        // registration already finds the property in place.
        mProperty = new FaceScanProperty2(this, context);

        //设置采样监听器
        ModuleFacescan moduleFacescan = (ModuleFacescan) Ajx.getInstance().getModuleIns(context, "facescan");
        // The module is looked up for this AJX context by the name "facescan" and must be a
        // ModuleFacescan for the cast above to succeed; from here on, its samples reach this view.
        moduleFacescan.setTakeSampleListener(takeSampleListener);
        AppMethodBeat.o(79370);
    }

    @Override
    public void bind(AjxDomNode ajxDomNode) {
        AppMethodBeat.i(79374);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1090346673")) {
            change.ipc$dispatch("-1090346673", new Object[]{this, ajxDomNode});
            AppMethodBeat.o(79374);
            return;
        }
        // Binding is forwarded unchanged so the property tracks the DOM node this view stands for.
        mProperty.bind(ajxDomNode);
        AppMethodBeat.o(79374);
    }

    @Override
    public void bindStrictly(long j) {
        AppMethodBeat.i(79375);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2039655011")) {
            change.ipc$dispatch("2039655011", new Object[]{this, j});
            AppMethodBeat.o(79375);
            return;
        }
        mProperty.bindStrictly(j);
        AppMethodBeat.o(79375);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(79376);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-111596463")) {
            change.ipc$dispatch("-111596463", new Object[]{this});
            AppMethodBeat.o(79376);
            return;
        }
        mProperty.updateDiffProperty();
        AppMethodBeat.o(79376);
    }

    @Override
    public void setSize(String key, float widthValue, boolean isRelative, boolean isParentRelative, boolean isInBatchUpdate, boolean fromNative) {
        AppMethodBeat.i(79377);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2066567805")) {
            change.ipc$dispatch("-2066567805", new Object[]{this, key, widthValue, isRelative, isParentRelative, isInBatchUpdate, fromNative});
            AppMethodBeat.o(79377);
            return;
        }
        // The setSize name maps onto updateSize, with key, value and all four flags passed in the
        // same order.
        mProperty.updateSize(key, widthValue, isRelative, isParentRelative, isInBatchUpdate, fromNative);
        AppMethodBeat.o(79377);
    }

    @Override
    public float getSize(String key) {
        AppMethodBeat.i(79378);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1183127335")) {
            // The dispatcher returns an Object, which is cast to Float and unboxed to the
            // primitive return type.
            float result = (Float) change.ipc$dispatch("-1183127335", new Object[]{this, key});
            AppMethodBeat.o(79378);
            return result;
        }
        float size = mProperty.getSize(key);
        AppMethodBeat.o(79378);
        return size;
    }

    @Override
    public void setStyle(int displayUnit, int attribute, Object value, boolean inherit, boolean async, boolean isInBatchUpdate, boolean fromNative) {
        AppMethodBeat.i(79379);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1609925183")) {
            change.ipc$dispatch("-1609925183", new Object[]{this, displayUnit, attribute, value, inherit, async, isInBatchUpdate, fromNative});
            AppMethodBeat.o(79379);
            return;
        }
        // Style writes go to updateStyle with the unit, attribute id, value and every flag in
        // their original order.
        mProperty.updateStyle(displayUnit, attribute, value, inherit, async, isInBatchUpdate, fromNative);
        AppMethodBeat.o(79379);
    }

    @Override
    public Object getStyle(int displayUnit) {
        AppMethodBeat.i(79381);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-415339832")) {
            Object result = change.ipc$dispatch("-415339832", new Object[]{this, displayUnit});
            AppMethodBeat.o(79381);
            return result;
        }
        Object style = mProperty.getStyle(displayUnit);
        AppMethodBeat.o(79381);
        return style;
    }

    @Override
    public void setAttribute(String key, Object value, boolean isInBatchUpdate, boolean isUINode, boolean fromNative, boolean fromAjx) {
        AppMethodBeat.i(79382);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1632639136")) {
            change.ipc$dispatch("-1632639136", new Object[]{this, key, value, isInBatchUpdate, isUINode, fromNative, fromAjx});
            AppMethodBeat.o(79382);
            return;
        }
        // Attribute writes go to updateAttribute, keeping the order of the source and batch flags.
        mProperty.updateAttribute(key, value, isInBatchUpdate, isUINode, fromNative, fromAjx);
        AppMethodBeat.o(79382);
    }

    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(79384);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1438590278")) {
            Object result = change.ipc$dispatch("-1438590278", new Object[]{this, key});
            AppMethodBeat.o(79384);
            return result;
        }
        Object attribute = mProperty.getAttribute(key);
        AppMethodBeat.o(79384);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(79371);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1733608496")) {
            BaseProperty result = (BaseProperty) change.ipc$dispatch("-1733608496", new Object[]{this});
            AppMethodBeat.o(79371);
            return result;
        }
        // The concrete FaceScanProperty2 set in the constructor is returned, widened to
        // BaseProperty by the return type.
        FaceScanProperty2 property = mProperty;
        AppMethodBeat.o(79371);
        return property;
    }

    @Override
    public void onPageResume(boolean fromUser) {
        AppMethodBeat.i(79394);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "629942235")) {
            change.ipc$dispatch("629942235", new Object[]{this, fromUser});
            AppMethodBeat.o(79394);
            return;
        }
        // The scanner restarts on every resume whatever fromUser is, pairing with stopScanner in
        // onPageStop.
        mProperty.restartScanner();
        AppMethodBeat.o(79394);
    }

    @Override
    public void onPageStop(boolean fromUser) {
        AppMethodBeat.i(79395);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-841698064")) {
            change.ipc$dispatch("-841698064", new Object[]{this, fromUser});
            AppMethodBeat.o(79395);
            return;
        }
        // The scanner stops on every page stop regardless of fromUser, so it does not keep running
        // while the page is stopped.
        mProperty.stopScanner();
        AppMethodBeat.o(79395);
    }

    @Override
    public void onPageDestroy() {
        AppMethodBeat.i(79397);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1646593686")) {
            change.ipc$dispatch("-1646593686", new Object[]{this});
            AppMethodBeat.o(79397);
            return;
        }
        // This hook calls cleanupScanFiles and nothing else; in this class the scanner itself is
        // stopped only in onPageStop.
        mProperty.cleanupScanFiles();
        AppMethodBeat.o(79397);
    }

    @Override
    public void onNewIntent() {
        AppMethodBeat.i(79398);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47450585")) {
            change.ipc$dispatch("47450585", new Object[]{this});
            AppMethodBeat.o(79398);
            return;
        }
        // A new intent has no effect on this view beyond the runtime check and the trace.
        AppMethodBeat.o(79398);
    }

    @Override
    public void setDrawingCacheBackgroundColor(int color) {
        AppMethodBeat.i(79393);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1083201698")) {
            change.ipc$dispatch("-1083201698", new Object[]{this, color});
            AppMethodBeat.o(79393);
            return;
        }
        // Left empty like the background setters below: the colour is dropped and super is never
        // called.
        AppMethodBeat.o(79393);
    }

    @Override
    public void setBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
        AppMethodBeat.i(79392);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2117734925")) {
            change.ipc$dispatch("-2117734925", new Object[]{this, tintMode});
            AppMethodBeat.o(79392);
            return;
        }
        // The tint mode is dropped without calling super, so TextureView's own tint state stays
        // unchanged.
        AppMethodBeat.o(79392);
    }

    @Override
    public void setBackgroundTintList(@Nullable ColorStateList tint) {
        AppMethodBeat.i(79390);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1443308747")) {
            change.ipc$dispatch("1443308747", new Object[]{this, tint});
            AppMethodBeat.o(79390);
            return;
        }
        // The tint list is dropped the same way; nothing is forwarded to TextureView.
        AppMethodBeat.o(79390);
    }

    @Override
    public void setBackgroundResource(int resId) {
        AppMethodBeat.i(79389);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1044298965")) {
            change.ipc$dispatch("-1044298965", new Object[]{this, resId});
            AppMethodBeat.o(79389);
            return;
        }
        // A resource id is dropped and never resolved, so no drawable is loaded here.
        AppMethodBeat.o(79389);
    }

    @Override
    public void setBackground(Drawable background) {
        AppMethodBeat.i(79385);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1499831574")) {
            change.ipc$dispatch("-1499831574", new Object[]{this, background});
            AppMethodBeat.o(79385);
            return;
        }
        // No drawable set here reaches TextureView, which does not support background drawables;
        // setBackgroundColor and setBackgroundDrawable below are emptied the same way.
        AppMethodBeat.o(79385);
    }

    @Override
    public void setBackgroundColor(int color) {
        AppMethodBeat.i(79386);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1720993150")) {
            change.ipc$dispatch("-1720993150", new Object[]{this, color});
            AppMethodBeat.o(79386);
            return;
        }
        AppMethodBeat.o(79386);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        AppMethodBeat.i(79387);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1966578836")) {
            change.ipc$dispatch("-1966578836", new Object[]{this, background});
            AppMethodBeat.o(79387);
            return;
        }
        AppMethodBeat.o(79387);
    }

    @Override
    public void requestLayout() {
        AppMethodBeat.i(79399);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-138416451")) {
            change.ipc$dispatch("-138416451", new Object[]{this});
            AppMethodBeat.o(79399);
            return;
        }
        // Unlike the background setters, layout requests go through to super, so they still
        // propagate as they do for any View.
        super.requestLayout();
        AppMethodBeat.o(79399);
    }

    /**
     * Callback through which ModuleFacescan delivers samples as a String; the implementation
     * registered in the constructor turns each one into a scanSingle call.
     */
    public interface TakeSampleListener {

        void onSample(String base64);
    }

}
