/*
 * Installs custom map styles into a mapStyle folder under the external files root and reports
 * which styles are installed. initCustomStyle takes a JSON array of style entries and, on a
 * background thread, parses each one with StyleInfo.fromJson and passes it to saveStyleFile.
 * saveStyleFile reads the style's packaged bytes, writes them as a zip, unzips it and records the
 * version in the blm_map_style preference, keyed by style name. getAllCustomStyles reads those
 * same folders and versions back. Most methods first check the $ipChange hook and return its
 * result when it applies, and each step is logged through reportEvent.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapStyleManager {
    private static transient IpChange $ipChange;
    /**
     * The root folder for all styles. Each style has a subfolder named after it that holds
     * style.data and possibly style_extra.data.
     */
    public static final String styleDir;

    /**
     * One style entry: the name serves as both the folder name and the preference key, filePath
     * locates the packaged data, and version decides whether the style is extracted again.
     */
    public static class StyleInfo {
        private static transient IpChange $ipChange;
        public String filePath;
        public String name;
        public int version;

        public StyleInfo(String str, String str2, int i) {
            this.name = str;
            this.filePath = str2;
            this.version = i;
        }

        /**
         * Returns null when the text is not a JSON object or its name is empty. A missing filePath
         * or version falls back to the optString and optInt defaults, so
         * {"name":"night","version":3} gives name night and version 3.
         */
        public static StyleInfo fromJson(String str) {
            AppMethodBeat.i(59748);
            IpChange ipChange = $ipChange;
            StyleInfo styleInfo = null;
            // When the hook handles this id, its result is returned and the parsing below is
            // skipped.
            if (AndroidInstantRuntime.support(ipChange, "1487510805")) {
                StyleInfo styleInfo2 = (StyleInfo) ipChange.ipc$dispatch("1487510805", new Object[]{str});
                AppMethodBeat.o(59748);
                return styleInfo2;
            }
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("name");
                if (TextUtils.isEmpty(optString)) {
                    AppMethodBeat.o(59748);
                    return null;
                }
                StyleInfo styleInfo3 = new StyleInfo(optString, jSONObject.optString("filePath"), jSONObject.optInt("version"));
                AppMethodBeat.o(59748);
                styleInfo = styleInfo3;
            } catch (JSONException unused) {
                AppMethodBeat.o(59748);
            }
            return styleInfo;
        }
    }

    /**
     * Delegates to parseStyleJson. The background task in initCustomStyle calls it.
     */
    public static List parseStyles(String str) {
        AppMethodBeat.i(85600);
        List parseStyleJson = parseStyleJson(str);
        AppMethodBeat.o(85600);
        return parseStyleJson;
    }

    public static void saveStyle(StyleInfo styleInfo) {
        AppMethodBeat.i(85601);
        saveStyleFile(styleInfo);
        AppMethodBeat.o(85601);
    }

    /**
     * Logs one map_style event under native, with the step name as action and the detail as data.
     */
    public static void reportEvent(String str, String str2) {
        AppMethodBeat.i(85599);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1856294046")) {
            ipChange.ipc$dispatch("1856294046", new Object[]{str, str2});
            AppMethodBeat.o(85599);
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("action", str);
        arrayMap.put("data", str2);
        EventLogger.logMap("native", "map_style", arrayMap);
        AppMethodBeat.o(85599);
    }

    /**
     * Returns a JSON array string such as [{"name":"night","version":3}]. A style without a
     * recorded version shows -1, and a folder without style.data is left out.
     */
    public static String getAllCustomStyles() {
        AppMethodBeat.i(85598);
        IpChange ipChange = $ipChange;
        int i = 0;
        if (AndroidInstantRuntime.support(ipChange, "-820819585")) {
            String str = (String) ipChange.ipc$dispatch("-820819585", new Object[0]);
            AppMethodBeat.o(85598);
            return str;
        }
        JSONArray jSONArray = new JSONArray();
        String[] list = new File(styleDir).list();
        // File.list returns null when the folder is missing or unreadable, and that case yields []
        // just like an empty folder.
        if (list == null || list.length == 0) {
            reportEvent("getAllCustomStyle", "names is empty");
            String jSONArray2 = jSONArray.toString();
            AppMethodBeat.o(85598);
            return jSONArray2;
        }
        MapSharePreference preference = getPreference();
        // A JSONException ends the loop, but the entries gathered up to that point are still
        // returned.
        try {
            int length = list.length;
            while (i < length) {
                String str2 = list[i];
                if (getStyleFile(str2).exists()) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("name", str2);
                    jSONObject.put("version", preference.getIntValue(str2, -1));
                    jSONArray.put(jSONObject);
                }
                i++;
            }
        } catch (JSONException unused) {
        }
        String jSONArray3 = jSONArray.toString();
        reportEvent("getAllCustomStyle", jSONArray3);
        AppMethodBeat.o(85598);
        return jSONArray3;
    }

    public static MapSharePreference getPreference() {
        AppMethodBeat.i(85586);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-757954113")) {
            MapSharePreference mapSharePreference = (MapSharePreference) ipChange.ipc$dispatch("-757954113", new Object[0]);
            AppMethodBeat.o(85586);
            return mapSharePreference;
        }
        // Each call creates a new wrapper over the same blm_map_style store.
        MapSharePreference mapSharePreference2 = new MapSharePreference("blm_map_style");
        AppMethodBeat.o(85586);
        return mapSharePreference2;
    }

    public static String getStyleDir(String str) {
        AppMethodBeat.i(85589);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2095240180")) {
            String str2 = (String) ipChange.ipc$dispatch("-2095240180", new Object[]{str});
            AppMethodBeat.o(85589);
            return str2;
        }
        // Plain concatenation, so the name night gives styleDir/night.
        String str3 = styleDir + File.separator + str;
        AppMethodBeat.o(85589);
        return str3;
    }

    public static File getExtraFile(String str) {
        AppMethodBeat.i(85594);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1128213950")) {
            File file = (File) ipChange.ipc$dispatch("1128213950", new Object[]{str});
            AppMethodBeat.o(85594);
            return file;
        }
        File file2 = new File(getStyleDir(str), "style_extra.data");
        AppMethodBeat.o(85594);
        return file2;
    }

    public static File getStyleFile(String str) {
        AppMethodBeat.i(85591);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-438104122")) {
            File file = (File) ipChange.ipc$dispatch("-438104122", new Object[]{str});
            AppMethodBeat.o(85591);
            return file;
        }
        File file2 = new File(getStyleDir(str), "style.data");
        AppMethodBeat.o(85591);
        return file2;
    }

    static {
        AppMethodBeat.i(85602);
        // Computed once when the class loads, so later changes to the files root are not picked
        // up.
        styleDir = SdCardUtils.getExternalFilesRoot() + File.separator + "mapStyle";
        AppMethodBeat.o(85602);
    }

    public static void initCustomStyle(String str, JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(85583);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1479867824")) {
            ipChange.ipc$dispatch("-1479867824", new Object[]{str, jsFunctionCallback});
            AppMethodBeat.o(85583);
            return;
        }
        // The event is reported before the empty check, so every call is logged.
        reportEvent("initCustomStyle", str);
        // With an empty list the method finishes at once, and the callback still runs, on the
        // calling thread.
        if (TextUtils.isEmpty(str)) {
            if (jsFunctionCallback != null) {
                jsFunctionCallback.callback();
            }
            AppMethodBeat.o(85583);
            return;
        }
        // Saves every listed style off the calling thread, then notifies the callback
        Runnable saveTask = new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(77593);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "743284120")) {
                    ipChange.ipc$dispatch("743284120", new Object[]{this});
                    AppMethodBeat.o(77593);
                    return;
                }
                // Styles are saved one after another in array order. The callback fires only after
                // every save has returned, including saves that were skipped or failed.
                Iterator it = MapStyleManager.parseStyles(str).iterator();
                while (it.hasNext()) {
                    MapStyleManager.saveStyle((StyleInfo) it.next());
                }
                JsFunctionCallback callback = jsFunctionCallback;
                if (callback != null) {
                    callback.callback();
                }
                AppMethodBeat.o(77593);
            }
        };
        // Each call gets its own single-thread executor, and shutdown lets the queued task finish
        // before the thread ends. Separate calls can therefore run at the same time, and the lock
        // in saveStyleFile keeps their file work from interleaving.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(saveTask);
        executor.shutdown();
        AppMethodBeat.o(85583);
    }

    /**
     * Returns true only when the name resolves, after canonicalization, to a path strictly inside
     * styleDir. For example, night passes while ../other does not, and any IOException counts as
     * outside.
     */
    private static boolean isInStyleDir(String name) {
        try {
            String base = new File(styleDir).getCanonicalPath();
            String target = new File(styleDir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A malformed array or an element that is not an object stops parsing, keeping the styles
     * found before it. Entries that fromJson rejects are skipped.
     */
    public static List<StyleInfo> parseStyleJson(String str) {
        StyleInfo fromJson;
        AppMethodBeat.i(85588);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1152333129")) {
            List<StyleInfo> list = (List) ipChange.ipc$dispatch("1152333129", new Object[]{str});
            AppMethodBeat.o(85588);
            return list;
        }
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                fromJson = StyleInfo.fromJson(jSONArray.getJSONObject(i).toString());
                if (fromJson != null) {
                    arrayList.add(fromJson);
                }
            }
        } catch (JSONException unused) {
        }
        AppMethodBeat.o(85588);
        return arrayList;
    }

    public static void saveStyleFile(StyleInfo styleInfo) {
        AppMethodBeat.i(85585);
        IpChange ipChange = $ipChange;
        boolean z = false;
        if (AndroidInstantRuntime.support(ipChange, "1171769387")) {
            ipChange.ipc$dispatch("1171769387", new Object[]{styleInfo});
            AppMethodBeat.o(85585);
            return;
        }
        // A name that would resolve outside styleDir is dropped with no event logged.
        if (!isInStyleDir(styleInfo.name)) {
            AppMethodBeat.o(85585);
            return;
        }
        MapSharePreference preference = getPreference();
        // A style never saved reads as -1, so any version of 0 or more counts as newer. Stored 2
        // with incoming 3 triggers extraction, while incoming 2 with style.data present is
        // skipped.
        int i = preference.getIntValue(styleInfo.name, -1);
        File styleFile = getStyleFile(styleInfo.name);
        // Re-extract when a newer version arrives or the extracted file is missing
        if (styleInfo.version > i || !styleFile.exists()) {
            z = true;
        }
        reportEvent("saveStyleFile", styleInfo.name + ";" + z);
        if (!z) {
            AppMethodBeat.o(85585);
            return;
        }
        // A null result logs saveStyleFile-empty and nothing is written.
        byte[] fileDataByPath = AjxFileInfo.getFileDataByPath(styleInfo.filePath);
        if (fileDataByPath == null) {
            reportEvent("saveStyleFile-empty", styleInfo.filePath);
            AppMethodBeat.o(85585);
            return;
        }
        // The temporary zip sits directly in styleDir (for example night.zip) and is unzipped into
        // styleDir itself, not into the style's subfolder.
        String str = styleDir + File.separator + styleInfo.name + ".zip";
        // A class-wide lock makes concurrent saves run their write, unzip and delete steps one at
        // a time. The version is recorded last, only when all steps succeed, so a failed save is
        // extracted again on the next call.
        synchronized (MapStyleManager.class) {
            try {
                FileUtils2.writeFile(str, fileDataByPath);
                FileUtils2.unzipTo(str, styleDir);
                FileUtils2.deleteFile(str);
                preference.putIntValue(styleInfo.name, styleInfo.version);
            } catch (Exception e) {
                // Any failure is logged with its message, and the previously recorded version
                // stays unchanged.
                reportEvent("saveStyleFile-exception", e.getMessage());
            }
        }
        AppMethodBeat.o(85585);
    }
}
