/*
 * Holds eleven public boolean switches plus a label. The constructor's explicit defaults are
 * overwritten at once by setAllFlags, so after construction the ten flags it covers all equal the
 * constructor argument and only undecenary keeps its default of false.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FeatureFlags {
    private static transient IpChange $ipChange;
    public String label;
    public boolean primary, secondary, tertiary, quaternary, quinary, senary, septenary, octonary, nonary, denary, undecenary;

    public FeatureFlags(boolean v) {
        AppMethodBeat.i(98374);
        primary = true;
        secondary = false;
        tertiary = true;
        quaternary = false;
        quinary = false;
        senary = false;
        septenary = false;
        octonary = true;
        nonary = false;
        denary = true;
        undecenary = false;
        // Runs last, so the per-flag defaults above survive only for undecenary, or for every flag
        // when setAllFlags is taken over by the $ipChange dispatch.
        setAllFlags(v);
        AppMethodBeat.o(98374);
    }

    // Sets every flag except undecenary to the given value.
    public void setAllFlags(boolean v) {
        AppMethodBeat.i(98375);
        if (AndroidInstantRuntime.support($ipChange, "-1062458638")) {
            $ipChange.ipc$dispatch("-1062458638", new Object[]{this, Boolean.valueOf(v)});
            AppMethodBeat.o(98375);
            return;
        }
        primary = v;
        secondary = v;
        tertiary = v;
        quaternary = v;
        quinary = v;
        senary = v;
        septenary = v;
        octonary = v;
        nonary = v;
        denary = v;
        AppMethodBeat.o(98375);
    }
}
