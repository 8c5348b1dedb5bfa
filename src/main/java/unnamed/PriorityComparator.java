/*
 * Comparator that orders Class objects by the priority in their MultipleImpl annotation, so an
 * ascending sort puts lower priorities first. compare only casts its arguments and delegates to
 * compareByPriority. That method treats a null class, or a class lacking the annotation, as equal
 * to any other class.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.annotation.MultipleImpl;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

/**
 * Orders classes by the priority of their {@link MultipleImpl} annotation.
 */
public class PriorityComparator implements Comparator {
    private static transient IpChange $ipChange;

    /**
     * Returns 1 when o1 has the higher priority, -1 when it has the lower one, and 0 otherwise.
     * For example, priorities 5 and 2 give 1, so a sort places the class with priority 2 first.
     */
    public int compareByPriority(Class<?> o1, Class<?> o2) {
        AppMethodBeat.i(96445);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1666915490")) {
            int result = (Integer) change.ipc$dispatch("1666915490", new Object[]{this, o1, o2});
            AppMethodBeat.o(96445);
            return result;
        }
        if (o1 == null || o2 == null) {
            AppMethodBeat.o(96445);
            return 0;
        }

        MultipleImpl multipleImpl1 = o1.getAnnotation(MultipleImpl.class);
        MultipleImpl multipleImpl2 = o2.getAnnotation(MultipleImpl.class);

        if (multipleImpl1 != null && multipleImpl2 != null) {
            if (multipleImpl1.priority() > multipleImpl2.priority()) {
                AppMethodBeat.o(96445);
                return 1;
            } else if (multipleImpl1.priority() < multipleImpl2.priority()) {
                AppMethodBeat.o(96445);
                return -1;
            }
        }

        AppMethodBeat.o(96445);
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppMethodBeat.i(96446);
        // Arguments that are not Class instances throw ClassCastException here.
        int result = compareByPriority((Class<?>) o1, (Class<?>) o2);
        AppMethodBeat.o(96446);
        return result;
    }
}
