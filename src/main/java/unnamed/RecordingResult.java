/*
 * Holder for one finished recording, with file path, duration and stop reason, exposed through
 * PlayableItem. The interface methods map straight onto fields: getName returns the file path,
 * getDuration the duration and getPriority the stop reason. Setters store values without checks,
 * and each method first offers the call to the IpChange dispatcher and pairs its AppMethodBeat
 * entry and exit.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 描述:录音列队对象
 */
public class RecordingResult implements PlayableItem {
    private static transient IpChange $ipChange;
    /**
     * Passed through unchanged by setDuration and getDuration, and defaults to 0.
     */
    public long duration;
    /**
     * Also serves as the item's name through getName, and stays null until setFilePath is called.
     */
    public String filePath;
    /**
     * Also serves as the priority reported by getPriority, and defaults to 0.
     */
    public int stopReason;

    public void setFilePath(String filePath) {
        AppMethodBeat.i(95817);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "821210136")) {
            change.ipc$dispatch("821210136", new Object[]{this, filePath});
            AppMethodBeat.o(95817);
            return;
        }
        this.filePath = filePath;
        AppMethodBeat.o(95817);
    }

    @Override // unnamed.PlayableItem
    public String getName() {
        AppMethodBeat.i(95818);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "576884102")) {
            String str = (String) change.ipc$dispatch("576884102", new Object[]{this});
            AppMethodBeat.o(95818);
            return str;
        }
        String str2 = this.filePath;
        AppMethodBeat.o(95818);
        return str2;
    }

    public void setDuration(long duration) {
        AppMethodBeat.i(95819);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1212224265")) {
            change.ipc$dispatch("1212224265", new Object[]{this, Long.valueOf(duration)});
            AppMethodBeat.o(95819);
            return;
        }
        this.duration = duration;
        AppMethodBeat.o(95819);
    }

    @Override // unnamed.PlayableItem
    public long getDuration() {
        AppMethodBeat.i(95820);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "979555227")) {
            long longValue = ((Long) change.ipc$dispatch("979555227", new Object[]{this})).longValue();
            AppMethodBeat.o(95820);
            return longValue;
        }
        long j = this.duration;
        AppMethodBeat.o(95820);
        return j;
    }

    public void setStopReason(int stopReason) {
        AppMethodBeat.i(95823);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1049918490")) {
            change.ipc$dispatch("1049918490", new Object[]{this, Integer.valueOf(stopReason)});
            AppMethodBeat.o(95823);
            return;
        }
        this.stopReason = stopReason;
        AppMethodBeat.o(95823);
    }

    /**
     * Returns stopReason, so setStopReason is the only way to change the reported priority.
     */
    @Override // unnamed.PlayableItem
    public int getPriority() {
        AppMethodBeat.i(95822);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2014015096")) {
            int intValue = ((Integer) change.ipc$dispatch("-2014015096", new Object[]{this})).intValue();
            AppMethodBeat.o(95822);
            return intValue;
        }
        int i = this.stopReason;
        AppMethodBeat.o(95822);
        return i;
    }

    @Override
    @NonNull
    public String toString() {
        AppMethodBeat.i(95824);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1726956723")) {
            String str = (String) change.ipc$dispatch("1726956723", new Object[]{this});
            AppMethodBeat.o(95824);
            return str;
        }
        // Example: path "/r/a.amr", duration 3000 and stop reason 2 give "FilePath: /r/a.amr,
        // Duration: 3000, StopReason: 2"; a null path prints as "null".
        String str2 = "FilePath: " + this.filePath + ", Duration: " + this.duration + ", StopReason: " + this.stopReason;
        AppMethodBeat.o(95824);
        return str2;
    }
}
