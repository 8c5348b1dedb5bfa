/*
 * A startup task identified by the name "MapDataPath" whose initialisation does nothing locally.
 * Each of its two methods lets the $ipChange dispatcher take over when that dispatcher supports
 * the method's key, and otherwise falls through to the defaults shown.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MapDataPathPlugin extends StartupTask {
    private static transient IpChange $ipChange;

    @Override
    public void onInit(Context context) {
        AppMethodBeat.i(76659);
        if (AndroidInstantRuntime.support($ipChange, "1232975681")) {
            $ipChange.ipc$dispatch("1232975681", new Object[]{this, context});
            AppMethodBeat.o(76659);
        } else {
            AppMethodBeat.o(76659);
        }
    }

    @Override
    @NonNull
    public String getTaskName() {
        AppMethodBeat.i(76660);
        if (AndroidInstantRuntime.support($ipChange, "1953839830")) {
            String str = (String) $ipChange.ipc$dispatch("1953839830", new Object[]{this});
            AppMethodBeat.o(76660);
            return str;
        }
        // This fixed task name is used when no dispatcher answers. A dispatched value is cast to
        // String and has to honour the @NonNull contract.
        String str2 = "MapDataPath";
        AppMethodBeat.o(76660);
        return str2;
    }
}
