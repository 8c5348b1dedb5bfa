/*
 * Builds a native map bubble that pairs a text label with an icon, inflated from a layout into
 * this RelativeLayout, and lets the Ajx3 framework drive it through ViewExtension. Size, style,
 * attribute, node binding, layout and drawing calls are handed to a BubbleViewProperty created in
 * the constructor, so the script-side state lives there and not in this view. Every method except
 * the constructor first checks AndroidInstantRuntime.support on the static $ipChange; when that
 * returns true the arguments go to ipc$dispatch and the local body is skipped. AppMethodBeat.i and
 * AppMethodBeat.o bracket each method with the same number, and every return path calls o before
 * leaving.
 */
package com.talvovo.ajx3.map.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.BubbleViewProperty;

/**
 * Smap Bubble View   业务泡泡
 *
 */
@SuppressLint("ViewConstructor")
public class Ajx3SmapBubbleView extends RelativeLayout implements ViewExtension {
    /**
     * Shared by all instances; each method reads it once into a local before the support check, so
     * one read decides the whole call.
     */
    private static transient IpChange $ipChange;

    /**
     * Assigned only after initView has returned, so initView must not use it; layout, drawing and
     * all ViewExtension calls depend on it being set.
     */
    public BubbleViewProperty mProperty;
    /**
     * Public so other code can reach the script context; the constructor also takes the Android
     * Context for the super call and the inflation from it.
     */
    public IAjxContext mAjxContext;
    private TextView mTextView;
    private ImageView mImageView;

    public Ajx3SmapBubbleView(IAjxContext context) {
        super(context.getNativeContext());
        AppMethodBeat.i(79558);
        mAjxContext = context;
        // Inflation runs before the property is created, so the label and icon children already
        // exist when BubbleViewProperty receives this view.
        initView(context.getNativeContext());
        mProperty = new BubbleViewProperty(this, context);
        AppMethodBeat.o(79558);
    }

