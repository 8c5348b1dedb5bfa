/*
 * Shows one image inside the balloon layout provided by the parent class, with the arrow turned
 * off. init runs the parent setup and then creates an ImageView and adds it as a child. The
 * scale-type and image setters pass their argument straight to that view. Each method other than
 * the constructors first asks AndroidInstantRuntime whether the static $ipChange handler supports
 * its key; if so, it hands the call and its arguments to the handler and returns without running
 * the local body. AppMethodBeat.i and AppMethodBeat.o bracket every such method, and o is called
 * before each return.
 */
package com.talvovo.widget.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 气泡修饰布局
 *
 */
public class BalloonImg extends BalloonLayout {
    private static transient IpChange $ipChange;
    /**
     * Null until init runs; the three setters dereference it without a check, so they must not be
     * called before init.
     */
    public ImageView imageView;

    public BalloonImg(Context context) {
        this(context, null);
    }

    public BalloonImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        AppMethodBeat.i(66083);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-70406960")) {
            change.ipc$dispatch("-70406960", new Object[]{this, context});
            AppMethodBeat.o(66083);
            return;
        }
        super.init(context);
        // Added after super.init, so any children the parent adds during its own init come earlier
        // in child order.
        imageView = new ImageView(context);
        addView(imageView);
        AppMethodBeat.o(66083);
    }

    @Override
    public boolean isArrowEnabled() {
        AppMethodBeat.i(66085);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-619613394")) {
            boolean result = (Boolean) change.ipc$dispatch("-619613394", new Object[]{this});
            AppMethodBeat.o(66085);
            return result;
        }
        // The local path always answers false, replacing whatever the parent reports for the
        // arrow.
        AppMethodBeat.o(66085);
        return false;
    }


    public void setScaleType(ImageView.ScaleType scaleType) {
        AppMethodBeat.i(66086);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1212824640")) {
            change.ipc$dispatch("-1212824640", new Object[]{this, scaleType});
            AppMethodBeat.o(66086);
            return;
        }
        imageView.setScaleType(scaleType);
        AppMethodBeat.o(66086);
    }

    public void setImageResource(int resId) {
        AppMethodBeat.i(66087);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-975343294")) {
            change.ipc$dispatch("-975343294", new Object[]{this, resId});
            AppMethodBeat.o(66087);
            return;
        }
        imageView.setImageResource(resId);
        AppMethodBeat.o(66087);
    }

    public void setImageDrawable(Drawable drawable) {
        AppMethodBeat.i(66090);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-17070603")) {
            change.ipc$dispatch("-17070603", new Object[]{this, drawable});
            AppMethodBeat.o(66090);
            return;
        }
        imageView.setImageDrawable(drawable);
        AppMethodBeat.o(66090);
    }
}
