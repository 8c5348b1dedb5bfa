/*
 * Keeps a camera refocusing in a loop while its focus mode is "auto" or "macro". The constructor
 * issues the first focus request, and the camera answers through onAutoFocus. That callback clears
 * the focusing flag and schedules an AutoFocusTask, which sleeps two seconds on the thread pool
 * and then calls triggerAutoFocus again. The flags and focusTask are shared by the caller, the
 * camera callback and the pool thread, so each method that touches them is synchronized on the
 * helper. cancelAutoFocus ends the loop for good.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

public final class AutoFocusHelper implements Camera.AutoFocusCallback {
    private static transient IpChange $ipChange;
    /**
     * Filled with "auto" and "macro" by the static initializer and checked only once, in the
     * constructor.
     */
    public static final Collection<String> FOCUS_MODES = new ArrayList(2);
    public final boolean autoFocusSupported;
    /**
     * Non-null while a delayed retry is pending, which keeps startFocusTask from queuing a second
     * one.
     */
    public AsyncTask<?, ?, ?> focusTask;
    /**
     * Set only by cancelAutoFocus and never cleared.
     */
    public boolean cancelled;
    public final Camera camera;
    /**
     * True between a successful autoFocus call and its callback, so focus requests never overlap.
     */
    public boolean focusing;

    public final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
        private static transient IpChange $ipChange;

        public AutoFocusTask() {
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(Object... objArr) {
            AppMethodBeat.i(67497);
            IpChange ipChange = $ipChange;
            // When the runtime supports this id, the dispatcher's result replaces the method body;
            // the same check opens most methods here.
            if (AndroidInstantRuntime.support(ipChange, "116748306")) {
                Object ipc$dispatch = ipChange.ipc$dispatch("116748306", new Object[]{this, objArr});
                AppMethodBeat.o(67497);
                return ipc$dispatch;
            }
            // An interrupt from cancel(true) only cuts the wait short: it is swallowed,
            // triggerAutoFocus still runs, and the flags decide whether the camera is called.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            AutoFocusHelper.this.triggerAutoFocus();
            AppMethodBeat.o(67497);
            return null;
        }
    }

    public AutoFocusHelper(Context context, Camera camera) {
        AppMethodBeat.i(72443);
        this.camera = camera;
        String focusMode = camera.getParameters().getFocusMode();
        // Support is decided once from the camera's current mode, and the first request follows at
        // once.
        this.autoFocusSupported = FOCUS_MODES.contains(focusMode);
        triggerAutoFocus();
        AppMethodBeat.o(72443);
    }

    public final synchronized void startFocusTask() {
        AppMethodBeat.i(72458);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "283723420")) {
            ipChange.ipc$dispatch("283723420", new Object[]{this});
            AppMethodBeat.o(72458);
        } else if (!this.cancelled && this.focusTask == null) {
            AutoFocusTask autoFocusTask = new AutoFocusTask();
            try {
                autoFocusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                this.focusTask = autoFocusTask;
                AppMethodBeat.o(72458);
            } catch (RejectedExecutionException e) {
                AppMethodBeat.o(72458);
            }
        } else {
            AppMethodBeat.o(72458);
        }
    }

    public final synchronized void cancelFocusTask() {
        AppMethodBeat.i(72476);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1086150260")) {
            ipChange.ipc$dispatch("-1086150260", new Object[]{this});
            AppMethodBeat.o(72476);
        } else {
            AsyncTask<?, ?, ?> asyncTask = this.focusTask;
            if (asyncTask != null) {
                if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                    this.focusTask.cancel(true);
                }
                // Cleared even for a finished task, so that a new one can be scheduled.
                this.focusTask = null;
            }
            AppMethodBeat.o(72476);
        }
    }

    public synchronized void triggerAutoFocus() {
        AppMethodBeat.i(72470);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "385765487")) {
            ipChange.ipc$dispatch("385765487", new Object[]{this});
            AppMethodBeat.o(72470);
            return;
        }
        if (this.autoFocusSupported) {
            // If a retry task made this call, clearing it here lets the next callback schedule a
            // fresh one.
            this.focusTask = null;
            if (!this.cancelled && !this.focusing) {
                try {
                    this.camera.autoFocus(this);
                    this.focusing = true;
                } catch (RuntimeException e) {
                    // On failure focusing stays false and a retry is queued, so a camera whose
                    // autoFocus keeps throwing is retried every two seconds.
                    startFocusTask();
                }
            }
        }
        AppMethodBeat.o(72470);
    }

    public synchronized void cancelAutoFocus() {
        AppMethodBeat.i(72482);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1964903447")) {
            ipChange.ipc$dispatch("1964903447", new Object[]{this});
            AppMethodBeat.o(72482);
            return;
        }
        // Set before the task is cancelled, so a task woken by the interrupt skips the camera
        // call.
        this.cancelled = true;
        if (this.autoFocusSupported) {
            cancelFocusTask();
            try {
                this.camera.cancelAutoFocus();
            } catch (RuntimeException e) {
            }
        }
        AppMethodBeat.o(72482);
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public synchronized void onAutoFocus(boolean z, Camera camera) {
        AppMethodBeat.i(72451);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1925975560")) {
            ipChange.ipc$dispatch("1925975560", new Object[]{this, Boolean.valueOf(z), camera});
            AppMethodBeat.o(72451);
            return;
        }
        // Success and failure are treated alike: both lead to the next two-second retry.
        this.focusing = false;
        startFocusTask();
        AppMethodBeat.o(72451);
    }

    static {
        AppMethodBeat.i(72486);
        FOCUS_MODES.add("auto");
        FOCUS_MODES.add("macro");
        AppMethodBeat.o(72486);
    }
}
