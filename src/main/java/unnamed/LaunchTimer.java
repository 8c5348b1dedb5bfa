/*
 * Records wall-clock millisecond stamps on a shared instance and reports launch durations once as
 * a JSON event. The mark methods stamp the current time, and the getters read the stamps back.
 * reportLaunch derives its durations from processStartTime, ajxStartTime and the time of the
 * report. For meaningful numbers, markProcessStart and markAjxStart must both run before
 * reportLaunch, because an unset stamp is 0. Every method first checks $ipChange, and a dispatched
 * call skips the body.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * 原生与Ajx耗时统计
 */
public class LaunchTimer {
    private static transient IpChange $ipChange;
    /**
     * Each stamp is a System.currentTimeMillis value and stays 0 until its mark method runs.
     */
    public long nativeStartTime;
    public long ajxStartTime;
    public long processStartTime;
    /**
     * Set on the first reportLaunch call that passes the switch check, so later calls send
     * nothing.
     */
    public boolean reported = false;
    /**
     * Holder-class idiom: INSTANCE is built when InstanceHolder is first touched, and the JVM runs
     * that class initialization once.
     */
    public static final class InstanceHolder {
        public static final LaunchTimer INSTANCE;

        static {
            AppMethodBeat.i(74741);
            INSTANCE = new LaunchTimer();
            AppMethodBeat.o(74741);
        }

        public static LaunchTimer getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Public, so callers can create other instances whose stamps are separate from the shared one.
     */
    public LaunchTimer() {

    }

    /**
     * Returns the shared LaunchTimer instance rather than a time, or the dispatcher's result cast
     * to LaunchTimer.
     */
    public static LaunchTimer getNativeStartTime() {
        AppMethodBeat.i(93791);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-755898428")) {
            LaunchTimer instance = InstanceHolder.getInstance();
            AppMethodBeat.o(93791);
            return instance;
        }
        LaunchTimer launchTimer = (LaunchTimer) change.ipc$dispatch("-755898428", new Object[0]);
        AppMethodBeat.o(93791);
        return launchTimer;
    }

    public long getNativeStartTimeValue() {
        AppMethodBeat.i(93796);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1868599334")) {
            long value = this.nativeStartTime;
            AppMethodBeat.o(93796);
            return value;
        }
        long longValue = ((Long) change.ipc$dispatch("1868599334", new Object[]{this})).longValue();
        AppMethodBeat.o(93796);
        return longValue;
    }

    public long getAjxStartTime() {
        AppMethodBeat.i(93798);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1193500662")) {
            long value = this.ajxStartTime;
            AppMethodBeat.o(93798);
            return value;
        }
        long longValue = ((Long) change.ipc$dispatch("1193500662", new Object[]{this})).longValue();
        AppMethodBeat.o(93798);
        return longValue;
    }

    public long getProcessStartTime() {
        AppMethodBeat.i(93793);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1480349072")) {
            long value = this.processStartTime;
            AppMethodBeat.o(93793);
            return value;
        }
        long longValue = ((Long) change.ipc$dispatch("1480349072", new Object[]{this})).longValue();
        AppMethodBeat.o(93793);
        return longValue;
    }

    public boolean isCollectEnabled() {
        AppMethodBeat.i(93799);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "494400876")) {
            // Collection is on only when switchState is exactly 1; any other value turns it off.
            boolean enabled = CloudConfig.getPropertyCollectSwitch().switchState == 1;
            AppMethodBeat.o(93799);
            return enabled;
        }
        boolean booleanValue = ((Boolean) change.ipc$dispatch("494400876", new Object[]{this})).booleanValue();
        AppMethodBeat.o(93799);
        return booleanValue;
    }


    /**
     * Each call overwrites the stamp, so the last call wins.
     */
    public void markNativeStart() {
        AppMethodBeat.i(93794);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1266528589")) {
            this.nativeStartTime = System.currentTimeMillis();
            AppMethodBeat.o(93794);
            return;
        }
        change.ipc$dispatch("-1266528589", new Object[]{this});
        AppMethodBeat.o(93794);
    }

    public void markProcessStart() {
        AppMethodBeat.i(93792);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1444917898")) {
            this.processStartTime = System.currentTimeMillis();
            AppMethodBeat.o(93792);
            return;
        }
        change.ipc$dispatch("1444917898", new Object[]{this});
        AppMethodBeat.o(93792);
    }

    public void reportLaunch() {
        AppMethodBeat.i(93801);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-482089675")) {
            // The switch is checked before the reported flag, so calls made while collection is
            // off leave reported false and a later call can still report.
            boolean collectEnabled = isCollectEnabled();
            if (!collectEnabled) {
                AppMethodBeat.o(93801);
                return;
            }
            if (this.reported) {
                AppMethodBeat.o(93801);
                return;
            }
            this.reported = true;
            long now = System.currentTimeMillis();
            long processStart = getProcessStartTime();
            long ajxStart = getAjxStartTime();
            // Example: process start 1000, AJX start 1800 and now 3000 give laun_t_na 800,
            // laun_t_ajx 1200 and laun_t_all 2000.
            long nativeCost = ajxStart - processStart;
            long ajxCost = now - ajxStart;
            JSONObject jSONObject = new JSONObject();
            // If a put throws, the error is swallowed, and the event is still logged with whatever
            // keys were added before the failure.
            try {
                jSONObject.put("type", "launch");
                jSONObject.put("laun_t_na", nativeCost);
                jSONObject.put("laun_t_ajx", ajxCost);
                jSONObject.put("laun_t_all", ajxCost + nativeCost);
                jSONObject.put("os_v", Build.VERSION.RELEASE);
                jSONObject.put("model", Build.MODEL);
            } catch (Throwable ignored) {
            }
            EventLogger.logEvent("native", "buryingPoint", jSONObject.toString());
            AppMethodBeat.o(93801);
            return;
        }
        change.ipc$dispatch("-482089675", new Object[]{this});
        AppMethodBeat.o(93801);
    }

    public void markAjxStart() {
        AppMethodBeat.i(93797);
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "735385371")) {
            this.ajxStartTime = System.currentTimeMillis();
            AppMethodBeat.o(93797);
            return;
        }
        change.ipc$dispatch("735385371", new Object[]{this});
        AppMethodBeat.o(93797);
    }

    /**
     * Time the first AJX page was shown; 0 until then.
     */
    public long ajxShowTime;

    public void markAjxShow() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1870551339")) {
            // Like the other mark methods, each call replaces the earlier value.
            this.ajxShowTime = System.currentTimeMillis();
            return;
        }
        change.ipc$dispatch("-1870551339", new Object[]{this});
    }
}
