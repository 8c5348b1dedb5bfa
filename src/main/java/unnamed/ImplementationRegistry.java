/*
 * Maps a service class to its implementation classes, each list ordered by PriorityComparator. The
 * static block fills it when the class loads, merging a generated data map and then sorting.
 * findSubclasses returns the stored list object itself, or null for a service with no entry, so
 * callers see later merges and can change the shared list.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.bundle.impl.AMAP_MODULE_COMMON_MultipleImpl_DATA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImplementationRegistry implements SubclassLookupService {
    private static transient IpChange $ipChange;
    public final static Map<Class, List<Class>> implementations;
    public final static PriorityComparator comparator;

    static {
        AppMethodBeat.i(89159);
        implementations = new HashMap<>();
        comparator = new PriorityComparator();
        // The generated data class is a HashMap, so it goes straight into mergeMap.
        HashMap map = new AMAP_MODULE_COMMON_MultipleImpl_DATA();
        mergeMap(map);
        sortAll();
        AppMethodBeat.o(89159);
    }

    public static void mergeMap(HashMap<Class, List<Class>> map) {
        AppMethodBeat.i(89156);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1928089160")) {
            ipChange.ipc$dispatch("-1928089160", new Object[]{map});
            AppMethodBeat.o(89156);
            return;
        }
        for (Map.Entry<Class, List<Class>> entry : map.entrySet()) {
            Class service = entry.getKey();
            List<Class> subclasses = entry.getValue();
            // A new service gets a fresh list; a known one is appended to, so a class merged twice
            // appears twice.
            if (!implementations.containsKey(service)) {
                implementations.put(service, new ArrayList<Class>());
            }
            // Appended classes stay unsorted until sortAll runs again.
            implementations.get(service).addAll(subclasses);
        }
        AppMethodBeat.o(89156);
    }

    public static void sortAll() {
        AppMethodBeat.i(89158);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1525481005")) {
            ipChange.ipc$dispatch("1525481005", new Object[0]);
            AppMethodBeat.o(89158);
            return;
        }
        for (List<Class> list : implementations.values()) {
            // Sorts in place, since the same list objects are handed out.
            Collections.sort(list, comparator);
        }
        AppMethodBeat.o(89158);
    }

    @Override
    public List<Class> findSubclasses(Class service) {
        AppMethodBeat.i(89154);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1714391569")) {
            List<Class> list = (List<Class>) ipChange.ipc$dispatch("1714391569", new Object[]{this, service});
            AppMethodBeat.o(89154);
            return list;
        }

        List<Class> list = implementations.get(service);
        AppMethodBeat.o(89154);
        return list;
    }
}
