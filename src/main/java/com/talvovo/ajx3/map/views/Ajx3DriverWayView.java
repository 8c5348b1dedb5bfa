/*
 * Wraps an image inside a round-rect container as a native view that the AJX page framework
 * drives, and hands all binding, size, style, attribute and draw work to a DriverWayViewProperty.
 * Construction builds the child views, creates the property, registers the instance with the
 * AjxViewManager singleton and, when RouteOverlayHub has a listener, replays that listener's
 * stored laneInfo and crossName through its addViaMarker. onPageDestroy clears the registration,
 * so the manager holds this view from construction until page destruction. Every method other than
 * the constructor first asks the instant-patch runtime whether it has a replacement for that
 * method's key; if so it dispatches there and returns without running the body. AppMethodBeat.i
 * and AppMethodBeat.o calls with the same id bracket every exit path.
 */
package com.talvovo.ajx3.map.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.widget.RoundRectLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AjxViewManager;
import unnamed.DriverWayViewProperty;
import unnamed.RouteOverlayHub;

/**
 * The only constructor takes an IAjxContext instead of the standard Context and AttributeSet pair,
 * so the view cannot be inflated from XML; the annotation silences lint's warning about that.
 */
@SuppressLint("ViewConstructor")
public class Ajx3DriverWayView extends RelativeLayout implements ViewExtension, IPageLifeCircleView {

    // Hot-patch hook; looked up by name by the instant-patch runtime
    private static transient IpChange $ipChange;
    /**
     * Inner image view, created in initView as the child of mRoundRectLayout and exposed through
     * getmDriveWayView.
     */
    private ImageView mDriveWayView;
    /**
     * Direct child of this layout, centred horizontally, and the parent of mDriveWayView.
     */
    private RoundRectLayout mRoundRectLayout;
    private final IAjxContext mAjxContext;
    private final DriverWayViewProperty mProperty;

    public Ajx3DriverWayView(IAjxContext context) {
        super(context.getNativeContext());
        // Opens the trace record for this method, and the AppMethodBeat.o call at the end closes
        // it with the same id.
        AppMethodBeat.i(81995);
        // Must be assigned before initView, because initView builds its children from
        // mAjxContext.getNativeContext() and would throw a NullPointerException on a null field.
        mAjxContext = context;
        initView();
        // Created after initView, so the property is constructed with a view whose children
        // already exist; initView itself never reads mProperty.
        mProperty = new DriverWayViewProperty(this, context);
        // Registering before the replay below means the manager already holds this view when
        // addViaMarker runs with the cached info.
        AjxViewManager.getInstance().setDriverWayView(this);

        // Replay the last known drive way state onto the newly registered view
        if (RouteOverlayHub.getInstance().getListener() != null) {
            // Both arguments are read back from the listener's own fields, so a view created after
            // those fields were set still receives the same lane and crossing data.
            RouteOverlayHub.getInstance().getListener().addViaMarker(RouteOverlayHub.getInstance().getListener().laneInfo, RouteOverlayHub.getInstance().getListener().crossName);
        }
        AppMethodBeat.o(81995);
    }

    /**
     * Builds a two-level hierarchy: this layout wraps its content and holds a RoundRectLayout
     * centred horizontally, which in turn holds the ImageView. No image is assigned here. When a
     * patch takes over, the dispatched code replaces this whole build.
     */
    private void initView() {
        AppMethodBeat.i(81996);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1188543221")) {
            change.ipc$dispatch("-1188543221", new Object[]{this});
            AppMethodBeat.o(81996);
            return;
        }
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRoundRectLayout = new RoundRectLayout(mAjxContext.getNativeContext());
        // RelativeLayout.LayoutParams is needed for addRule, so the container can be centred
        // horizontally inside this RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRoundRectLayout.setLayoutParams(layoutParams);
        addView(mRoundRectLayout);

