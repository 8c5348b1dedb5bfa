/*
 * Shows the navigation next-turn icon in a single ImageView inside a FrameLayout that the AJX page
 * framework drives, and hands binding, size, style, attribute and draw work to a
 * NextTurnTipProperty. Construction builds the image view, fills it once from the NaviInfo held by
 * RouteOverlayHub's listener if one exists, creates the property and registers the instance with
 * AjxViewManager; onPageDestroy clears that registration. The icon is NaviInfo's own bitmap or,
 * when that is null, a resource from NextTurnTipView.defaultIconTypes indexed by the icon type.
 * Every method other than the constructor first lets the instant-patch runtime take over when it
 * has a replacement for its key, and AppMethodBeat.i and AppMethodBeat.o calls with one id bracket
 * each exit.
 */
package com.talvovo.ajx3.map.views;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.NextTurnTipView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AjxViewManager;
import unnamed.NextTurnTipProperty;
import unnamed.RouteOverlayHub;

/**
 * There is no XML-inflation constructor, only one taking IAjxContext, so lint's ViewConstructor
 * warning is suppressed.
 */
@SuppressLint("ViewConstructor")
public class Ajx3NextTurnTipView extends FrameLayout implements ViewExtension, IPageLifeCircleView {

    // Hot-patch hook; looked up by name by the instant-patch runtime
    private static transient IpChange $ipChange;
    /**
     * The only child view, created in initView and returned by getNextTurnTipView.
     */
    private ImageView mNextTurnTipView;
    private final IAjxContext mIAjxContext;
    private final NextTurnTipProperty mProperty;

    public Ajx3NextTurnTipView(IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(61960);
        // Must be set before initView, because both initView and initTurnTipImageView take the
        // context and resources from this field.
        this.mIAjxContext = context;
        initView();
        mProperty = new NextTurnTipProperty(this, context);
        // mProperty is assigned before this call, so the manager never receives this view while
        // its property is still null.
        AjxViewManager.getInstance().setNextTurnTipView(this);
        AppMethodBeat.o(61960);
    }

