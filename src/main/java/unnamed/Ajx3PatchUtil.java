/*
 * Checks AJX patch bundles on disk against a JSON bundle list and compares publish order ids,
 * reporting the results through event logging and tracking. filterPatchedBundles reads the cached
 * patch bundle names and picks, for each named bundle, its first non-base AJX file entry. It then
 * checks that file with fileExists and checkMd5 and logs an event for each missing or mismatched
 * file. isSamePublishId reads a publish order id from JSON, decides whether it equals the cached
 * id and tracks either outcome. Each method first lets the instant-runtime dispatcher take over
 * the call when the runtime reports support for it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.autonavi.utils.encrypt.MD5Util;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ajx3PatchUtil {
    /**
     * Shared by every method here: when the runtime supports a method's id, the arguments go to
     * this object and its result is returned in place of the body below.
     */
    private static transient IpChange $ipChange;

    /**
     * Reports true only when the file's computed MD5 and the expected string are both non-empty
     * and equal as exact, case-sensitive strings.
     */
    public static boolean checkMd5(File file, String str) {
        // Each AppMethodBeat.i is paired with an AppMethodBeat.o using the same id before every
        // return, so any new exit path must call o as well.
        AppMethodBeat.i(77564);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "383975021")) {
            boolean result = ((Boolean) ipChange$.ipc$dispatch("383975021", new Object[]{file, str})).booleanValue();
            AppMethodBeat.o(77564);
            return result;
        }
        String fileMD5 = MD5Util.getFileMD5(file);
        boolean z = false;
        // A failed hash comes back empty and is caught here rather than passing as a match; an
        // empty expected value also fails.
        if (!TextUtils.isEmpty(fileMD5) && !TextUtils.isEmpty(str) && str.equals(fileMD5)) {
            z = true;
        }
        AppMethodBeat.o(77564);
        return z;
    }

    public static boolean fileExists(File file) {
        AppMethodBeat.i(77562);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-484956283")) {
            boolean result = ((Boolean) ipChange$.ipc$dispatch("-484956283", new Object[]{file})).booleanValue();
            AppMethodBeat.o(77562);
            return result;
        }
        boolean z = false;
        // Directories and a null file both count as absent, because only an existing regular file
        // passes.
        if (file != null && file.exists() && file.isFile()) {
            z = true;
        }
        AppMethodBeat.o(77562);
        return z;
    }

    /**
     * str is the JSON array of bundles and str2 the root directory holding one folder per bundle;
     * apart from a dispatched call, str itself is returned.
     */
    public static String filterPatchedBundles(Context context, String str, String str2) {
        AppMethodBeat.i(77561);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "1805377302")) {
            String result = (String) ipChange$.ipc$dispatch("1805377302", new Object[]{context, str, str2});
            AppMethodBeat.o(77561);
            return result;
        }
        try {
            // When the cloud config does not enable the completeness check, nothing is inspected
            // and str is returned as given.
            if (!CloudConfig.checkAjxPatchComplete()) {
                AppMethodBeat.o(77561);
            } else {
                String patchBundleNames = AjxCacheUtils.getPatchBundleNames(context);
                if (!TextUtils.isEmpty(str)) {
                    if (!TextUtils.isEmpty(patchBundleNames)) {
                        // Names are separated by ';', so "home;search" gives two names; a repeated
                        // name still counts twice in split.length but once in the map below.
                        String[] split = patchBundleNames.split(";");
                        List asList = Arrays.asList(split);
                        JSONArray jSONArray = new JSONArray(str);
                        JSONArray jSONArray2 = new JSONArray();
                        HashMap hashMap = new HashMap();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject optJSONObject = jSONArray.getJSONObject(i);
                            // Only bundles whose name is in the patch list and whose lastPatchMode
                            // is exactly 2 get their patch file recorded; a missing mode reads as
                            // -1 and is skipped.
                            if (optJSONObject.has("bundleName") && asList.contains(optJSONObject.getString("bundleName"))
                                    && optJSONObject.has("lastPatchMode") && optJSONObject.optInt("lastPatchMode", -1) == 2) {
                                JSONArray optJSONArray = optJSONObject.getJSONArray("ajxFiles");
                                if (optJSONArray == null) {
                                    continue;
                                } else {
                                    int i2 = 0;
                                    while (true) {
                                        if (i2 >= optJSONArray.length()) {
                                            break;
                                        }
                                        JSONObject optJSONObject2 = optJSONArray.getJSONObject(i2);
                                        // The first file with isBaseAJX 0 wins because of the
                                        // break; if the same bundleName appears twice in str, the
                                        // later bundle's entry replaces the earlier one in the
                                        // map.
                                        if (optJSONObject2.optInt("isBaseAJX", -1) == 0) {
                                            hashMap.put(optJSONObject.getString("bundleName"), optJSONObject2);
                                            break;
                                        }
                                        i2++;
                                    }
                                }
                            }
                            JSONObject jSONObject = new JSONObject(optJSONObject.toString());
                            JSONArray jSONArray3 = jSONObject.getJSONArray("ajxFiles");
                            JSONArray jSONArray4 = new JSONArray();
                            int i3 = 0;
                            while (true) {
                                if (i3 >= jSONArray3.length()) {
                                    break;
                                }
                                JSONObject optJSONObject3 = jSONArray3.getJSONObject(i3);
                                if (optJSONObject3 != null && optJSONObject3.optInt("isBaseAJX", -1) == 1) {
                                    jSONArray4.put(optJSONObject3);
                                    break;
                                }
                                i3++;
                            }
                            jSONObject.put("ajxFiles", jSONArray4);
                            jSONArray2.put(jSONObject);
                        }
                        // This full check runs only when every listed name found a patch file, so
                        // each hashMap.get below returns an entry; for "home;search" both must be
                        // present.
                        if (hashMap.size() == split.length) {
                            for (int i4 = 0; i4 < split.length; i4++) {
                                String str3 = split[i4];
                                JSONObject jSONObject2 = (JSONObject) hashMap.get(str3);
                                String string = jSONObject2.getString("fileName");
                                String string2 = jSONObject2.getString("md5");
                                StringBuilder sb = new StringBuilder();
                                sb.append(str2);
                                // The path is root, bundle name and file name joined by the
                                // platform separator, e.g. "/data/ajx" + "/home/" + "home.ajx"
                                // gives "/data/ajx/home/home.ajx".
                                String str4 = File.separator;
                                sb.append(str4);
                                sb.append(str3);
                                sb.append(str4);
                                sb.append(string);
                                File file = new File(sb.toString());
                                boolean fileExists = fileExists(file);
                                boolean checkMd5 = checkMd5(file, string2);
                                // An event is logged for each file that is absent or fails its MD5
                                // check, with both flags recorded.
                                if (!fileExists || !checkMd5) {
                                    JSONObject jSONObject3 = new JSONObject();
                                    jSONObject3.put("action", "ajxPatchCheck");
                                    jSONObject3.put("fileExist", fileExists);
                                    jSONObject3.put("md5Valid", checkMd5);
                                    EventLogger.logEvent("native", "ajxPatchCheck", jSONObject3.toString());
                                }
                            }
                        }
                        // The loop condition stops it at once when the counts match, so it runs
                        // only after an incomplete match and checks existence alone for the names
                        // that did get an entry. For example, with "home;search" where only "home"
                        // matched, only home's file is checked.
                        for (int i5 = 0; hashMap.size() != split.length && i5 < split.length; i5 += 1) {
                            String str5 = split[i5];
                            if (!hashMap.containsKey(str5)) {
                                continue;
                            }
                            String string3 = ((JSONObject) hashMap.get(str5)).getString("fileName");
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(str2);
                            String str6 = File.separator;
                            sb2.append(str6);
                            sb2.append(str5);
                            sb2.append(str6);
                            sb2.append(string3);
                            if (!fileExists(new File(sb2.toString()))) {
                                JSONObject jSONObject4 = new JSONObject();
                                jSONObject4.put("action", "ajxPatchCheck");
                                jSONObject4.put("fileExist", false);
                                EventLogger.logEvent("native", "ajxPatchCheck", jSONObject4.toString());
                            }
                        }
                        AppMethodBeat.o(77561);
                        return str;
                    }
                }
                AppMethodBeat.o(77561);
            }
        } catch (Exception e) {
            Logs.e("Ajx3PatchUtil", e.getMessage());
            AppMethodBeat.o(77561);
        }
        return str;
    }

    /**
     * str is the JSON holding a new publishOrderId and str2 the cached id; true means the request
     * carries the same publish order as the cache.
     */
    public static boolean isSamePublishId(String str, String str2) {
        AppMethodBeat.i(77566);
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-102058311")) {
            boolean result = ((Boolean) ipChange$.ipc$dispatch("-102058311", new Object[]{str, str2})).booleanValue();
            AppMethodBeat.o(77566);
            return result;
        }
        String publishOrderId = "";
        try {
            // getString throws when the key is absent, which jumps to the catch with
            // publishOrderId still empty, so the result is false.
            publishOrderId = new JSONObject(str).getString("publishOrderId");
            // A match needs interception enabled in the cloud config, a non-empty id other than
            // the literal text "null", and equality with str2; a null str2 throws here and also
            // ends in false.
            if (CloudConfig.interceptSameAjxRequest() && !TextUtils.isEmpty(publishOrderId) && !"null".equals(publishOrderId) && str2.equals(publishOrderId)) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("publishId", publishOrderId);
                    // A failed tracking call is only logged, so it cannot change the true result.
                    EventTracker.trackEvent("ajx_publish_page", "same_publishID", jSONObject);
                } catch (Exception e) {
                    Logs.e("Ajx3PatchUtil", Logs.getPrintStackTraceString(e));
                }
                String message = "sameAjxPublishID 相同发布单: " + publishOrderId;
                AppMethodBeat.o(77566);
                return true;
            }
        } catch (Exception e2) {
            Logs.e("Ajx3PatchUtil", Logs.getPrintStackTraceString(e2));
        }
        // Every path that does not return true reaches here, so the tracked new id may be empty
        // after a parse failure.
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("newPublishId", publishOrderId);
            jSONObject2.put("cachePublishId", str2);
            EventTracker.trackEvent("ajx_publish_page", "diff_publishID", jSONObject2);
        } catch (Exception e3) {
            Logs.e("Ajx3PatchUtil", Logs.getPrintStackTraceString(e3));
        }
        String message = "diffAjxPublishID 不相同发布单: " + publishOrderId + "\t cacheID: " + str2;
        AppMethodBeat.o(77566);
        return false;
    }
}
