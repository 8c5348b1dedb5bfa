/*
 * Manages patch packages through static state. requestPatchInfo posts the app version, the saved
 * patch's version when that patch is marked effective, and a CPU flag. It then hands a normalized
 * JSON result (code, msg, optional data) to a PatchInfoListener. downloadPatch stores a package
 * under nativePackPackage in the external files root, named by buildPatchFileName, and reports its
 * absolute path or error codes to a PatchDownloadListener. Patch metadata is kept in a shared
 * preference as one JSON string plus a take-effect flag, and getSavedPatchInfo reads it back;
 * clearPatchInfo resets both and deletes the package directory on a background DeleteFilesTask.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.filedownload.DownloadCallback;
import com.autonavi.common.filedownload.DownloadRequest;
import com.autonavi.common.filedownload.FileDownloader;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.statistics.StatisticsWrapInputStream;
import com.autonavi.minimap.util.MD5Util;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PatchManager2 {
    /**
     * Checked at the top of most methods: when AndroidInstantRuntime.support accepts it for that
     * method's id, the call goes through ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Millis at which isCheckIntervalPassed last moved the stamp; it starts at 0, so the first
     * call always moves it.
     */
    public static long lastCheckTime;
    /**
     * Names for status codes, read by getPatchStatusMessage and filled with codes 0 to 5 in the
     * static block.
     */
    public static HashMap<Integer, String> patchStatusMessages;
    /**
     * Backing store for the saved patch JSON under key save_onepatch_data and for the
     * patch_take_effect flag.
     */
    public static MapSharePreference sharePreference;

    public interface PatchDownloadListener {
        /**
         * Receives the downloader's two error codes unchanged.
         */
        void onError(int i, int i2);

        /**
         * Receives the absolute path of the package file, whether it already existed or was just
         * downloaded.
         */
        void onPatchDownloaded(String str);
    }

    public interface PatchInfoListener {
        /**
         * Receives the object built in requestPatchInfo's callback; it has code 0 and a fixed
         * message on a non-200 status or a parse failure.
         */
        void onPatchInfo(JSONObject jSONObject);
    }

    /**
     * Deletes each given path on an AsyncTask worker thread; the Boolean result is TRUE whatever
     * happens to the individual deletions.
     */
    public static class DeleteFilesTask extends AsyncTask {
        private static transient IpChange $ipChange;

        @Override
        public Object doInBackground(Object[] objArr) {
            AppMethodBeat.i(96281);
            // The cast holds because callers pass a String[] to execute, and varargs hands that
            // array itself to doInBackground; any other array type would throw ClassCastException
            // here.
            Boolean deleteFiles = deleteFiles((String[]) objArr);
            AppMethodBeat.o(96281);
            return deleteFiles;
        }

        public DeleteFilesTask() {
        }

        public Boolean deleteFiles(String[] strArr) {
            AppMethodBeat.i(96278);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2124429446")) {
                Boolean bool = (Boolean) ipChange.ipc$dispatch("2124429446", new Object[]{this, strArr});
                AppMethodBeat.o(96278);
                return bool;
            } else if (strArr == null) {
                Boolean valueOf = Boolean.valueOf(true);
                AppMethodBeat.o(96278);
                return valueOf;
            } else {
                for (int i = 0; i < strArr.length; i++) {
                    // String.valueOf turns a null element into the path "null" rather than
                    // throwing.
                    FileUtils2.deleteFile(String.valueOf(strArr[i]));
                }
                Boolean valueOf2 = Boolean.valueOf(true);
                AppMethodBeat.o(96278);
                return valueOf2;
            }
        }
    }

    /**
     * An existing file with the derived name skips the download. Because the name depends only on
     * the URL's last segment, the first package stored under a name is reused for every URL ending
     * in that segment. Otherwise the request supports ranges, checks the network type and sends
     * device info in a Mac header.
     */
    public static void downloadPatch(String str, final PatchDownloadListener patchDownloadListener) {
        AppMethodBeat.i(94205);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1421179084")) {
            ipChange.ipc$dispatch("1421179084", new Object[]{str, patchDownloadListener});
            AppMethodBeat.o(94205);
            return;
        }
        String buildPatchFileName = buildPatchFileName(str);
        String externalFilesRoot = SdCardUtils.getExternalFilesRoot();
        EventLogger instance = EventLogger.getInstance();
        StringBuilder stringBuilder = new StringBuilder("download: appSDCardFileDir ");
        stringBuilder.append(externalFilesRoot);
        instance.logRaw(stringBuilder.toString(), null);
        // The same directory that deleteNativePackage removes.
        final File file = new File(externalFilesRoot, "nativePackPackage/" + buildPatchFileName);
        if (file.exists()) {
            // On this path the listener is called synchronously, before downloadPatch returns.
            if (patchDownloadListener != null) {
                patchDownloadListener.onPatchDownloaded(file.getAbsolutePath());
            }
            instance = EventLogger.getInstance();
            instance.logRaw("已经存在 patch 包", file.getAbsolutePath());
        } else {
            DownloadRequest downloadRequest = new DownloadRequest(file.getAbsolutePath());
            downloadRequest.setUrl(str);
            downloadRequest.setNeedCheckNetworkType(true);
            downloadRequest.setSupportRange(true);
            downloadRequest.addHeader("Mac", DeviceInfo3.getDeviceInfo());
            FileDownloader.getInstance().downLoad(downloadRequest, new DownloadCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onFinish(HttpResponse httpResponse) {
                    AppMethodBeat.i(56130);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1572070814")) {
                        ipChange.ipc$dispatch("1572070814", new Object[]{this, httpResponse});
                        AppMethodBeat.o(56130);
                        return;
                    }
                    try {
                        StringBuilder stringBuilder;
                        EventLogger instance;
                        long j = 0;
                        // Size is the number of bytes read from the response stream; a null result
                        // leaves it at 0.
                        if (httpResponse.getResult() != null) {
                            j = ((StatisticsWrapInputStream) httpResponse.getResult()).getReadSize();
                        }
                        instance = EventLogger.getInstance();
                        stringBuilder = new StringBuilder("onFinish response Size: ");
                        stringBuilder.append(j);
                        instance.logRaw(stringBuilder.toString(), null);
                        // A positive byte count is the only success test; zero bytes sends the
                        // whole package directory to deletion and logs the size.
                        if (j > 0) {
                            instance = EventLogger.getInstance();
                            stringBuilder = new StringBuilder(" onFinish 目录地址: ");
                            stringBuilder.append(file.getAbsolutePath());
                            instance.logRaw(stringBuilder.toString(), null);
                            patchDownloadListener.onPatchDownloaded(file.getAbsolutePath());
                        } else {
                            PatchManager2.clearNativePatch();
                            StringBuilder stringBuilder2 = new StringBuilder("downLoad failed readSize ");
                            stringBuilder2.append(j);
                            PatchManager2.logPatchEvent(stringBuilder2.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(56130);
                }

                @Override
                public void onError(int i, int i2) {
                    AppMethodBeat.i(56133);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "245052811")) {
                        ipChange.ipc$dispatch("245052811", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
                        AppMethodBeat.o(56133);
                        return;
                    }
                    patchDownloadListener.onError(i, i2);
                    // Only error code -2 is also written to the event log.
                    if (i == -2) {
                        EventLogger.getInstance().logRaw(" downLoad onError", null);
                    }
                    AppMethodBeat.o(56133);
                }

                // Start and progress callbacks only write log lines.
                @Override
                public void onStart(long j, Map<String, List<String>> map, int i) {
                    AppMethodBeat.i(56112);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1686468687")) {
                        ipChange.ipc$dispatch("-1686468687", new Object[]{this, Long.valueOf(j), map, Integer.valueOf(i)});
                        AppMethodBeat.o(56112);
                        return;
                    }
                    StringBuilder stringBuilder = new StringBuilder(" onStart , total = ");
                    stringBuilder.append(j);
                    EventLogger.getInstance().logRaw(stringBuilder.toString(), null);
                    AppMethodBeat.o(56112);
                }

                @Override
                public void onProgressUpdate(long j, long j2) {
                    AppMethodBeat.i(56119);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1797786849")) {
                        ipChange.ipc$dispatch("1797786849", new Object[]{this, Long.valueOf(j), Long.valueOf(j2)});
                        AppMethodBeat.o(56119);
                        return;
                    }
                    StringBuilder stringBuilder = new StringBuilder(" onProgressUpdate position = ");
                    stringBuilder.append(j);
                    stringBuilder.append(", total = ");
                    stringBuilder.append(j2);
                    EventLogger.getInstance().logRaw(stringBuilder.toString(), null);
                    AppMethodBeat.o(56119);
                }
            });
        }
        AppMethodBeat.o(94205);
    }

    public static String buildPatchFileName(String str) {
        AppMethodBeat.i(94207);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-350555059")) {
            String str2 = (String) ipChange.ipc$dispatch("-350555059", new Object[]{str});
            AppMethodBeat.o(94207);
            return str2;
        }
        String[] split = str.split("/");
        // Because split drops trailing empty strings, "a/b/" gives "b" here, and the segment is
        // empty only when str itself is empty.
        String str3 = split[split.length - 1];
        // MD5 applied twice to the last path segment, or to the whole URL when that segment is empty
        String str2 = MD5Util.getStringMD5(TextUtils.isEmpty(str3) ? MD5Util.getStringMD5(str) : MD5Util.getStringMD5(str3))
                .concat(".ipatch");
        AppMethodBeat.o(94207);
        return str2;
    }

    static {
        AppMethodBeat.i(94230);
        lastCheckTime = 0;
        patchStatusMessages = null;
        // The map is built when the class loads; codes outside 0 to 5 later read as null.
        patchStatusMessages = new HashMap<>();
        patchStatusMessages.put(Integer.valueOf(0), "PATCH_SUCCESS");
        patchStatusMessages.put(Integer.valueOf(1), "HAS_PATCHED");
        patchStatusMessages.put(Integer.valueOf(2), "PATCH_MODIFIED");
        patchStatusMessages.put(Integer.valueOf(3), "PATCH_FAILED");
        patchStatusMessages.put(Integer.valueOf(4), "NO_DEX");
        patchStatusMessages.put(Integer.valueOf(5), "PATCH_NOT_MATCH");
        sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.save_onepatch_data);
        AppMethodBeat.o(94230);
    }

    public static String getPatchStatusMessage(int i) {
        AppMethodBeat.i(94221);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1272760412")) {
            String str = (String) ipChange.ipc$dispatch("-1272760412", new Object[]{Integer.valueOf(i)});
            AppMethodBeat.o(94221);
            return str;
        }
        String str2 = patchStatusMessages.get(Integer.valueOf(i));
        AppMethodBeat.o(94221);
        return str2;
    }

    public static boolean isCheckIntervalPassed() {
        AppMethodBeat.i(94208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10794649")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("10794649", new Object[0])).booleanValue();
            AppMethodBeat.o(94208);
            return booleanValue;
        }
        // Only the timestamp depends on the one-hour interval; both paths report true
        long currentTimeMillis = System.currentTimeMillis();
        // The stamp moves only after more than 3,600,000 ms. Calls at t and at t+30 minutes leave
        // it at t, and a call at t+61 minutes moves it.
        if (currentTimeMillis - lastCheckTime > 3600000) {
            lastCheckTime = currentTimeMillis;
            AppMethodBeat.o(94208);
            return true;
        }
        AppMethodBeat.o(94208);
        return true;
    }

    /**
     * Overwrites the saved JSON with the given string, which getSavedPatchInfo later parses;
     * unlike clearPatchInfo, it does not call commit.
     */
    public static void savePatchInfo(String str) {
        AppMethodBeat.i(94210);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1351105791")) {
            ipChange.ipc$dispatch("-1351105791", new Object[]{str});
            AppMethodBeat.o(94210);
            return;
        }
        sharePreference.putString("save_onepatch_data", str);
        AppMethodBeat.o(94210);
    }

    public static void clearPatchInfo() {
        AppMethodBeat.i(94212);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1241779113")) {
            ipChange.ipc$dispatch("1241779113", new Object[0]);
            AppMethodBeat.o(94212);
            return;
        }
        try {
            // Clearing the flag first means isPatchTakeEffect reports false even if a later step
            // throws; any exception stops the remaining steps and is only printed.
            setPatchTakeEffect(false);
            sharePreference.putString("save_onepatch_data", null);
            sharePreference.commit();
            // Deletion is queued on a background task, so the files may still exist when this
            // method returns.
            deleteNativePackage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(94212);
    }

    /**
     * Skips the IpChange check and only queues deletion of the package directory.
     */
    public static void clearNativePatch() {
        AppMethodBeat.i(94228);
        deleteNativePackage();
        AppMethodBeat.o(94228);
    }

    public static void deleteFile(String str) {
        AppMethodBeat.i(94227);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "681975367")) {
            ipChange.ipc$dispatch("681975367", new Object[]{str});
            AppMethodBeat.o(94227);
            return;
        }
        try {
            // Runs asynchronously; a failure to start the task is printed and otherwise ignored.
            new DeleteFilesTask().execute(new String[]{str});
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(94227);
    }

    public static void deleteNativePackage() {
        AppMethodBeat.i(94224);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1986083795")) {
            ipChange.ipc$dispatch("1986083795", new Object[0]);
            AppMethodBeat.o(94224);
            return;
        }
        try {
            String externalFilesRoot = SdCardUtils.getExternalFilesRoot();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(externalFilesRoot);
            stringBuilder.append("/nativePackPackage");
            // Passes the directory path as a single String[] element, matching the cast in
            // doInBackground.
            new DeleteFilesTask().execute(new String[]{stringBuilder.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(94224);
    }

    public static void requestPatchInfo(final PatchInfoListener patchInfoListener) {
        AppMethodBeat.i(94201);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1153878298")) {
            ipChange.ipc$dispatch("1153878298", new Object[]{patchInfoListener});
            AppMethodBeat.o(94201);
            return;
        }
        String str = ApiUrls.appChangeInitUrl;
        JSONObject jSONObject = new JSONObject();
        try {
            String str2;
            PatchInfo2 savedPatchInfo = getSavedPatchInfo();
            // currentVersion is sent as an empty string unless a saved patch exists and is marked
            // effective.
            if (savedPatchInfo == null || !isPatchTakeEffect()) {
                str2 = "";
            } else {
                str2 = savedPatchInfo.getVersion();
            }
            jSONObject.put("appVersion", VersionConstants.versionName);
            jSONObject.put("currentVersion", str2);
            jSONObject.put("cpuType", PatchFlags.enabledFlag);
        } catch (Exception unused) {
        }
        // Three names are passed to postWithObject alongside the body, one of them matching the
        // currentVersion field.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("_yy_eid");
        arrayList.add("_yy_ts");
        arrayList.add("currentVersion");
        StringBuilder stringBuilder = new StringBuilder("getPatchInfo params is ");
        stringBuilder.append(jSONObject.toString());
        logPatchEvent(stringBuilder.toString());
        new RequestManager(AMapAppGlobal.getApplication()).postWithObject(str, jSONObject, arrayList, true, new RequestManager.ResultCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onResult(int i, int i2, String str, String str2) {
                AppMethodBeat.i(75792);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-366279994")) {
                    ipChange.ipc$dispatch("-366279994", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), str, str2});
                    AppMethodBeat.o(75792);
                    return;
                }
                // Records whether the listener already ran, so an exception thrown by the listener
                // itself does not cause a second, error callback.
                boolean notified = false;
                try {
                    StringBuilder stringBuilder = new StringBuilder("getPatchInfo: responseText ");
                    stringBuilder.append(str);
                    EventLogger.getInstance().logRaw(stringBuilder.toString(), null);
                    JSONObject jSONObject = new JSONObject();
                    StringBuilder stringBuilder2 = new StringBuilder("getPatchInfo nativeHttpPost responseText is ");
                    stringBuilder2.append(str);
                    PatchManager2.logPatchEvent(stringBuilder2.toString());
                    JSONObject optJSONObject;
                    // Only status 200 parses the body. optInt and optString give 0 and "" for
                    // missing fields, and JSONObject.put drops the data key when optJSONObject
                    // returns null. For example, {"code":1,"msg":"ok"} reaches the listener
                    // unchanged, with no data.
                    if (i == 200) {
                        JSONObject jSONObject2 = new JSONObject(str);
                        optJSONObject = jSONObject2.optJSONObject("data");
                        jSONObject.put("code", jSONObject2.optInt("code"));
                        jSONObject.put("msg", jSONObject2.optString("msg"));
                        jSONObject.put("data", optJSONObject);
                    } else {
                        jSONObject.put("code", 0);
                        jSONObject.put("msg", "接口请求失败");
                    }
                    stringBuilder = new StringBuilder("getPatchInfo: responseText ");
                    stringBuilder.append(jSONObject.toString());
                    EventLogger.getInstance().logRaw(stringBuilder.toString(), null);
                    if (patchInfoListener != null) {
                        notified = true;
                        patchInfoListener.onPatchInfo(jSONObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder stringBuilder3 = new StringBuilder("getPatchInfo request Exception is ");
                    stringBuilder3.append(e.getMessage());
                    PatchManager2.logPatchEvent(stringBuilder3.toString());
                    if (patchInfoListener != null && !notified) {
                        Map<String, Object> errorMap = new HashMap<>();
                        errorMap.put("code", 0);
                        errorMap.put("msg", "接口请求失败");
                        patchInfoListener.onPatchInfo(new JSONObject(errorMap));
                    }
                }
                AppMethodBeat.o(75792);
            }
        });
        AppMethodBeat.o(94201);
    }

    public static boolean isPatchTakeEffect() {
        AppMethodBeat.i(94219);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1996092955")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1996092955", new Object[0])).booleanValue();
            AppMethodBeat.o(94219);
            return booleanValue;
        }
        // Defaults to false when the flag was never set.
        boolean takeEffect = sharePreference.getBoolean("patch_take_effect", false);
        AppMethodBeat.o(94219);
        return takeEffect;
    }

    public static void setPatchTakeEffect(boolean z) {
        AppMethodBeat.i(94218);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-994991414")) {
            ipChange.ipc$dispatch("-994991414", new Object[]{Boolean.valueOf(z)});
            AppMethodBeat.o(94218);
            return;
        }
        sharePreference.putBoolean("patch_take_effect", z);
        AppMethodBeat.o(94218);
    }

    /**
     * Every listed field must be present with the right type. A missing one throws, is printed,
     * and null is returned, the same as when nothing is saved.
     */
    public static PatchInfo2 getSavedPatchInfo() {
        AppMethodBeat.i(94216);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "828384260")) {
            PatchInfo2 patchInfo2 = (PatchInfo2) ipChange.ipc$dispatch("828384260", new Object[0]);
            AppMethodBeat.o(94216);
            return patchInfo2;
        }
        try {
            String savedJson = sharePreference.getString("save_onepatch_data", null);
            if (savedJson != null) {
                JSONObject jSONObject = new JSONObject(savedJson);
                String string = jSONObject.getString("fileName");
                String string2 = jSONObject.getString("url");
                String string3 = jSONObject.getString("md5");
                String string4 = jSONObject.getString("version");
                int i = jSONObject.getInt("patchVersion");
                int i2 = jSONObject.getInt("isRollBack");
                String string5 = jSONObject.getString("downPatchPath");
                String string6 = jSONObject.getString("baseVersion");
                PatchInfo2 patchInfo22 = new PatchInfo2(string, string2, string3, string4, i, i2);
                patchInfo22.setDownPatchPath(string5);
                patchInfo22.setBaseVersion(string6);
                AppMethodBeat.o(94216);
                return patchInfo22;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(94216);
        return null;
    }

    public static void logPatchEvent(String str) {
        AppMethodBeat.i(94223);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-768844797")) {
            ipChange.ipc$dispatch("-768844797", new Object[]{str});
            AppMethodBeat.o(94223);
            return;
        }
        // Wraps the message with a fixed action tag and logs it under the native category.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "InstantPatchManager");
        hashMap.put("msg", str);
        EventLogger.logMap("native", "XuanHuEventInfo", hashMap);
        AppMethodBeat.o(94223);
    }
}
