/*
 * Gives page scripts the stored web-storage entries for a key, as JSON strings. getAll and
 * getAllKeys each lock on the class object and then call getData with a fresh HashMap or
 * ArrayList. getData fetches the entries through queryStorageEntries, which asks the
 * H5WebStorageManager singleton's findByKey. It then fills the container from those entries and
 * encodes it with JSONEncoder.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xidea.el.json.JSONEncoder;

public class JsBridgeStorage {
    private static transient IpChange $ipChange;

    @JavascriptInterface
    private String getData(String str, Object obj) {
        AppMethodBeat.i(90932);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1468582325")) {
            String str2 = (String) ipChange.ipc$dispatch("1468582325", new Object[]{this, str, obj});
            AppMethodBeat.o(90932);
            return str2;
        }
        List queryStorageEntries = queryStorageEntries(str);
        // A null or empty lookup leaves the container untouched, so an empty container is still
        // encoded and returned.
        if (!(queryStorageEntries == null || queryStorageEntries.size() <= 0)) {
            Iterator it;
            if (obj instanceof List) {
                it = queryStorageEntries.iterator();
                while (it.hasNext()) {
                    ((List) obj).add(((ThreeStrings) it.next()).second);
                }
            } else {
                it = queryStorageEntries.iterator();
                while (it.hasNext()) {
                    ThreeStrings threeStrings = (ThreeStrings) it.next();
                    ((Map) obj).put(threeStrings.second, threeStrings.third);
                }
            }
        }
        str = JSONEncoder.encode(obj);
        AppMethodBeat.o(90932);
        return str;
    }

    @JavascriptInterface
    private List<ThreeStrings> queryStorageEntries(String str) {
        AppMethodBeat.i(90933);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "583682452")) {
            List<ThreeStrings> list = (List) ipChange.ipc$dispatch("583682452", new Object[]{this, str});
            AppMethodBeat.o(90933);
            return list;
        }
        List<ThreeStrings> list = H5WebStorageManager.getInstance(AMapAppGlobal.getApplication().getApplicationContext()).findByKey(str);
        AppMethodBeat.o(90933);
        return list;
    }

    @JavascriptInterface
    public String getAll(String str) {
        AppMethodBeat.i(90930);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-26600196")) {
            String dispatched = (String) ipChange.ipc$dispatch("-26600196", new Object[]{this, str});
            AppMethodBeat.o(90930);
            return dispatched;
        }
        String data;
        try {
            // Locking on the class object serializes both getters across all instances during the
            // read.
            synchronized (JsBridgeStorage.class) {
                data = getData(str, new HashMap<>());
            }
        } finally {
            AppMethodBeat.o(90930);
        }
        return data;
    }

    @JavascriptInterface
    public String getAllKeys(String str) {
        AppMethodBeat.i(90929);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25090704")) {
            String dispatched = (String) ipChange.ipc$dispatch("25090704", new Object[]{this, str});
            AppMethodBeat.o(90929);
            return dispatched;
        }
        String data;
        try {
            synchronized (JsBridgeStorage.class) {
                data = getData(str, new ArrayList<>());
            }
        } finally {
            AppMethodBeat.o(90929);
        }
        return data;
    }
}
