/*
 * Draws concentric translucent circles that spread from the view's centre as a repeating ripple,
 * and forwards the layout framework's bind, attribute, size and style calls to a WaveViewProperty.
 * Wave state lives in two parallel lists of alpha and radius; onDraw paints every entry, advances
 * them while isStarting is set, adds and trims waves, then requests another frame. start() and
 * stop() only flip isStarting. The page lifecycle callbacks stop a running ripple when the page
 * stops or is destroyed and restart it on resume. A main-looper Handler and a self-rescheduling
 * Runnable can also force redraws through a refresh message.
 */
package com.talvovo.ajx3.map.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import unnamed.WaveViewProperty;

public class Ajx3WaveView extends View implements ViewExtension, IPageLifeCircleView {
    /**
     * Static hook checked at the start of the methods: when AndroidInstantRuntime reports support
     * for the method's key, the call is passed to ipc$dispatch and the local body is skipped, with
     * the AppMethodBeat exit call still made before returning.
     */
    private static transient IpChange $ipChange;
    public BaseProperty mProperty;
    private static final int MSG_REFRESH_VIEW = 100;
    /**
     * Largest radius a wave grows to. A third of it, 120, is the newest wave's radius at which
     * onDraw adds the next wave.
     */
    private int maxWidth = 360;
    private Paint paint;
    /**
     * Read by onDraw to decide whether waves advance and new ones are added. When it is false, the
     * current circles are still drawn but stay where they are.
     */
    private boolean isStarting = false;
    public Handler mHandler;
    /**
     * Scratch values that onDraw overwrites for each wave in turn. Outside onDraw they hold the
     * last wave drawn.
     */
    public int mAlpha = 0;
    public int mRadius = 0;
    /**
     * Parallel to mRadiusList: index i holds the alpha of the same wave whose radius is at index
     * i. The oldest wave is at index 0 and new waves are appended.
     */
    private List<Integer> mAlphaList = new ArrayList();
    private List<Integer> mRadiusList = new ArrayList();
    /**
     * Each run sends MSG_REFRESH_VIEW and reposts itself 3000 ms later. Once posted, it keeps
     * triggering a redraw every three seconds until it is removed from mHandler.
     */
    private Runnable runnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override // java.lang.Runnable
        public void run() {
            AppMethodBeat.i(98227);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1112224143")) {
                ipChange.ipc$dispatch("1112224143", new Object[]{this});
                AppMethodBeat.o(98227);
                return;
            }
            Ajx3WaveView.this.mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
            Ajx3WaveView.this.mHandler.postDelayed(Ajx3WaveView.this.runnable, 3000L);
            AppMethodBeat.o(98227);
        }
    };
    /**
     * Set only when a page stop or destroy callback stopped a running ripple, so onPageResume
     * restarts only a ripple the page itself interrupted.
     */
    private boolean mHasPagePaused = false;

    public Ajx3WaveView(@NonNull IAjxContext iAjxContext) {
        super(iAjxContext.getNativeContext());
        AppMethodBeat.i(61419);
        // Bound to the main looper, so the refresh message is handled on the UI thread no matter
        // which thread sent it.
        this.mHandler = new Handler(Looper.getMainLooper()) {
            private static transient IpChange $ipChange;

            @Override // android.os.Handler
            public void dispatchMessage(Message message) {
                AppMethodBeat.i(42280);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1688013055")) {
                    ipChange.ipc$dispatch("1688013055", new Object[]{this, message});
                    AppMethodBeat.o(42280);
                    return;
                }
                // Normal handling runs first; the refresh message then additionally schedules a
                // redraw.
                super.dispatchMessage(message);
                if (message.what == MSG_REFRESH_VIEW) {
                    Ajx3WaveView.this.postInvalidate();
                }
                AppMethodBeat.o(42280);
            }
        };
        // The property is created before init(), so paint is still null during its construction.
        // This is why setWaveColor checks for null.
        this.mProperty = new WaveViewProperty(this, iAjxContext);
        init();
        // Wrap-content defaults; the actual size presumably comes from the property's layout
        // handling.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppMethodBeat.o(61419);
    }

    /**
     * Creates the paint and seeds one wave with alpha 153 and radius 0. Without this seed,
     * onDraw's lookup of the newest radius would fail on an empty list.
     */
    private void init() {
        AppMethodBeat.i(61429);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1246660658")) {
            ipChange.ipc$dispatch("-1246660658", new Object[]{this});
            AppMethodBeat.o(61429);
            return;
        }
        Paint paint = new Paint();
        this.paint = paint;
        // Only the RGB part lasts for drawing, because onDraw replaces the alpha for each wave
        // with setAlpha.
        paint.setColor(Color.argb(153, 19, 154, 255));
        this.mAlphaList.add(153);
        this.mRadiusList.add(0);
        AppMethodBeat.o(61429);
    }

    /**
     * Like the other ViewExtension methods below, this only hands the call to mProperty, which
     * holds the node's attribute, size and style handling.
     */
    @Override
    public void bind(AjxDomNode ajxDomNode) {
        AppMethodBeat.i(61485);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1940189735")) {
            ipChange.ipc$dispatch("-1940189735", new Object[]{this, ajxDomNode});
            AppMethodBeat.o(61485);
            return;
        }
        this.mProperty.bind(ajxDomNode);
        AppMethodBeat.o(61485);
    }

    @Override
    public void bindStrictly(long j) {
        AppMethodBeat.i(61486);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1034167143")) {
            ipChange.ipc$dispatch("-1034167143", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(61486);
            return;
        }
        this.mProperty.bindStrictly(j);
        AppMethodBeat.o(61486);
    }

    /**
     * mProperty gets hooks immediately before and after the standard draw pass, which includes
     * onDraw.
     */
    @Override // android.view.View
    public void draw(Canvas canvas) {
        AppMethodBeat.i(61455);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1078708341")) {
            ipChange.ipc$dispatch("-1078708341", new Object[]{this, canvas});
            AppMethodBeat.o(61455);
            return;
        }
        this.mProperty.beforeDraw(canvas);
        super.draw(canvas);
        this.mProperty.afterDraw(canvas);
        AppMethodBeat.o(61455);
    }

    @Override
    public Object getAttribute(String str) {
        AppMethodBeat.i(61502);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2013921424")) {
            Object result = ipChange.ipc$dispatch("-2013921424", new Object[]{this, str});
            AppMethodBeat.o(61502);
            return result;
        }
        Object attribute = this.mProperty.getAttribute(str);
        AppMethodBeat.o(61502);
        return attribute;
    }

    @Override
    public BaseProperty getProperty() {
        AppMethodBeat.i(61484);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1677066406")) {
            BaseProperty baseProperty = (BaseProperty) ipChange.ipc$dispatch("-1677066406", new Object[]{this});
            AppMethodBeat.o(61484);
            return baseProperty;
        }
        BaseProperty property = this.mProperty;
        AppMethodBeat.o(61484);
        return property;
    }

    @Override
    public float getSize(String str) {
        AppMethodBeat.i(61490);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "61635087")) {
            float floatValue = ((Float) ipChange.ipc$dispatch("61635087", new Object[]{this, str})).floatValue();
            AppMethodBeat.o(61490);
            return floatValue;
        }
        float size = this.mProperty.getSize(str);
        AppMethodBeat.o(61490);
        return size;
    }

    @Override
    public Object getStyle(int i) {
        AppMethodBeat.i(61497);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-482410414")) {
            Object result = ipChange.ipc$dispatch("-482410414", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(61497);
            return result;
        }
        Object style = this.mProperty.getStyle(i);
        AppMethodBeat.o(61497);
        return style;
    }

    /**
     * Returns the same flag as isStarting(). Frames are still drawn when it is false; it reports
     * only whether the waves are moving.
     */
    public boolean isDrawing() {
        AppMethodBeat.i(61456);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2020287900")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("2020287900", new Object[]{this})).booleanValue();
            AppMethodBeat.o(61456);
            return booleanValue;
        }
        boolean starting = this.isStarting;
        AppMethodBeat.o(61456);
        return starting;
    }

    public boolean isStarting() {
        AppMethodBeat.i(61465);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1835571288")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1835571288", new Object[]{this})).booleanValue();
            AppMethodBeat.o(61465);
            return booleanValue;
        }
        boolean starting = this.isStarting;
        AppMethodBeat.o(61465);
        return starting;
    }

    /**
     * Each frame draws every wave, then advances it by alpha −1 and radius +2. Worked trace: a new
     * wave is added every 60 frames, when the newest wave reaches radius 120. A wave's alpha hits
     * 0 after 153 frames, at radius 306, so it stops below maxWidth. Adding the fifth wave at
     * frame 240 drops the oldest one, which is already at alpha 0.
     */
    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(61450);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-922698806")) {
            ipChange.ipc$dispatch("-922698806", new Object[]{this, canvas});
            AppMethodBeat.o(61450);
            return;
        }
        super.onDraw(canvas);
        // Reset on every frame, so any background set elsewhere is replaced by transparent before
        // the next draw.
        setBackgroundColor(Color.TRANSPARENT);
        for (int i = 0; i < this.mAlphaList.size(); i++) {
            this.mAlpha = this.mAlphaList.get(i).intValue();
            this.mRadius = this.mRadiusList.get(i).intValue();
            this.paint.setAlpha(this.mAlpha);
            // Circles are centred on the view's own width and height, with the radius in pixels. A
            // view smaller than 2 × 306 clips the outer waves.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.mRadius, this.paint);
            // A wave freezes once its alpha reaches 0 or its radius reaches maxWidth. With steps
            // of 1 and 2 from 153 and 0, the alpha limit is hit first.
            if (this.isStarting && this.mAlpha > 0 && this.mRadius < this.maxWidth) {
                this.mAlphaList.set(i, Integer.valueOf(this.mAlpha - 1));
                this.mRadiusList.set(i, Integer.valueOf(this.mRadius + 2));
            }
        }
        if (this.isStarting) {
            List<Integer> list = this.mRadiusList;
            // a new wave starts once the newest one has reached a third of the maximum width
            if (list.get(list.size() - 1).intValue() == this.maxWidth / 3) {
                this.mAlphaList.add(153);
                this.mRadiusList.add(0);
            }
            // Checked right after a possible add, so the list holds at most 4 waves after this
            // step; the oldest, index 0, is dropped from both lists together to keep them aligned.
            if (this.mRadiusList.size() == 5) {
                this.mRadiusList.remove(0);
                this.mAlphaList.remove(0);
            }
        }
        // Requests the next frame on every call, whether or not the ripple is running, so drawing
        // continues frame after frame while the view is shown.
        invalidate();
        AppMethodBeat.o(61450);
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(61426);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "372054751")) {
            ipChange.ipc$dispatch("372054751", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            AppMethodBeat.o(61426);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        this.mProperty.onLayout(changed, left, top, right, bottom);
        AppMethodBeat.o(61426);
    }

    /**
     * Intentionally has no effect here beyond the hook check.
     */
    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onNewIntent() {
        AppMethodBeat.i(61481);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "160453007")) {
            ipChange.ipc$dispatch("160453007", new Object[]{this});
            AppMethodBeat.o(61481);
            return;
        }
        AppMethodBeat.o(61481);
    }

    /**
     * Handled like onPageStop: a running ripple is stopped and marked, so a later onPageResume
     * would start it again.
     */
    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onPageDestroy() {
        AppMethodBeat.i(61477);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-425448544")) {
            ipChange.ipc$dispatch("-425448544", new Object[]{this});
            AppMethodBeat.o(61477);
            return;
        }
        if (this.isStarting) {
            this.mHasPagePaused = true;
            stop();
        }
        AppMethodBeat.o(61477);
    }

    /**
     * The flag is cleared before start(), so repeated resumes restart the ripple only once per
     * stop.
     */
    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onPageResume(boolean z) {
        AppMethodBeat.i(61471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1851087377")) {
            ipChange.ipc$dispatch("1851087377", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(61471);
            return;
        }
        if (this.mHasPagePaused) {
            this.mHasPagePaused = false;
            start();
        }
        AppMethodBeat.o(61471);
    }

    /**
     * The z flag is ignored; only a ripple that was running is stopped and marked for restart.
     */
    @Override // com.autonavi.minimap.ajx3.IPageLifeCircleView
    public void onPageStop(boolean z) {
        AppMethodBeat.i(61475);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-728695642")) {
            ipChange.ipc$dispatch("-728695642", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(61475);
            return;
        }
        if (this.isStarting) {
            this.mHasPagePaused = true;
            stop();
        }
        AppMethodBeat.o(61475);
    }

    /**
     * Forwarded to the property's update call, so the property decides how the value maps onto the
     * view.
     */
    @Override
    public void setAttribute(String str, Object obj, boolean z, boolean z2, boolean z3, boolean z4) {
        AppMethodBeat.i(61499);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1356643222")) {
            ipChange.ipc$dispatch("-1356643222", new Object[]{this, str, obj, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3), Boolean.valueOf(z4)});
            AppMethodBeat.o(61499);
            return;
        }
        this.mProperty.updateAttribute(str, obj, z, z2, z3, z4);
        AppMethodBeat.o(61499);
    }

    @Override
    public void setSize(String str, float f, boolean z, boolean z2, boolean z3, boolean z4) {
        AppMethodBeat.i(61488);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1139184115")) {
            ipChange.ipc$dispatch("-1139184115", new Object[]{this, str, Float.valueOf(f), Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3), Boolean.valueOf(z4)});
            AppMethodBeat.o(61488);
            return;
        }
        this.mProperty.updateSize(str, f, z, z2, z3, z4);
        AppMethodBeat.o(61488);
    }

    @Override
    public void setStyle(int i, int i2, Object obj, boolean z, boolean z2, boolean z3, boolean z4) {
        AppMethodBeat.i(61493);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "547570635")) {
            ipChange.ipc$dispatch("547570635", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), obj, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3), Boolean.valueOf(z4)});
            AppMethodBeat.o(61493);
            return;
        }
        this.mProperty.updateStyle(i, i2, obj, z, z2, z3, z4);
        AppMethodBeat.o(61493);
    }

    /**
     * Passes straight to View, with only the hook check and tracing calls added.
     */
    @Override // android.view.View
    public void setVisibility(int visibility) {
        AppMethodBeat.i(61480);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1147449707")) {
            ipChange.ipc$dispatch("1147449707", new Object[]{this, Integer.valueOf(visibility)});
            AppMethodBeat.o(61480);
            return;
        }
        super.setVisibility(visibility);
        AppMethodBeat.o(61480);
    }

    /**
     * Replaces the paint colour and redraws. The colour's own alpha has no lasting effect, because
     * onDraw sets alpha per wave. Before init() has run, paint is null and only the redraw is
     * requested.
     */
    public void setWaveColor(int color) {
        AppMethodBeat.i(61434);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-337727859")) {
            ipChange.ipc$dispatch("-337727859", new Object[]{this, Integer.valueOf(color)});
            AppMethodBeat.o(61434);
            return;
        }
        Paint paint = this.paint;
        if (paint != null) {
            paint.setColor(color);
        }
        invalidate();
        AppMethodBeat.o(61434);
    }

    /**
     * Only sets the flag and requests a redraw. The waves carry on from their current alpha and
     * radius values rather than starting again from a single seed.
     */
    public void start() {
        AppMethodBeat.i(61460);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1057895818")) {
            ipChange.ipc$dispatch("1057895818", new Object[]{this});
            AppMethodBeat.o(61460);
            return;
        }
        this.isStarting = true;
        // postInvalidate works from any thread, so start() may be called off the UI thread.
        postInvalidate();
        AppMethodBeat.o(61460);
    }

    /**
     * Only clears the flag: the waves stay drawn in place and the redraw loop keeps running.
     */
    public void stop() {
        AppMethodBeat.i(61462);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-784361572")) {
            ipChange.ipc$dispatch("-784361572", new Object[]{this});
            AppMethodBeat.o(61462);
            return;
        }
        this.isStarting = false;
        AppMethodBeat.o(61462);
    }

    /**
     * Lets the property apply pending changed values to the view.
     */
    @Override
    public void updateDiffProperty() {
        AppMethodBeat.i(61487);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1956965339")) {
            ipChange.ipc$dispatch("1956965339", new Object[]{this});
            AppMethodBeat.o(61487);
            return;
        }
        this.mProperty.updateDiffProperty();
        AppMethodBeat.o(61487);
    }
}
