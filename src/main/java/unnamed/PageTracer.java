/*
 * Static hooks for page tracing. beginSection and endSection pass straight to android.os.Trace.
 * trace, log, onPageEnd and reset leave no state behind beyond the AppMethodBeat entry and exit
 * markers.
 */
package unnamed;

import android.os.Trace;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PageTracer {
    private static transient IpChange $ipChange;

    public static void trace(String str) {
        AppMethodBeat.i(90127);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1972924417")) {
            ipChange.ipc$dispatch("-1972924417", new Object[]{str});
            AppMethodBeat.o(90127);
            return;
        }
        new StringBuilder().append(str);
        AppMethodBeat.o(90127);
    }

    public static void onPageEnd(String str) {
        AppMethodBeat.i(90125);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "801777751")) {
            ipChange.ipc$dispatch("801777751", new Object[]{str});
            AppMethodBeat.o(90125);
            return;
        }
        AppMethodBeat.o(90125);
    }

    public static void reset() {
        AppMethodBeat.i(90126);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1424702559")) {
            ipChange.ipc$dispatch("1424702559", new Object[0]);
            AppMethodBeat.o(90126);
            return;
        }
        AppMethodBeat.o(90126);
    }

    /**
     * Delegates to trace, so it has no behavior of its own and carries no AppMethodBeat markers
     * itself.
     */
    public static void log(String str) {
        trace(str);
    }

    /**
     * Opens a named trace section; sections nest and are closed by endSection.
     */
    public static void beginSection(String name) {
        AppMethodBeat.i(90128);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-703425211")) {
            ipChange.ipc$dispatch("-703425211", new Object[]{name});
            AppMethodBeat.o(90128);
            return;
        }
        // Android's Trace expects the matching endSection on the same thread that opened the
        // section.
        Trace.beginSection(name);
        AppMethodBeat.o(90128);
    }

    public static void endSection() {
        AppMethodBeat.i(90129);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1210853540")) {
            ipChange.ipc$dispatch("1210853540", new Object[0]);
            AppMethodBeat.o(90129);
            return;
        }
        // Closes the most recently opened section on the calling thread, so calls must mirror
        // beginSection in reverse order: begin A, begin B, end closes B, end closes A.
        Trace.endSection();
        AppMethodBeat.o(90129);
    }
}