    /**
     * This view wraps its content. The image view is added without explicit layout params, so
     * FrameLayout's defaults apply to it.
     */
    private void initView() {
        AppMethodBeat.i(61963);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-591471417")) {
            change.ipc$dispatch("-591471417", new Object[]{this});
            AppMethodBeat.o(61963);
            return;
        }
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mNextTurnTipView = new ImageView(mIAjxContext.getNativeContext());
        addView(mNextTurnTipView);
        initTurnTipImageView();
        AppMethodBeat.o(61963);
    }

    /**
     * Sets the starting icon once. It returns early, leaving the image view empty, when
     * RouteOverlayHub has no listener or the listener holds no NaviInfo.
     */
    private void initTurnTipImageView() {
        AppMethodBeat.i(61967);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-500316566")) {
            change.ipc$dispatch("-500316566", new Object[]{this});
            AppMethodBeat.o(61967);
            return;
        }
        // The ternary reads naviInfo only when a listener exists, so a missing listener gives null
        // instead of a NullPointerException.
        NaviInfo naviInfo = RouteOverlayHub.getInstance().getListener() == null
                ? null : RouteOverlayHub.getInstance().getListener().naviInfo;
        if (naviInfo == null) {
            AppMethodBeat.o(61967);
            return;
        }

        // Fall back to the built-in icon for the turn type when no bitmap is supplied
        Bitmap iconBitmap = naviInfo.getIconBitmap();
        if (iconBitmap == null) {
            // Only indices from 0 to length minus 1 are decoded. For example, if the table had 20
            // entries, type 19 would decode, while 20 or -1 would skip the lookup and leave
            // iconBitmap null.
            int iconType = naviInfo.getIconType();
            if (iconType < NextTurnTipView.defaultIconTypes.length && iconType > -1) {
                // BitmapFactory.decodeResource returns null when the resource cannot be decoded,
                // and the null check below covers that case as well.
                iconBitmap = BitmapFactory.decodeResource(mIAjxContext.getNativeContext().getResources(), NextTurnTipView.defaultIconTypes[iconType]);
            }
        }
        // If neither source yields a bitmap, the image view keeps what it already had, which is
        // empty on this first call.
        if (iconBitmap != null) {
            mNextTurnTipView.setImageBitmap(iconBitmap);
        }
        AppMethodBeat.o(61967);
    }

    /**
     * The property draws after the FrameLayout's own onDraw, on the same canvas. Like any
     * ViewGroup, this runs only once the will-not-draw flag has been cleared.
     */
    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(61971);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "705353644")) {
            change.ipc$dispatch("705353644", new Object[]{this, canvas});
            AppMethodBeat.o(61971);
            return;
        }
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
        AppMethodBeat.o(61971);
    }


    /**
     * Binding state lives only in the property; the view just passes the node on.
     */
    @Override
    public void bind(AjxDomNode ajxNode) {
        AppMethodBeat.i(61976);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "993882551")) {
            change.ipc$dispatch("993882551", new Object[]{this, ajxNode});
            AppMethodBeat.o(61976);
            return;
        }
        mProperty.bind(ajxNode);
        AppMethodBeat.o(61976);
    }

    /**
     * Passes the native reference to the property untouched.
     */
    @Override
    public void bindStrictly(long lastNativeRef) {
        AppMethodBeat.i(61979);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-201814789")) {
            change.ipc$dispatch("-201814789", new Object[]{this, lastNativeRef});
            AppMethodBeat.o(61979);
            return;
        }
        mProperty.bindStrictly(lastNativeRef);
        AppMethodBeat.o(61979);
    }

    /**
     * Lets the property flush any changes it has accumulated.
     */
    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(61982);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-525260615")) {
            change.ipc$dispatch("-525260615", new Object[]{this});
            AppMethodBeat.o(61982);
            return;
        }
        mProperty.updateDiffProperty();
        AppMethodBeat.o(61982);
    }

    /**
     * Maps the framework's setSize onto the property's updateSize, with all flags in the same
     * order.
     */
    @Override
    public void setSize(String key, float value, boolean oldReload, boolean animated, boolean isFlexByParentCalculate, boolean nativeOnly) {
        AppMethodBeat.i(61985);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21712363")) {
            change.ipc$dispatch("21712363", new Object[]{this, key, value, oldReload, animated, isFlexByParentCalculate, nativeOnly});
            AppMethodBeat.o(61985);
            return;
        }
        mProperty.updateSize(key, value, oldReload, animated, isFlexByParentCalculate, nativeOnly);
        AppMethodBeat.o(61985);
    }

    /**
     * The patched branch casts and unboxes the result, so a replacement must return a non-null
     * Float.
     */
    @Override
    public float getSize(String key) {
        AppMethodBeat.i(61988);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "233416561")) {
            float floatValue = ((Float) change.ipc$dispatch("233416561", new Object[]{this, key})).floatValue();
            AppMethodBeat.o(61988);
            return floatValue;
        }
        float size = mProperty.getSize(key);
        AppMethodBeat.o(61988);
        return size;
    }

    /**
     * Maps to updateStyle; the integer key and type are the framework's own and are not
     * interpreted here.
     */
    @Override
    public void setStyle(int key, int type, Object value, boolean isReLayout, boolean animated, boolean isFlexByParentCalculate, boolean nativeOnly) {
        AppMethodBeat.i(61990);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-522410967")) {
            change.ipc$dispatch("-522410967", new Object[]{this, key, type, value, isReLayout, animated, isFlexByParentCalculate, nativeOnly});
            AppMethodBeat.o(61990);
            return;
        }
        mProperty.updateStyle(key, type, value, isReLayout, animated, isFlexByParentCalculate, nativeOnly);
        AppMethodBeat.o(61990);
    }

    /**
     * Reads back whatever the property stored for this key.
     */
    @Override
    public Object getStyle(int key) {
        AppMethodBeat.i(61992);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "547847984")) {
            Object obj = change.ipc$dispatch("547847984", new Object[]{this, key});
            AppMethodBeat.o(61992);
            return obj;
        }
        Object style = mProperty.getStyle(key);
        AppMethodBeat.o(61992);
        return style;
    }


    /**
     * Maps to updateAttribute, with the layout flags passed through unchanged.
     */
    @Override
    public void setAttribute(String key, Object value, boolean isReLayout, boolean animated, boolean updateAfterLayout, boolean noLayoutOptimization) {
        AppMethodBeat.i(61996);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "353814984")) {
            change.ipc$dispatch("353814984", new Object[]{this, key, value, isReLayout, animated, updateAfterLayout, noLayoutOptimization});
            AppMethodBeat.o(61996);
            return;
        }
        mProperty.updateAttribute(key, value, isReLayout, animated, updateAfterLayout, noLayoutOptimization);
        AppMethodBeat.o(61996);
    }

    /**
     * Reads from the same property that setAttribute writes to.
     */
    @Override
    public Object getAttribute(String key) {
        AppMethodBeat.i(61998);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1251993774")) {
            Object obj = change.ipc$dispatch("-1251993774", new Object[]{this, key});
            AppMethodBeat.o(61998);
            return obj;
        }
        Object attribute = mProperty.getAttribute(key);
        AppMethodBeat.o(61998);
        return attribute;
    }

    /**
     * The view needs no work on resume, stop or new intent; these bodies only keep the trace pair
     * and the patch hook.
     */
    @Override
    public void onPageResume(boolean fromStackTop) {
        AppMethodBeat.i(62001);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1611527565")) {
            change.ipc$dispatch("-1611527565", new Object[]{this, fromStackTop});
            AppMethodBeat.o(62001);
            return;
        }
        AppMethodBeat.o(62001);
    }

    @Override
    public void onPageStop(boolean forceResume) {
        AppMethodBeat.i(62003);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1560436104")) {
            change.ipc$dispatch("1560436104", new Object[]{this, forceResume});
            AppMethodBeat.o(62003);
            return;
        }
        AppMethodBeat.o(62003);
    }

    /**
     * Clears the manager's next-turn slot unconditionally, without comparing it to this instance.
     */
    @Override
    public void onPageDestroy() {
        AppMethodBeat.i(62006);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "406903810")) {
            change.ipc$dispatch("406903810", new Object[]{this});
            AppMethodBeat.o(62006);
            return;
        }
        AjxViewManager.getInstance().setNextTurnTipView(null);
        AppMethodBeat.o(62006);
    }

    @Override
    public void onNewIntent() {
        AppMethodBeat.i(62008);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1845382543")) {
            change.ipc$dispatch("-1845382543", new Object[]{this});
            AppMethodBeat.o(62008);
            return;
        }
        AppMethodBeat.o(62008);
    }

    /**
     * Always the final NextTurnTipProperty created in the constructor, returned as its
     * BaseProperty base.
     */
    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(61975);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "427935800")) {
            BaseProperty baseProperty = (BaseProperty) change.ipc$dispatch("427935800", new Object[]{this});
            AppMethodBeat.o(61975);
            return baseProperty;
        }
        NextTurnTipProperty nextTurnTipProperty = mProperty;
        AppMethodBeat.o(61975);
        return nextTurnTipProperty;
    }

    /**
     * Returns the image view set in initView, which is this FrameLayout's only child.
     */
    public ImageView getNextTurnTipView() {
        AppMethodBeat.i(61957);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-330128498")) {
            ImageView imageView = (ImageView) change.ipc$dispatch("-330128498", new Object[]{this});
            AppMethodBeat.o(61957);
            return imageView;
        }
        ImageView imageView2 = this.mNextTurnTipView;
        AppMethodBeat.o(61957);
        return imageView2;
    }
}
