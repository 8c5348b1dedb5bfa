/*
 * Holds a public min and max and checks whether a double falls within them, including both ends.
 * Nothing keeps min at or below max, and both fields can be changed after construction.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NumberRange {
    private static transient IpChange $ipChange;
    public double min;
    public double max;

    public NumberRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean contains(double value) {
        AppMethodBeat.i(66611);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1867320772")) {
            boolean dispatched = (Boolean) change.ipc$dispatch("1867320772", new Object[]{this, value});
            AppMethodBeat.o(66611);
            return dispatched;
        }
        // Both ends count: with min 1 and max 5, a value of 5 gives true and 5.1 gives false. NaN
        // fails both comparisons, and if min is above max no value matches.
        boolean result = value <= max && value >= min;
        AppMethodBeat.o(66611);
        return result;
    }
}