    private void initView(Context context) {
        AppMethodBeat.i(79560);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1853513861")) {
            ipChange.ipc$dispatch("-1853513861", new Object[]{this, context});
            AppMethodBeat.o(79560);
            return;
        }
        // Both dimensions wrap the inflated content; a parent that adds this view with its own
        // parameters replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With this view as root and attachToRoot true, inflate adds the layout's content under
        // this view and returns the root itself, so the cast to RelativeLayout holds and the
        // lookups below search this view's new children.
        RelativeLayout smapView = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.smapvie_bubble_center_marker, this, true);
        // Both child references are fixed here and used later by the two updata methods without
        // further lookup.
        mTextView = (TextView) smapView.findViewById(R.id.bubble_text);
        mImageView = (ImageView) smapView.findViewById(R.id.marker_icon);
        AppMethodBeat.o(79560);
    }

    /**
     * 对应布局中的bubble_text
     */
    public void updataTipContent(String content) {
        AppMethodBeat.i(79562);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1894483721")) {
            ipChange.ipc$dispatch("1894483721", new Object[]{this, content});
            AppMethodBeat.o(79562);
            return;
        }
        // Writes the label directly; neither the property nor any stored field records the text.
        mTextView.setText(content);
        AppMethodBeat.o(79562);
    }

    /**
     * 对应布局中的marker_icon
     */
    public void updataTipImage(Bitmap bitmap) {
        AppMethodBeat.i(79564);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1343807793")) {
            ipChange.ipc$dispatch("1343807793", new Object[]{this, bitmap});
            AppMethodBeat.o(79564);
            return;
        }
        // Hands the bitmap straight to the icon; this view keeps no reference of its own to it.
        mImageView.setImageBitmap(bitmap);
        AppMethodBeat.o(79564);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(79566);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1158910245")) {
            ipChange.ipc$dispatch("-1158910245", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)});
            AppMethodBeat.o(79566);
            return;
        }
        // RelativeLayout places the children first, then the property receives the same bounds, so
        // it sees the final child placement.
        super.onLayout(changed, l, t, r, b);
        mProperty.onLayout(changed, l, t, r, b);
        AppMethodBeat.o(79566);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(79568);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "225020102")) {
            ipChange.ipc$dispatch("225020102", new Object[]{this, canvas});
            AppMethodBeat.o(79568);
            return;
        }
        // Property drawing follows the superclass, so it paints over this view's own content but
        // under the children, which a ViewGroup draws after onDraw.
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
        AppMethodBeat.o(79568);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(79569);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2136730745")) {
            ipChange.ipc$dispatch("-2136730745", new Object[]{this, canvas});
            AppMethodBeat.o(79569);
            return;
        }
        // beforeDraw runs ahead of the whole draw pass, including background, onDraw and children,
        // and afterDraw after all of it, so the property brackets the entire bubble rendering.
        mProperty.beforeDraw(canvas);
        super.draw(canvas);
        mProperty.afterDraw(canvas);
        AppMethodBeat.o(79569);
    }

    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(79573);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1065792863")) {
            ipChange.ipc$dispatch("1065792863", new Object[]{this});
            AppMethodBeat.o(79573);
            return;
        }
        // Changes that have been collected are applied inside the property; the view holds no copy
        // of them.
        mProperty.updateDiffProperty();
        AppMethodBeat.o(79573);
    }

    @Override
    public void setSize(String fileName, float size, boolean reset, boolean animated, boolean fire, boolean parentAnimated) {
        AppMethodBeat.i(79574);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "421859729")) {
            ipChange.ipc$dispatch("421859729", new Object[]{this, fileName, Float.valueOf(size), Boolean.valueOf(reset), Boolean.valueOf(animated), Boolean.valueOf(fire), Boolean.valueOf(parentAnimated)});
            AppMethodBeat.o(79574);
            return;
        }
        // All six arguments pass through unchanged; the framework entry is setSize, the property
        // side is updateSize.
        mProperty.updateSize(fileName, size, reset, animated, fire, parentAnimated);
        AppMethodBeat.o(79574);
    }

    @Override
    public float getSize(String fileName) {
        AppMethodBeat.i(79575);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-972966901")) {
            Object invokeLatest = ipChange.ipc$dispatch("-972966901", new Object[]{this, fileName});
            AppMethodBeat.o(79575);
            // A dispatched result is unboxed to float, so the dispatch target must return a Float
            // here.
            return ((Float) invokeLatest).floatValue();
        }
        float size = mProperty.getSize(fileName);
        AppMethodBeat.o(79575);
        return size;
    }

    @Override
    public void setStyle(int styleType, int fileType, Object value, boolean reset, boolean animated, boolean fire, boolean parentAnimated) {
        AppMethodBeat.i(79576);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1767118415")) {
            ipChange.ipc$dispatch("1767118415", new Object[]{this, Integer.valueOf(styleType), Integer.valueOf(fileType), value, Boolean.valueOf(reset), Boolean.valueOf(animated), Boolean.valueOf(fire), Boolean.valueOf(parentAnimated)});
            AppMethodBeat.o(79576);
            return;
        }
        // Style type, file type and value go to updateStyle as they are, along with the four
        // flags.
        mProperty.updateStyle(styleType, fileType, value, reset, animated, fire, parentAnimated);
        AppMethodBeat.o(79576);
    }

    @Override
    public Object getStyle(int styleType) {
        AppMethodBeat.i(79577);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1804666326")) {
            Object invokeLatest = ipChange.ipc$dispatch("1804666326", new Object[]{this, Integer.valueOf(styleType)});
            AppMethodBeat.o(79577);
            return invokeLatest;
        }
        // Reads the current style for the given type from the property; the view stores none
        // itself.
        Object style = mProperty.getStyle(styleType);
        AppMethodBeat.o(79577);
        return style;
    }

    @Override
    public void setAttribute(String fileName, Object value, boolean reset, boolean animated, boolean fire, boolean parentAnimated) {
        AppMethodBeat.i(79578);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1206539026")) {
            ipChange.ipc$dispatch("-1206539026", new Object[]{this, fileName, value, Boolean.valueOf(reset), Boolean.valueOf(animated), Boolean.valueOf(fire), Boolean.valueOf(parentAnimated)});
            AppMethodBeat.o(79578);
            return;
        }
        // Attribute updates go to updateAttribute unchanged, with the same four flags as setSize.
        mProperty.updateAttribute(fileName, value, reset, animated, fire, parentAnimated);
        AppMethodBeat.o(79578);
    }

    @Override
    public Object getAttribute(String fileName) {
        AppMethodBeat.i(79580);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1065528212")) {
            Object invokeLatest = ipChange.ipc$dispatch("-1065528212", new Object[]{this, fileName});
            AppMethodBeat.o(79580);
            return invokeLatest;
        }
        // The value comes from the property's attribute store, keyed by the given name.
        Object attribute = mProperty.getAttribute(fileName);
        AppMethodBeat.o(79580);
        return attribute;
    }

    @Override
    public void bind(AjxDomNode node) {
        AppMethodBeat.i(79571);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "861350237")) {
            ipChange.ipc$dispatch("861350237", new Object[]{this, node});
            AppMethodBeat.o(79571);
            return;
        }
        // Node binding is handled only by the property, which ties the framework node to this
        // view.
        mProperty.bind(node);
        AppMethodBeat.o(79571);
    }

    @Override
    public void bindStrictly(long ptr) {
        AppMethodBeat.i(79572);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1729835157")) {
            ipChange.ipc$dispatch("1729835157", new Object[]{this, Long.valueOf(ptr)});
            AppMethodBeat.o(79572);
            return;
        }
        // The long is passed through as is; the view does not read or keep it.
        mProperty.bindStrictly(ptr);
        AppMethodBeat.o(79572);
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(79570);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1916194594")) {
            Object invokeLatest = ipChange.ipc$dispatch("-1916194594", new Object[]{this});
            AppMethodBeat.o(79570);
            return (BaseProperty) invokeLatest;
        }
        // Returns the same property instance created in the constructor, typed as its BaseProperty
        // parent.
        BubbleViewProperty bubbleViewProperty = this.mProperty;
        AppMethodBeat.o(79570);
        return bubbleViewProperty;
    }
}