        mDriveWayView = new ImageView(mAjxContext.getNativeContext());
        // The unqualified LayoutParams resolves to RelativeLayout.LayoutParams because this class
        // extends RelativeLayout.
        LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mDriveWayView.setLayoutParams(imgLayoutParams);
        mRoundRectLayout.addView(mDriveWayView);
        AppMethodBeat.o(81996);
    }

    /**
     * super.onDraw runs first so the property paints over the base drawing. ViewGroups skip onDraw
     * while the will-not-draw flag is set, for example until a background is applied.
     */
    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(81999);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-101293336")) {
            change.ipc$dispatch("-101293336", new Object[]{this, canvas});
            AppMethodBeat.o(81999);
            return;
        }
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
        AppMethodBeat.o(81999);
    }


    /**
     * Keeps no node of its own; the property holds all binding state.
     */
    @Override
    public void bind(AjxDomNode ajxNode) {
        AppMethodBeat.i(82004);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1234863867")) {
            change.ipc$dispatch("1234863867", new Object[]{this, ajxNode});
            AppMethodBeat.o(82004);
            return;
        }
        mProperty.bind(ajxNode);
        AppMethodBeat.o(82004);
    }

    /**
     * Forwards the native reference unchanged to the property.
     */
    @Override
    public void bindStrictly(long lastNativeRef) {
        AppMethodBeat.i(82006);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1564061495")) {
            change.ipc$dispatch("1564061495", new Object[]{this, lastNativeRef});
            AppMethodBeat.o(82006);
            return;
        }
        mProperty.bindStrictly(lastNativeRef);
        AppMethodBeat.o(82006);
    }

    /**
     * Lets the property apply any pending changes it has collected.
     */
    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(82007);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2093478915")) {
            change.ipc$dispatch("-2093478915", new Object[]{this});
            AppMethodBeat.o(82007);
            return;
        }
        mProperty.updateDiffProperty();
        AppMethodBeat.o(82007);
    }

    /**
     * The AJX setSize call maps to the property's updateSize, with every flag passed through in
     * the same order.
     */
    @Override
    public void setSize(String key, float value, boolean oldReload, boolean animated, boolean isFlexByParentCalculate, boolean nativeOnly) {
        AppMethodBeat.i(82008);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1805423825")) {
            change.ipc$dispatch("-1805423825", new Object[]{this, key, value, oldReload, animated, isFlexByParentCalculate, nativeOnly});
            AppMethodBeat.o(82008);
            return;
        }
        mProperty.updateSize(key, value, oldReload, animated, isFlexByParentCalculate, nativeOnly);
        AppMethodBeat.o(82008);
    }

    /**
     * On the patched path the result is cast to Float and unboxed, so the replacement must return
     * a non-null Float.
     */
    @Override
    public float getSize(String key) {
        AppMethodBeat.i(82010);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-348303443")) {
            float floatValue = ((Float) change.ipc$dispatch("-348303443", new Object[]{this, key})).floatValue();
            AppMethodBeat.o(82010);
            return floatValue;
        }
        float size = mProperty.getSize(key);
        AppMethodBeat.o(82010);
        return size;
    }

    /**
     * Maps to updateStyle; key and type are the framework's integer style identifiers and are not
     * interpreted here.
     */
    @Override
    public void setStyle(int key, int type, Object value, boolean isReLayout, boolean animated, boolean isFlexByParentCalculate, boolean nativeOnly) {
        AppMethodBeat.i(82012);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "241336429")) {
            change.ipc$dispatch("241336429", new Object[]{this, key, type, value, isReLayout, animated, isFlexByParentCalculate, nativeOnly});
            AppMethodBeat.o(82012);
            return;
        }
        mProperty.updateStyle(key, type, value, isReLayout, animated, isFlexByParentCalculate, nativeOnly);
        AppMethodBeat.o(82012);
    }

    /**
     * Returns whatever the property stores for the key, with no conversion.
     */
    @Override
    public Object getStyle(int key) {
        AppMethodBeat.i(82013);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-305602956")) {
            Object obj = change.ipc$dispatch("-305602956", new Object[]{this, key});
            AppMethodBeat.o(82013);
            return obj;
        }
        Object style = mProperty.getStyle(key);
        AppMethodBeat.o(82013);
        return style;
    }


    /**
     * Maps to updateAttribute, with the layout flags passed through unchanged.
     */
    @Override
    public void setAttribute(String key, Object value, boolean isReLayout, boolean animated, boolean updateAfterLayout, boolean noLayoutOptimization) {
        AppMethodBeat.i(82014);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "431479820")) {
            change.ipc$dispatch("431479820", new Object[]{this, key, value, isReLayout, animated, updateAfterLayout, noLayoutOptimization});
            AppMethodBeat.o(82014);
            return;
        }
        mProperty.updateAttribute(key, value, isReLayout, animated, updateAfterLayout, noLayoutOptimization);
        AppMethodBeat.o(82014);
    }

    /**
     * Attribute reads go to the same property that setAttribute writes to.
     */
    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(82015);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1923459726")) {
            Object obj = change.ipc$dispatch("1923459726", new Object[]{this, key});
            AppMethodBeat.o(82015);
            return obj;
        }
        Object attribute = mProperty.getAttribute(key);
        AppMethodBeat.o(82015);
        return attribute;
    }

    /**
     * Resume, stop and new-intent need no work in this view; their bodies only keep the trace pair
     * and the patch entry point.
     */
    @Override
    public void onPageResume(boolean fromStackTop) {
        AppMethodBeat.i(82016);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "154348719")) {
            change.ipc$dispatch("154348719", new Object[]{this, fromStackTop});
            AppMethodBeat.o(82016);
            return;
        }
        AppMethodBeat.o(82016);
    }

    @Override
    public void onPageStop(boolean forceResume) {
        AppMethodBeat.i(82017);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-346104124")) {
            change.ipc$dispatch("-346104124", new Object[]{this, forceResume});
            AppMethodBeat.o(82017);
            return;
        }
        AppMethodBeat.o(82017);
    }

    /**
     * The manager's slot is set to null without checking that it still holds this instance.
     */
    @Override
    public void onPageDestroy() {
        AppMethodBeat.i(82018);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2122187202")) {
            change.ipc$dispatch("-2122187202", new Object[]{this});
            AppMethodBeat.o(82018);
            return;
        }
        AjxViewManager.getInstance().setDriverWayView(null);
        AppMethodBeat.o(82018);
    }

    @Override
    public void onNewIntent() {
        AppMethodBeat.i(82019);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "543044525")) {
            change.ipc$dispatch("543044525", new Object[]{this});
            AppMethodBeat.o(82019);
            return;
        }
        AppMethodBeat.o(82019);
    }

    /**
     * Returns the same final DriverWayViewProperty for the view's whole lifetime, typed as its
     * BaseProperty base.
     */
    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(82002);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1008964476")) {
            BaseProperty baseProperty = (BaseProperty) change.ipc$dispatch("1008964476", new Object[]{this});
            AppMethodBeat.o(82002);
            return baseProperty;
        }
        DriverWayViewProperty driverWayViewProperty = mProperty;
        AppMethodBeat.o(82002);
        return driverWayViewProperty;
    }


    /**
     * Returns the ImageView nested inside the round-rect container, not a direct child of this
     * layout.
     */
    public ImageView getmDriveWayView() {
        AppMethodBeat.i(81991);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "605061329")) {
            ImageView imageView = (ImageView) change.ipc$dispatch("605061329", new Object[]{this});
            AppMethodBeat.o(81991);
            return imageView;
        }
        ImageView imageView2 = this.mDriveWayView;
        AppMethodBeat.o(81991);
        return imageView2;
    }

    /**
     * Returns the direct child container that wraps the image view.
     */
    public RoundRectLayout getmRoundRectLayout() {
        AppMethodBeat.i(81992);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1336699659")) {
            RoundRectLayout roundRectLayout = (RoundRectLayout) change.ipc$dispatch("-1336699659", new Object[]{this});
            AppMethodBeat.o(81992);
            return roundRectLayout;
        }
        RoundRectLayout roundRectLayout2 = this.mRoundRectLayout;
        AppMethodBeat.o(81992);
        return roundRectLayout2;
    }
}
