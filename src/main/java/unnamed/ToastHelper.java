/*
 * Shows app-wide toasts through a single Toaster that init creates from the Application. The
 * static show methods check that init ran, pick a short (0) or long (1) duration and an optional
 * position, and the Toaster posts the work to the main thread. There the toast is built from the
 * common_toast layout, the previous toast is cancelled, the new one is kept through a soft
 * reference, an event is logged and the toast is shown. Calling any show or cancel method before
 * init throws IllegalStateException.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.uiutils.R$id;
import com.talvovo.uiutils.R$layout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ToastHelper {
    private static transient IpChange $ipChange;
    /**
     * Set by init and replaced on each later init; it is null until then, which checkInitialized
     * rejects.
     */
    public static Toaster toaster;

    public static class Toaster {
        private static transient IpChange $ipChange;
        /**
         * Bound to the main looper when the class loads, so toasts can be requested from any
         * thread but are always built and shown on the UI thread.
         */
        public static Handler handler;

        public Application application;

        public LayoutInflater inflater;

        /**
         * Points at the last shown toast so that the next one can cancel it. Because the reference
         * is soft, the toast may be cleared under memory pressure, and cancel then finds nothing
         * to cancel.
         */
        public SoftReference<Toast> toastRef;

        /**
         * Placement for a toast: a gravity plus x and y offsets that are passed to setGravity.
         */
        public static class ToastPosition {
            public int gravity;
            public int xOffset;
            public int yOffset;

            public ToastPosition(int gravity, int xOffset, int yOffset) {
                this.gravity = gravity;
                this.xOffset = xOffset;
                this.yOffset = yOffset;
            }
        }

        static {
            AppMethodBeat.i(45540);
            handler = new Handler(Looper.getMainLooper());
            AppMethodBeat.o(45540);
        }

        public Toaster(Application application) {
            AppMethodBeat.i(45473);
            this.application = application;
            this.inflater = LayoutInflater.from(application);
            AppMethodBeat.o(45473);
        }

        public void cancel() {
            AppMethodBeat.i(45487);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1115078201")) {
                change.ipc$dispatch("-1115078201", new Object[]{this});
                AppMethodBeat.o(45487);
                return;
            }
            // Does nothing when no toast has been shown yet or the soft reference was cleared; an
            // exception thrown while cancelling is printed and swallowed.
            SoftReference<Toast> softReference = this.toastRef;
            if (!(softReference == null || softReference.get() == null)) {
                try {
                    this.toastRef.get().cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(45487);
        }

        public void show(CharSequence text, int duration) {
            AppMethodBeat.i(45497);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-794273728")) {
                change.ipc$dispatch("-794273728", new Object[]{this, text, duration});
                AppMethodBeat.o(45497);
                return;
            }
            // A null position and a textSize of 0 give a centred toast with the layout's own text
            // size.
            showInternal(text, duration, null, 0);
            AppMethodBeat.o(45497);
        }

        public void showInternal(final CharSequence text, final int duration, final ToastPosition position, final int textSize) {
            AppMethodBeat.i(45526);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2021579556")) {
                change.ipc$dispatch("-2021579556", new Object[]{this, text, duration, position, textSize});
                AppMethodBeat.o(45526);
                return;
            }
            // All view work is deferred to the main-thread handler, so this method returns before
            // the toast is built or shown.
            handler.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(45962);
                    IpChange runChange = $ipChange;
                    if (AndroidInstantRuntime.support(runChange, "1464614987")) {
                        runChange.ipc$dispatch("1464614987", new Object[]{this});
                        AppMethodBeat.o(45962);
                        return;
                    }
                    AppToast toast = new AppToast(application);
                    toast.setDuration(duration);
                    // A null position centres the toast with zero offsets; only showWithGravity
                    // supplies a position.
                    if (position != null) {
                        toast.setGravity(position.gravity, position.xOffset, position.yOffset);
                    } else {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    // Each toast gets a freshly inflated view, and its TextView with id text_toast
                    // holds the message.
                    View view = inflater.inflate(R$layout.common_toast, null);
                    TextView textView = (TextView) view.findViewById(R$id.text_toast);
                    toast.setView(view);
                    textView.setText(text);
                    // A textSize of 0 or less keeps the layout's size.
                    if (textSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    }
                    try {
                        // replace any toast still showing with the new one
                        synchronized (Toaster.this) {
                            // Runs before toastRef is replaced, so the toast being cancelled is
                            // the previous one and never the one about to be shown.
                            cancel();
                            toastRef = new SoftReference<>(toast);
                            Map<String, String> map = new HashMap<>();
                            map.put("action", "ToastHelper.showToast");
                            // text must not be null here, because toString is called on it for the
                            // logged msg field.
                            map.put("msg", text.toString());
                            // Every shown toast is logged under "native"/"toast" with the action
                            // name and the message text.
                            EventLogger.logMap("native", "toast", map);
                            toast.show();
                        }
                    } catch (Throwable e) {
                        AppMethodBeat.o(45962);
                        throw e;
                    }
                    AppMethodBeat.o(45962);
                }
            });
            AppMethodBeat.o(45526);
        }

        public void showWithGravity(CharSequence text, int duration, int gravity, int xOffset, int yOffset, int textSize) {
            AppMethodBeat.i(45515);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1313366272")) {
                change.ipc$dispatch("1313366272", new Object[]{this, text, duration, gravity, xOffset, yOffset, textSize});
                AppMethodBeat.o(45515);
                return;
            }
            // Unlike show, this passes textSize through, so a textSize of 16 sets the message to
            // 16dip.
            showInternal(text, duration, new ToastPosition(gravity, xOffset, yOffset), textSize);
            AppMethodBeat.o(45515);
        }
    }

    public static void cancel() {
        AppMethodBeat.i(45724);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-194242870")) {
            change.ipc$dispatch("-194242870", new Object[0]);
            AppMethodBeat.o(45724);
            return;
        }
        checkInitialized();
        // Cancels only the toast last shown through the current Toaster.
        toaster.cancel();
        AppMethodBeat.o(45724);
    }

    public static void checkInitialized() {
        AppMethodBeat.i(45715);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1388201266")) {
            change.ipc$dispatch("-1388201266", new Object[0]);
            AppMethodBeat.o(45715);
            return;
        }
        // The static entry points all call this first, so using them before init fails at once
        // instead of on the main thread.
        if (toaster == null) {
            IllegalStateException illegalStateException = new IllegalStateException("ToastHelper need be init first..");
            AppMethodBeat.o(45715);
            throw illegalStateException;
        }
        AppMethodBeat.o(45715);
    }

    public static void init(Application application) {
        AppMethodBeat.i(45705);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1116959019")) {
            change.ipc$dispatch("1116959019", new Object[]{application});
            AppMethodBeat.o(45705);
            return;
        }
        // Each call builds a new Toaster, and a toast shown through the previous Toaster is no
        // longer reachable by cancel.
        toaster = new Toaster(application);
        AppMethodBeat.o(45705);
    }

    public static void show(CharSequence text, boolean isLong) {
        AppMethodBeat.i(45739);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1248224620")) {
            change.ipc$dispatch("-1248224620", new Object[]{text, isLong});
            AppMethodBeat.o(45739);
            return;
        }
        checkInitialized();
        // isLong false routes to showShort with duration 0, and true routes to showLong with
        // duration 1, matching Toast.LENGTH_SHORT and LENGTH_LONG.
        if (!isLong) {
            showShort(text);
        } else {
            showLong(text);
        }
        AppMethodBeat.o(45739);
    }

    public static void showAt(CharSequence text, int gravity, int xOffset, int yOffset, boolean isLong) {
        AppMethodBeat.i(45750);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-490247983")) {
            change.ipc$dispatch("-490247983", new Object[]{text, gravity, xOffset, yOffset, isLong});
            AppMethodBeat.o(45750);
            return;
        }
        checkInitialized();
        // Same split as show but with an explicit position, always keeping the layout's default
        // text size.
        if (!isLong) {
            showShortAt(text, gravity, xOffset, yOffset);
        } else {
            showLongAt(text, gravity, xOffset, yOffset);
        }
        AppMethodBeat.o(45750);
    }

    public static void showLong(CharSequence text) {
        AppMethodBeat.i(45806);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1721136092")) {
            change.ipc$dispatch("1721136092", new Object[]{text});
            AppMethodBeat.o(45806);
            return;
        }
        checkInitialized();
        // Duration 1 matches Toast.LENGTH_LONG.
        toaster.show(text, 1);
        AppMethodBeat.o(45806);
    }

    public static void showLongAt(CharSequence text, int gravity, int xOffset, int yOffset) {
        AppMethodBeat.i(45820);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1074974023")) {
            change.ipc$dispatch("1074974023", new Object[]{text, gravity, xOffset, yOffset});
            AppMethodBeat.o(45820);
            return;
        }
        checkInitialized();
        // A textSize of 0 keeps the layout's text size.
        toaster.showWithGravity(text, 1, gravity, xOffset, yOffset, 0);
        AppMethodBeat.o(45820);
    }

    public static void showShort(CharSequence text) {
        AppMethodBeat.i(45758);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1010098112")) {
            change.ipc$dispatch("-1010098112", new Object[]{text});
            AppMethodBeat.o(45758);
            return;
        }
        checkInitialized();
        // Duration 0 matches Toast.LENGTH_SHORT.
        toaster.show(text, 0);
        AppMethodBeat.o(45758);
    }

    public static void showShortAt(CharSequence text, int gravity, int xOffset, int yOffset) {
        AppMethodBeat.i(45789);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1262741917")) {
            change.ipc$dispatch("-1262741917", new Object[]{text, gravity, xOffset, yOffset});
            AppMethodBeat.o(45789);
            return;
        }
        checkInitialized();
        // Short duration with a caller-given position and the layout's default text size.
        toaster.showWithGravity(text, 0, gravity, xOffset, yOffset, 0);
        AppMethodBeat.o(45789);
    }
}
