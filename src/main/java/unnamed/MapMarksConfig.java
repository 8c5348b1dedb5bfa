/*
 * Parses a JSON string into a zoom level, an animation flag and a list of marks, each kept as the
 * serialized text of one object from the "marks" array; fromJson returns null when that array
 * yields no marks.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapMarksConfig {
    private static transient IpChange $ipChange;
    public boolean playAnime;
    public List<String> marks;
    public int zoomLevel;

    public static MapMarksConfig fromJson(String json) {
        AppMethodBeat.i(76279);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1317971281")) {
            MapMarksConfig dispatched = (MapMarksConfig) ipChange.ipc$dispatch("-1317971281", new Object[]{json});
            AppMethodBeat.o(76279);
            return dispatched;
        }
        MapMarksConfig mapMarksConfig = new MapMarksConfig();
        try {
            // If the string is not a JSON object this throws before any field is set, so the
            // caught case returns zoomLevel 0, playAnime false and marks null.
            JSONObject root = new JSONObject(json);
            mapMarksConfig.zoomLevel = root.optInt("zoomLevel", 0);
            mapMarksConfig.playAnime = root.optBoolean("playAnime", false);
            mapMarksConfig.marks = new ArrayList<>();
            JSONArray marksArray = root.optJSONArray("marks");
            // A missing or empty "marks" array returns null rather than a config;
            // {"zoomLevel":15,"marks":[{"id":1}]} returns zoomLevel 15, playAnime false and marks
            // holding {"id":1}.
            if (marksArray != null && marksArray.length() >= 1) {
                for (int i = 0; i < marksArray.length(); i++) {
                    // getJSONObject throws JSONException when an entry is not an object, so a
                    // mixed array yields the config holding only the marks before that entry.
                    JSONObject mark = marksArray.getJSONObject(i);
                    if (mark != null) {
                        mapMarksConfig.marks.add(mark.toString());
                    }
                }
                if (!mapMarksConfig.hasMarks()) {
                    AppMethodBeat.o(76279);
                    return null;
                }
                AppMethodBeat.o(76279);
                return mapMarksConfig;
            }
            AppMethodBeat.o(76279);
            return null;
        } catch (JSONException e) {
            // A parse failure still yields the partially filled config
            AppMethodBeat.o(76279);
            return mapMarksConfig;
        }
    }

    public final boolean hasMarks() {
        AppMethodBeat.i(76280);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1448379068")) {
            boolean dispatched = ((Boolean) ipChange.ipc$dispatch("1448379068", new Object[]{this})).booleanValue();
            AppMethodBeat.o(76280);
            return dispatched;
        }
        List<String> list = this.marks;
        boolean result = list != null && list.size() > 0;
        AppMethodBeat.o(76280);
        return result;
    }
}
