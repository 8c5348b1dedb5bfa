/*
 * Holds one int array behind a chaining setter and a plain getter.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IntArrayHolder {
    private static transient IpChange $ipChange;
    /**
     * Null until setValues is first called.
     */
    public int[] values;

    public int[] getValues() {
        AppMethodBeat.i(94429);
        if (AndroidInstantRuntime.support($ipChange, "854896267")) {
            int[] iArr = (int[]) $ipChange.ipc$dispatch("854896267", new Object[]{this});
            AppMethodBeat.o(94429);
            return iArr;
        }
        int[] iArr2 = this.values;
        AppMethodBeat.o(94429);
        return iArr2;
    }

    public IntArrayHolder setValues(int... iArr) {
        AppMethodBeat.i(94427);
        if (AndroidInstantRuntime.support($ipChange, "471359783")) {
            IntArrayHolder intArrayHolder = (IntArrayHolder) $ipChange.ipc$dispatch("471359783", new Object[]{this, iArr});
            AppMethodBeat.o(94427);
            return intArrayHolder;
        }
        // Stores the array reference itself, so a caller's later writes to a passed array show
        // through getValues; a call with no arguments stores an empty array.
        this.values = iArr;
        AppMethodBeat.o(94427);
        // Returning this lets creation and setting happen in one expression, such as new
        // IntArrayHolder().setValues(1, 2).
        return this;
    }
}
