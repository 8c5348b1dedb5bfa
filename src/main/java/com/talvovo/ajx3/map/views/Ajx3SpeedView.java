/*
 * Builds a speed readout entirely in code and exposes its pieces both to the Ajx3 framework and to
 * other classes. The constructor creates the child tree, then a SpeedViewProperty, then registers
 * the view with the AjxViewManager singleton and replays any speed already held by the
 * RouteOverlayHub listener; onPageDestroy undoes the registration and blanks the manager's texts.
 * ViewExtension calls are handed to the property, while public getters return the live child views
 * so other code can show, hide or fill them. Every method after the constructor first checks
 * AndroidInstantRuntime.support on $ipChange and, when it returns true, dispatches there and skips
 * the local body.
 */
package com.talvovo.ajx3.map.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.widget.CircleView;
import com.talvovo.widget.RoundRectLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AjxViewManager;
import unnamed.RouteOverlayHub;
import unnamed.SpeedViewProperty;

/**
 * The lint suppression covers the missing standard View constructors; this view can only be
 * created from an IAjxContext.
 */
@SuppressLint("ViewConstructor")
public class Ajx3SpeedView extends RelativeLayout implements ViewExtension, IPageLifeCircleView {
    /**
     * Shared by all instances; each method reads it once into a local before deciding whether to
     * dispatch.
     */
    private static transient IpChange $ipChange;
    /**
     * SpeedViewProperty
     */
    private final SpeedViewProperty mProperty;
    /**
     * Must be set before initView runs, because initView takes the Context for every child and the
     * font assets from it.
     */
    private final IAjxContext mAjxContext;

    /**
     * roundRectLayout
     */
    private RoundRectLayout mRoundRectLayout;
    /**
     * sectionResidueDistanceText
     */
    private TextView sectionResidueDistanceText;
    /**
     * sectionResidueDistanceTip
     */
    private TextView sectionResidueDistanceTip;
    /**
     * circleView
     */
    private CircleView mCircleView;
    /**
     * textView
     */
    private TextView mTextView;

    /**
     * AnimationLayout
     */
    private RoundRectLayout animationLayout;
    /**
     * Hidden at start; it holds mRoundRectLayout, which holds sectionLayout with the two
     * residue-distance texts, so changing this one layout's visibility shows or hides the whole
     * section.
     */
    private RelativeLayout sectionParentLayout;
    /**
     * SectionLayout
     */
    private LinearLayout sectionLayout;

    public Ajx3SpeedView(IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(92680);
        mAjxContext = context;
        // Children are built before the property, and the property before registration, so by the
        // time AjxViewManager holds this view its children and property already exist.
        initView();
        mProperty = new SpeedViewProperty(this, context);
        // This reference stays in the manager until onPageDestroy replaces it with null.
        AjxViewManager.getInstance().setSpeedView(this);
        // If a RouteOverlayHub listener already exists, its currentSpeed is passed back to
        // showSpeedText right after this view is registered. With no listener, nothing is replayed.
        if (RouteOverlayHub.getInstance().getListener() != null) {
            // getListener is called three times; the replay only uses the same listener's
            // currentSpeed if each call returns that same listener.
            RouteOverlayHub.getInstance().getListener().showSpeedText(RouteOverlayHub.getInstance().getListener().currentSpeed);
        }
        AppMethodBeat.o(92680);
    }

