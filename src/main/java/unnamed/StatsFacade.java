/*
 * Static front for statistics reporting that forwards each call to a single StatsReporter, looked
 * up once when the class initializes. init and the report methods check that reporter first.
 * Without one, init does nothing and each report method returns -2. With one, the reporter's
 * return value passes through unchanged, so callers such as the JavaScript bridge receive the
 * reporter's own code. Each method first lets an installed IpChange take the call and returns its
 * answer.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class StatsFacade {
    private static transient IpChange $ipChange;
    /**
     * Resolved in the static initializer and may be null. Because the field is public and not
     * final, assigning it elsewhere changes where every later call goes.
     */
    public static StatsReporter delegate;

    static {
        AppMethodBeat.i(92466);
        // The lookup runs once; no method here repeats it.
        delegate = ServiceLocator.getService(StatsReporter.class);
        AppMethodBeat.o(92466);
    }

    /**
     * Hands the application to the reporter. Nothing here records whether init ran, so report
     * calls are forwarded either way.
     */
    public static void init(Application application) {
        AppMethodBeat.i(92439);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "459463165")) {
            change.ipc$dispatch("459463165", new Object[]{application});
            AppMethodBeat.o(92439);
            return;
        }
        if (delegate != null) {
            delegate.init(application);
        }
        AppMethodBeat.o(92439);
    }

    public static int reportClick(@NonNull String spm, @Nullable Map<String, String> map) {
        AppMethodBeat.i(92442);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1314960046")) {
            int intValue = ((Integer) change.ipc$dispatch("-1314960046", new Object[]{spm, map})).intValue();
            AppMethodBeat.o(92442);
            return intValue;
        } else if (delegate != null) {
            int reportClick = delegate.reportClick(spm, map);
            AppMethodBeat.o(92442);
            return reportClick;
        } else {
            AppMethodBeat.o(92442);
            // -2 is returned only when there is no reporter; the other report methods use the same
            // code.
            return -2;
        }
    }

    public static int reportExpose(@NonNull String spm, @Nullable Map<String, String> map) {
        AppMethodBeat.i(92444);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "196240600")) {
            int intValue = ((Integer) change.ipc$dispatch("196240600", new Object[]{spm, map})).intValue();
            AppMethodBeat.o(92444);
            return intValue;
        } else if (delegate != null) {
            int reportExpose = delegate.reportExpose(spm, map);
            AppMethodBeat.o(92444);
            return reportExpose;
        } else {
            AppMethodBeat.o(92444);
            return -2;
        }
    }

    public static int reportWithObject(@NonNull String spm, @NonNull Object obj) {
        AppMethodBeat.i(92446);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1886499865")) {
            int intValue = ((Integer) change.ipc$dispatch("-1886499865", new Object[]{spm, obj})).intValue();
            AppMethodBeat.o(92446);
            return intValue;
        } else if (delegate != null) {
            int reportWithObject = delegate.reportWithObject(spm, obj);
            AppMethodBeat.o(92446);
            return reportWithObject;
        } else {
            AppMethodBeat.o(92446);
            return -2;
        }
    }

    public static int reportWithParams(@NonNull String spm, @NonNull Object obj, @Nullable Map<String, String> map) {
        AppMethodBeat.i(92448);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1777620732")) {
            int intValue = ((Integer) change.ipc$dispatch("-1777620732", new Object[]{spm, obj, map})).intValue();
            AppMethodBeat.o(92448);
            return intValue;
        } else if (delegate != null) {
            int reportWithParams = delegate.reportWithParams(spm, obj, map);
            AppMethodBeat.o(92448);
            return reportWithParams;
        } else {
            AppMethodBeat.o(92448);
            return -2;
        }
    }

    public static int reportObject(@NonNull Object obj) {
        AppMethodBeat.i(92451);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1542708525")) {
            int intValue = ((Integer) change.ipc$dispatch("-1542708525", new Object[]{obj})).intValue();
            AppMethodBeat.o(92451);
            return intValue;
        } else if (delegate != null) {
            int reportObject = delegate.reportObject(obj);
            AppMethodBeat.o(92451);
            return reportObject;
        } else {
            AppMethodBeat.o(92451);
            return -2;
        }
    }

    /**
     * Neither argument is annotated here; both are passed to the reporter as given.
     */
    public static int reportMap(Object obj, Map<String, String> map) {
        AppMethodBeat.i(92462);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "671890453")) {
            int intValue = ((Integer) change.ipc$dispatch("671890453", new Object[]{obj, map})).intValue();
            AppMethodBeat.o(92462);
            return intValue;
        } else if (delegate != null) {
            int reportMap = delegate.reportMap(obj, map);
            AppMethodBeat.o(92462);
            return reportMap;
        } else {
            AppMethodBeat.o(92462);
            return -2;
        }
    }
}
