/*
 * Provides a string emptiness check that also treats the literal text "null" as empty.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class StringUtils2 {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Example: null, "" and "null" give true, while " " and "NULL" give false, since neither
     * trimming nor case folding is done.
     */
    public static boolean isNullOrEmpty(String value) {
        AppMethodBeat.i(81192);
        if (AndroidInstantRuntime.support($ipChange, "456724751")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("456724751", new Object[]{value})).booleanValue();
            AppMethodBeat.o(81192);
            return booleanValue;
        } else if (TextUtils.isEmpty(value) || "null".equals(value)) {
            AppMethodBeat.o(81192);
            return true;
        } else {
            AppMethodBeat.o(81192);
            return false;
        }
    }
}