    private void initView() {
        AppMethodBeat.i(92682);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-895670677")) {
            ipChange.ipc$dispatch("-895670677", new Object[]{this});
            AppMethodBeat.o(92682);
            return;
        }
        // Both dimensions wrap the children; a parent that adds this view with its own parameters
        // replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loaded once per view and shared by the tip text and the main text; createFromAsset
        // throws if the asset cannot be found, which would stop the constructor.
        Typeface font = Typeface.createFromAsset(mAjxContext.getNativeContext().getAssets(), "font/AlibabaSans102-Bold.otf");
        // No RelativeLayout rules are set on any direct child here, so all four start at the
        // top-left corner unless changed later through the getters.
        animationLayout = new RoundRectLayout(mAjxContext.getNativeContext());
        animationLayout.setVisibility(View.GONE);
        // Added first, so in this RelativeLayout's drawing order it sits below the section, the
        // circle and the main text.
        addView(animationLayout);
        sectionParentLayout = new RelativeLayout(mAjxContext.getNativeContext());
        sectionParentLayout.setVisibility(View.GONE);
        addView(sectionParentLayout);
        // The rounded layout sits inside sectionParentLayout, so it is hidden whenever that parent
        // is.
        mRoundRectLayout = new RoundRectLayout(mAjxContext.getNativeContext());
        sectionParentLayout.addView(mRoundRectLayout);
        // The LinearLayout keeps its default horizontal orientation, so the distance text and then
        // the tip sit side by side in that order.
        sectionLayout = new LinearLayout(mAjxContext.getNativeContext());
        mRoundRectLayout.addView(sectionLayout);
        sectionResidueDistanceText = new TextView(mAjxContext.getNativeContext());
        // The distance value uses the platform's bold default typeface, while the tip beside it
        // uses the asset font.
        sectionResidueDistanceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sectionLayout.addView(sectionResidueDistanceText);
        sectionResidueDistanceTip = new TextView(mAjxContext.getNativeContext());
        sectionResidueDistanceTip.setTypeface(font);
        sectionLayout.addView(sectionResidueDistanceTip);
        mCircleView = new CircleView(mAjxContext.getNativeContext());
        // Hidden at start and added after the section, so once shown it draws above the section
        // and below the main text.
        mCircleView.setVisibility(View.GONE);
        addView(mCircleView);
        mTextView = new TextView(mAjxContext.getNativeContext());
        // The main text is the only direct child visible at start, showing "--" until other code
        // sets a speed; added last, it draws on top.
        mTextView.setText("--");
        // Ten standard units are converted to pixels and cast to int, which truncates, so for
        // example 27.5 px becomes 27 px of bottom padding.
        mTextView.setPadding(0, 0, 0, (int) DimensionUtils.standardUnitToPixelPrecise(10.0F));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTypeface(font);
        addView(mTextView);
        AppMethodBeat.o(92682);
    }

    /**
     * Property drawing follows the superclass, so it paints over this view's own content but under
     * the children, which a ViewGroup draws after onDraw.
     */
    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(92684);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1697248648")) {
            ipChange.ipc$dispatch("1697248648", new Object[]{this, canvas});
            AppMethodBeat.o(92684);
            return;
        }
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
        AppMethodBeat.o(92684);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public void updateDiffProperty() {
        AppMethodBeat.i(92693);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "713733469")) {
            ipChange.ipc$dispatch("713733469", new Object[]{this});
            AppMethodBeat.o(92693);
            return;
        }
        // Changes that have been collected are applied inside the property; the view keeps no copy
        // of them.
        mProperty.updateDiffProperty();
        AppMethodBeat.o(92693);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public void setSize(String fileName, float size, boolean reset, boolean animated, boolean fire, boolean parentAnimated) {
        AppMethodBeat.i(92695);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1054669681")) {
            ipChange.ipc$dispatch("-1054669681", new Object[]{this, fileName, Float.valueOf(size), Boolean.valueOf(reset), Boolean.valueOf(animated), Boolean.valueOf(fire), Boolean.valueOf(parentAnimated)});
            AppMethodBeat.o(92695);
            return;
        }
        // Passed through unchanged to updateSize; the view itself stores no size.
        mProperty.updateSize(fileName, size, reset, animated, fire, parentAnimated);
        AppMethodBeat.o(92695);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public float getSize(String fileName) {
        AppMethodBeat.i(92696);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1589336653")) {
            Object invokeLatest = ipChange.ipc$dispatch("1589336653", new Object[]{this, fileName});
            AppMethodBeat.o(92696);
            // A dispatched result is unboxed to float, so the dispatch target must return a Float
            // here.
            return ((Float) invokeLatest).floatValue();
        }
        float size = mProperty.getSize(fileName);
        AppMethodBeat.o(92696);
        return size;
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public void setStyle(int styleType, int fileType, Object value, boolean reset, boolean animated, boolean fire, boolean parentAnimated) {
        AppMethodBeat.i(92698);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "161563085")) {
            ipChange.ipc$dispatch("161563085", new Object[]{this, Integer.valueOf(styleType), Integer.valueOf(fileType), value, Boolean.valueOf(reset), Boolean.valueOf(animated), Boolean.valueOf(fire), Boolean.valueOf(parentAnimated)});
            AppMethodBeat.o(92698);
            return;
        }
        // Style type, file type and value go to updateStyle unchanged, along with the four flags.
        mProperty.updateStyle(styleType, fileType, value, reset, animated, fire, parentAnimated);
        AppMethodBeat.o(92698);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public Object getStyle(int styleType) {
        AppMethodBeat.i(92700);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-368302124")) {
            Object invokeLatest = ipChange.ipc$dispatch("-368302124", new Object[]{this, Integer.valueOf(styleType)});
            AppMethodBeat.o(92700);
            return invokeLatest;
        }
        // Reads the current style for the given type from the property; nothing is cached in the
        // view.
        Object style = mProperty.getStyle(styleType);
        AppMethodBeat.o(92700);
        return style;
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public void setAttribute(String fileName, Object value, boolean reset, boolean animated, boolean fire, boolean parentAnimated) {
        AppMethodBeat.i(92701);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "342371692")) {
            ipChange.ipc$dispatch("342371692", new Object[]{this, fileName, value, Boolean.valueOf(reset), Boolean.valueOf(animated), Boolean.valueOf(fire), Boolean.valueOf(parentAnimated)});
            AppMethodBeat.o(92701);
            return;
        }
        // Attribute updates go to updateAttribute unchanged, with the same four flags as setSize.
        mProperty.updateAttribute(fileName, value, reset, animated, fire, parentAnimated);
        AppMethodBeat.o(92701);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public Object getAttribute(String name) {
        AppMethodBeat.i(92702);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654652206")) {
            Object invokeLatest = ipChange.ipc$dispatch("1654652206", new Object[]{this, name});
            AppMethodBeat.o(92702);
            return invokeLatest;
        }
        // The lookup key is passed as is to the property's attribute store.
        Object attribute = mProperty.getAttribute(name);
        AppMethodBeat.o(92702);
        return attribute;
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public void bind(AjxDomNode domNode) {
        AppMethodBeat.i(92689);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-574922661")) {
            ipChange.ipc$dispatch("-574922661", new Object[]{this, domNode});
            AppMethodBeat.o(92689);
            return;
        }
        // Binding to a framework node is handled only by the property.
        mProperty.bind(domNode);
        AppMethodBeat.o(92689);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public void bindStrictly(long nativePtr) {
        AppMethodBeat.i(92691);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1434801705")) {
            ipChange.ipc$dispatch("-1434801705", new Object[]{this, Long.valueOf(nativePtr)});
            AppMethodBeat.o(92691);
            return;
        }
        // The long is passed through unchanged; the view neither reads nor keeps it.
        mProperty.bindStrictly(nativePtr);
        AppMethodBeat.o(92691);
    }

    @Override // com.autonavi.minimap.ajx3.widget.view.ViewExtension
    public BaseProperty getProperty() {
        AppMethodBeat.i(92686);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-507904804")) {
            Object invokeLatest = ipChange.ipc$dispatch("-507904804", new Object[]{this});
            AppMethodBeat.o(92686);
            return (BaseProperty) invokeLatest;
        }
        // Returns the same property instance created in the constructor, typed as its BaseProperty
        // parent.
        SpeedViewProperty speedViewProperty = this.mProperty;
        AppMethodBeat.o(92686);
        return speedViewProperty;
    }

    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onPageResume(boolean isEranged) {
        AppMethodBeat.i(92703);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1450452815")) {
            ipChange.ipc$dispatch("1450452815", new Object[]{this, Boolean.valueOf(isEranged)});
            AppMethodBeat.o(92703);
            return;
        }
        // Resuming does no local work, so registration with the manager and the shown texts stay
        // as they were.
        AppMethodBeat.o(92703);
    }

    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onPageStop(boolean isEranged) {
        AppMethodBeat.i(92704);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1541276004")) {
            ipChange.ipc$dispatch("1541276004", new Object[]{this, Boolean.valueOf(isEranged)});
            AppMethodBeat.o(92704);
            return;
        }
        // Stopping the page neither unregisters the view nor clears any text; both happen only in
        // onPageDestroy.
        AppMethodBeat.o(92704);
    }

    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onPageDestroy() {
        AppMethodBeat.i(92705);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-826083106")) {
            ipChange.ipc$dispatch("-826083106", new Object[]{this});
            AppMethodBeat.o(92705);
            return;
        }
        // Clears the registration made in the constructor first, then sets the eight manager texts
        // to empty strings, so after destruction the manager holds no speed view and no text from
        // this page.
        AjxViewManager.getInstance().setSpeedView(null);
        AjxViewManager.getInstance().setEtaText("");
        AjxViewManager.getInstance().setTimeText("");
        AjxViewManager.getInstance().setNameText("");
        AjxViewManager.getInstance().setRoadText("");
        AjxViewManager.getInstance().setDistanceText("");
        AjxViewManager.getInstance().setTurnText("");
        AjxViewManager.getInstance().setHintText("");
        AjxViewManager.getInstance().setTipText("");
        AppMethodBeat.o(92705);
    }

    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onNewIntent() {
        AppMethodBeat.i(92706);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1864542643")) {
            ipChange.ipc$dispatch("-1864542643", new Object[]{this});
            AppMethodBeat.o(92706);
            return;
        }
        // A new intent changes nothing in this view.
        AppMethodBeat.o(92706);
    }

    public TextView getTextView() {
        AppMethodBeat.i(92669);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-564268234")) {
            Object invokeLatest = ipChange.ipc$dispatch("-564268234", new Object[]{this});
            AppMethodBeat.o(92669);
            return (TextView) invokeLatest;
        }
        // Returns the live main text view, not a copy, so text set through it shows directly in
        // this view.
        TextView textView = this.mTextView;
        AppMethodBeat.o(92669);
        return textView;
    }

    public CircleView getCircleView() {
        AppMethodBeat.i(92670);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1481799818")) {
            Object invokeLatest = ipChange.ipc$dispatch("1481799818", new Object[]{this});
            AppMethodBeat.o(92670);
            return (CircleView) invokeLatest;
        }
        // The circle starts hidden; callers that use this getter decide when it becomes visible.
        CircleView circleView = this.mCircleView;
        AppMethodBeat.o(92670);
        return circleView;
    }

    public RoundRectLayout getRoundRectLayout() {
        AppMethodBeat.i(92672);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "649426112")) {
            Object invokeLatest = ipChange.ipc$dispatch("649426112", new Object[]{this});
            AppMethodBeat.o(92672);
            return (RoundRectLayout) invokeLatest;
        }
        // The inner rounded layout of the section; its visibility alone is not enough to show it
        // while sectionParentLayout stays hidden.
        RoundRectLayout roundRectLayout = this.mRoundRectLayout;
        AppMethodBeat.o(92672);
        return roundRectLayout;
    }

    public RelativeLayout getSectionParentLayout() {
        AppMethodBeat.i(92673);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-629454899")) {
            Object invokeLatest = ipChange.ipc$dispatch("-629454899", new Object[]{this});
            AppMethodBeat.o(92673);
            return (RelativeLayout) invokeLatest;
        }
        // Showing or hiding this layout controls the whole section, including both
        // residue-distance texts.
        RelativeLayout relativeLayout = this.sectionParentLayout;
        AppMethodBeat.o(92673);
        return relativeLayout;
    }

    public LinearLayout getSectionLayout() {
        AppMethodBeat.i(92675);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1213893342")) {
            Object invokeLatest = ipChange.ipc$dispatch("1213893342", new Object[]{this});
            AppMethodBeat.o(92675);
            return (LinearLayout) invokeLatest;
        }
        // The horizontal row that holds the distance text followed by the tip.
        LinearLayout linearLayout = this.sectionLayout;
        AppMethodBeat.o(92675);
        return linearLayout;
    }

    public TextView getSectionResidueDistanceText() {
        AppMethodBeat.i(92677);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "782888032")) {
            Object invokeLatest = ipChange.ipc$dispatch("782888032", new Object[]{this});
            AppMethodBeat.o(92677);
            return (TextView) invokeLatest;
        }
        // The bold distance value, the first child of sectionLayout.
        TextView textView = this.sectionResidueDistanceText;
        AppMethodBeat.o(92677);
        return textView;
    }

    public TextView getSectionResidueDistanceTip() {
        AppMethodBeat.i(92678);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32535082")) {
            Object invokeLatest = ipChange.ipc$dispatch("32535082", new Object[]{this});
            AppMethodBeat.o(92678);
            return (TextView) invokeLatest;
        }
        // The tip text in the asset font, placed after the distance value in sectionLayout.
        TextView textView = this.sectionResidueDistanceTip;
        AppMethodBeat.o(92678);
        return textView;
    }

    public RoundRectLayout getAnimationLayout() {
        AppMethodBeat.i(92679);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1038667726")) {
            Object invokeLatest = ipChange.ipc$dispatch("-1038667726", new Object[]{this});
            AppMethodBeat.o(92679);
            return (RoundRectLayout) invokeLatest;
        }
        // Starts hidden and lies under every other direct child in drawing order.
        RoundRectLayout roundRectLayout = this.animationLayout;
        AppMethodBeat.o(92679);
        return roundRectLayout;
    }
}
