/*
 * Maps Page.ResultType to integer codes and back: OK is 1, CANCEL is -1, and anything else becomes
 * 0 one way and NONE the other.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.common.Page;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ResultConverter {
    private static transient IpChange $ipChange;
    /**
     * Any type other than OK or CANCEL, including null, gives 0. Since toResultType turns 0 into
     * NONE, only OK and CANCEL survive a round trip unchanged.
     */
    public static int toCode(Page.ResultType type) {
        AppMethodBeat.i(80631);
        if (AndroidInstantRuntime.support($ipChange, "-2116447238")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-2116447238", new Object[]{type})).intValue();
            AppMethodBeat.o(80631);
            return intValue;
        }
        int result = 1;
        if (type == Page.ResultType.CANCEL) {
            result = -1;
        } else if (type != Page.ResultType.OK) {
            result = 0;
        }
        AppMethodBeat.o(80631);
        return result;
    }

    /**
     * The inverse of toCode for 1 and -1; every other int, such as 0 or 5, becomes NONE.
     */
    public Page.ResultType toResultType(int i) {
        AppMethodBeat.i(80629);
        if (AndroidInstantRuntime.support($ipChange, "1526726154")) {
            Page.ResultType resultType = (Page.ResultType) $ipChange.ipc$dispatch("1526726154", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(80629);
            return resultType;
        }
        Page.ResultType type = Page.ResultType.NONE;
        if (i == 1) {
            type = Page.ResultType.OK;
        } else if (i == -1) {
            type = Page.ResultType.CANCEL;
        }
        AppMethodBeat.o(80629);
        return type;
    }

    public void setFlag(boolean z) {
        AppMethodBeat.i(80633);
        if (!AndroidInstantRuntime.support($ipChange, "356878765")) {
            AppMethodBeat.o(80633);
            return;
        }
        $ipChange.ipc$dispatch("356878765", new Object[]{this, Boolean.valueOf(z)});
        AppMethodBeat.o(80633);
    }
}
