/*
 * Static helpers that gather app and device environment data. Version code and name come from
 * build constants first, and otherwise from the lazily built VersionInfo singleton, which reads
 * the package manager once. getMacAddress, buildAMapInfo and buildAppParams turn device and
 * serverkey facts into a string, a crash-info object or JSON, and the save methods store the
 * resolved version values. requestAliPayAuth checks its ids, posts a form request and turns every
 * outcome into one JSON shape for its callback. Each static method first offers the call to the
 * $ipChange hook and wraps its body in AppMethodBeat enter and exit markers.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.autonavi.crash.utils.SystemUtil;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEnvUtil {
    /**
     * Hook checked at the top of each method: when AndroidInstantRuntime.support accepts it,
     * ipc$dispatch supplies the result and the local body is skipped, with the trace marker still
     * closed before returning.
     */
    private static transient IpChange $ipChange;

    /**
     * str is the driver id and must be non-empty. On every path that completes, callback gets an
     * object of the form {jsCallData:{code,msg}, url}: code 0, a local message and an empty url
     * when input is missing or the request fails; otherwise the server's code and msg plus the
     * auth url.
     */
    public static void requestAliPayAuth(String str, Callback<JSONObject> callback) {
        AppMethodBeat.i(87977);
        if (AndroidInstantRuntime.support($ipChange, "996541483")) {
            $ipChange.ipc$dispatch("996541483", new Object[]{str, callback});
            AppMethodBeat.o(87977);
            return;
        }
        String aliPayID = serverkey.getAliPayID();
        String aliPayBackURL = serverkey.getAliPayBackURL();
        boolean isEmpty = TextUtils.isEmpty(str);
        // A failed check answers synchronously, before any network call, and the message tells an
        // empty driver id apart from a missing app id or return URL. If building this JSON throws,
        // the exception is swallowed and callback is never invoked.
        if (isEmpty || TextUtils.isEmpty(aliPayID) || TextUtils.isEmpty(aliPayBackURL)) {
            try {
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("code", 0);
                jSONObject2.put("msg", isEmpty ? "DriverID为空" : "APPID或URL为空");
                jSONObject.put("jsCallData", jSONObject2);
                jSONObject.put("url", "");
                callback.callback(jSONObject);
            } catch (Exception unused) {
            }
            AppMethodBeat.o(87977);
            return;
        }
        // The hard-coded package counts as installed only when the looked-up uid is positive. This
        // flag later decides whether the returned data is used as is or wrapped in the web
        // fallback URL.
        boolean z = SystemUtils2.getPackageUid(ComponentRegistry.getApplicationContext(), "com.eg.android.AlipayGphone") > 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        JSONArray jSONArray = new JSONArray();
        jSONArray.put("auth_user");
        jSONArray.put("auth_base");
        hashMap.put("app_id", aliPayID);
        hashMap.put("scopes", jSONArray);
        hashMap.put("return_url", aliPayBackURL);
        // Example: driver id "D42" gives state "driverId=D42&channel=" followed by the
        // serverkey.getSdRoot() value, so the driver id travels through the redirect inside the
        // state parameter.
        hashMap.put("state", String.format("driverId=%s&channel=%s", str, serverkey.getSdRoot()));
        hashMap.put("is_mobile", "true");
        RequestManager requestManager = new RequestManager(AMapAppGlobal.getApplication());
        String str2 = ApiUrls.alipaySignUrl;
        // Names of extra parameters handed to postForm alongside the form map; how they are filled
        // is decided inside postForm.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("channel");
        arrayList.add("diu");
        arrayList.add("_yy_eid");
        // Copy of the installed flag that the anonymous result callback captures.
        final boolean z2 = z;
        requestManager.postForm(str2, hashMap, arrayList, true, new RequestManager.ResultCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onResult(int i, int i2, String str, String str2) {
                AppMethodBeat.i(70547);
                if (!AndroidInstantRuntime.support($ipChange, "-377847181")) {
                    EventLogger.getInstance().logRaw("getAliPayAuth response :  httpCode: " + i + "\t msg: " + str, null);
                    try {
                        JSONObject jSONObject = new JSONObject();
                        JSONObject jSONObject2 = new JSONObject();
                        String str3 = "";
                        if (i == 200) {
                            // A 200 body that is not valid JSON throws JSONException here and
                            // lands in the catch, which sends the same failure shape. A missing
                            // data field yields an empty string, not null.
                            JSONObject jSONObject3 = new JSONObject(str);
                            String optString = jSONObject3.optString("data");
                            // Falls back to the web render page when the Alipay package is not found
                            if (!z2) {
                                optString = "https://render.alipay.com/p/s/i/?scheme=" + optString;
                            }
                            jSONObject2.put("code", jSONObject3.optInt("code"));
                            jSONObject2.put("msg", jSONObject3.optString("msg"));
                            str3 = optString;
                        } else {
                            jSONObject2.put("code", 0);
                            jSONObject2.put("msg", "接口请求失败");
                        }
                        jSONObject.put("jsCallData", jSONObject2);
                        jSONObject.put("url", str3);
                        callback.callback(jSONObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            JSONObject jSONObject4 = new JSONObject();
                            JSONObject jSONObject5 = new JSONObject();
                            jSONObject5.put("code", 0);
                            jSONObject5.put("msg", "接口请求失败");
                            jSONObject4.put("jsCallData", jSONObject5);
                            jSONObject4.put("url", "");
                            callback.callback(jSONObject4);
                        } catch (JSONException unused) {
                        }
                    }
                    AppMethodBeat.o(70547);
                    return;
                }
                $ipChange.ipc$dispatch("-377847181", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), str, str2});
                AppMethodBeat.o(70547);
            }
        });
        AppMethodBeat.o(87977);
    }

    /**
     * Builds a fresh crash-report snapshot on each call. Version values come from getVersionCode
     * and getVersionName, the ABIs are joined with commas (for example "arm64-v8a,armeabi-v7a"),
     * and the Date is the moment of the call. The "job.name" and "release" literals and the empty
     * string are the same on every call.
     */
    public static AMapInfo buildAMapInfo() {
        AppMethodBeat.i(87979);
        if (AndroidInstantRuntime.support($ipChange, "-1534847682")) {
            AMapInfo aMapInfo = (AMapInfo) $ipChange.ipc$dispatch("-1534847682", new Object[0]);
            AppMethodBeat.o(87979);
            return aMapInfo;
        }
        AMapInfo aMapInfo2 = new AMapInfo(getVersionCode(), getVersionName(), Settings2.upperBound, "job.name", DeviceInfo2.getPrimaryDeviceId(), DeviceInfo2.getSecondaryDeviceId(), TextUtils.join(",", Build.SUPPORTED_ABIS), "release", new Date(System.currentTimeMillis()), "", Build.VERSION.SDK_INT, Build.DEVICE, SystemUtil.getFingerPrint(), SystemUtil.getProductModel(), SystemUtil.getProductBrand(), SystemUtil.getProductCpuAbi());
        AppMethodBeat.o(87979);
        return aMapInfo2;
    }

    /**
     * Uses VersionConstants.versionCode when it is non-empty, parsed as an int; a non-numeric
     * value throws NumberFormatException to the caller. Otherwise it falls back to the VersionInfo
     * value, which is 0 if the package lookup failed.
     */
    public static int getVersionCode() {
        AppMethodBeat.i(87957);
        if (AndroidInstantRuntime.support($ipChange, "8197328")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("8197328", new Object[0])).intValue();
            AppMethodBeat.o(87957);
            return intValue;
        } else if (!TextUtils.isEmpty(VersionConstants.versionCode)) {
            int intValue2 = Integer.valueOf(VersionConstants.versionCode).intValue();
            AppMethodBeat.o(87957);
            return intValue2;
        } else {
            int i = VersionInfo.getInstance().versionCode;
            AppMethodBeat.o(87957);
            return i;
        }
    }

    /**
     * Same order as getVersionCode: the build constant when non-empty, else the VersionInfo value,
     * which stays the empty string if the package lookup threw.
     */
    public static String getVersionName() {
        AppMethodBeat.i(87955);
        if (AndroidInstantRuntime.support($ipChange, "1241900801")) {
            String str = (String) $ipChange.ipc$dispatch("1241900801", new Object[0]);
            AppMethodBeat.o(87955);
            return str;
        } else if (!TextUtils.isEmpty(VersionConstants.versionName)) {
            String str2 = VersionConstants.versionName;
            AppMethodBeat.o(87955);
            return str2;
        } else {
            String str3 = VersionInfo.getInstance().versionName;
            AppMethodBeat.o(87955);
            return str3;
        }
    }

    /**
     * Scans the network interfaces for one named wlan0 (case-insensitive) that has a non-empty
     * hardware address, and formats it as colon-separated uppercase hex. If none matches, or
     * enumeration throws SocketException, it returns the fixed value 02:00:00:00:00:00.
     */
    public static String getMacAddress() {
        AppMethodBeat.i(87971);
        if (AndroidInstantRuntime.support($ipChange, "-252650876")) {
            String str = (String) $ipChange.ipc$dispatch("-252650876", new Object[0]);
            AppMethodBeat.o(87971);
            return str;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!(networkInterface == null || TextUtils.isEmpty(networkInterface.getName()) || !"wlan0".equalsIgnoreCase(networkInterface.getName()))) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            // %02X prints a negative byte as its unsigned value, so bytes {0x0A,
                            // 0xBC} build "0A:BC:"; the trailing colon is then deleted, giving
                            // "0A:BC".
                            sb.append(String.format("%02X:", Byte.valueOf(b)));
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        String sb2 = sb.toString();
                        AppMethodBeat.o(87971);
                        return sb2;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(87971);
        return "02:00:00:00:00:00";
    }

    /**
     * serverkey values are read on every call, not cached. A JSONException stops the filling
     * partway, and the object is returned holding only the keys put before it.
     */
    public static JSONObject buildAppParams() {
        AppMethodBeat.i(87965);
        if (AndroidInstantRuntime.support($ipChange, "-1664973925")) {
            JSONObject jSONObject = (JSONObject) $ipChange.ipc$dispatch("-1664973925", new Object[0]);
            AppMethodBeat.o(87965);
            return jSONObject;
        }
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        try {
            jSONObject2.put("eid", serverkey.getYYEid());
            jSONObject2.put("eName", serverkey.getAosChannel());
            jSONObject2.put("appName", serverkey.getAppName());
            jSONObject2.put("channel", AppConfigReader.getInstance().getChannel());
            jSONObject2.put("osVersion", Build.VERSION.RELEASE);
            jSONObject2.put("brand", Build.BRAND);
            jSONObject2.put("adiu", DeviceInfo2.getAdiu());
            jSONObject2.put("cpuType", PatchFlags.enabledFlag);
            // 1 for a 32-bit framework and 2 for 64-bit. rid below follows a similar pattern: 2
            // when RemotePackageConfig reports type 0, and 1 for any other type.
            jSONObject2.put("cpuFrameworkType", FrameworkUtil.is64Bit() ? "2" : "1");
            jSONObject2.put("scheme", serverkey.getAppScheme());
            jSONObject2.put("serverHost", serverkey.getHostTravel());
            jSONObject2.put("h5Host", serverkey.getHostH5());
            jSONObject2.put("connectionHost", serverkey.getHostConnection());
            jSONObject2.put("env", serverkey.getEnv());
            jSONObject2.put("isDebug", false);
            jSONObject2.put("logRootPath", serverkey.getSdRoot());
            jSONObject2.put("productId", "");
            jSONObject2.put("netRSAPublicKey", serverkey.getRSAPublicKey());
            jSONObject2.put("netSignSalt", serverkey.getRequestSignSalt());
            jSONObject2.put("rid", RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 0 ? 2 : 1);
            jSONObject2.put("terminal", PagePaths.getBizType());
            // The nested OneAppParam object repeats most outer keys but leaves out channel,
            // osVersion, brand, adiu, the cpu fields, productId, rid and terminal.
            jSONObject3.put("eid", serverkey.getYYEid());
            jSONObject3.put("eName", serverkey.getSdRoot());
            jSONObject3.put("appName", serverkey.getAppName());
            jSONObject3.put("scheme", serverkey.getAppScheme());
            jSONObject3.put("serverHost", serverkey.getHostTravel());
            jSONObject3.put("h5Host", serverkey.getHostH5());
            jSONObject3.put("connectionHost", serverkey.getHostConnection());
            jSONObject3.put("env", serverkey.getEnv());
            jSONObject3.put("isDebug", false);
            jSONObject3.put("logRootPath", serverkey.getSdRoot());
            jSONObject3.put("netRSAPublicKey", serverkey.getRSAPublicKey());
            jSONObject3.put("netSignSalt", serverkey.getRequestSignSalt());
            jSONObject2.put("OneAppParam", jSONObject3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(87965);
        return jSONObject2;
    }

    /**
     * Gets the code through getVersionCode and stores it with AjxCacheUtils before returning it,
     * so the stored and returned values match.
     */
    public static int saveVersionCode() {
        AppMethodBeat.i(87959);
        if (AndroidInstantRuntime.support($ipChange, "-1192222333")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-1192222333", new Object[0])).intValue();
            AppMethodBeat.o(87959);
            return intValue;
        }
        int versionCode = getVersionCode();
        AjxCacheUtils.setAppVersionCode(AMapAppGlobal.getApplication(), versionCode);
        AppMethodBeat.o(87959);
        return versionCode;
    }

    /**
     * Counterpart of saveVersionCode for the name, storing exactly what getVersionName returns.
     */
    public static String saveVersionName() {
        AppMethodBeat.i(87962);
        if (AndroidInstantRuntime.support($ipChange, "-120050224")) {
            String str = (String) $ipChange.ipc$dispatch("-120050224", new Object[0]);
            AppMethodBeat.o(87962);
            return str;
        }
        String versionName = getVersionName();
        AjxCacheUtils.setAppVersionName(AMapAppGlobal.getApplication(), versionName);
        AppMethodBeat.o(87962);
        return versionName;
    }

    /**
     * Lazily created holder of this app's own package version, read from the package manager once,
     * when the instance is constructed.
     */
    public static class VersionInfo {
        private static transient IpChange $ipChange = null;
        public static volatile VersionInfo instance = null;
        public int versionCode;
        public String versionName;

        /**
         * On NameNotFoundException or a null PackageInfo, versionCode stays at its default 0 and
         * versionName at the empty string assigned first.
         */
        public VersionInfo() {
            AppMethodBeat.i(90862);
            this.versionName = "";
            try {
                PackageInfo packageInfo = AMapAppGlobal.getApplication().getPackageManager().getPackageInfo(AMapAppGlobal.getApplication().getPackageName(), 0);
                if (packageInfo != null) {
                    this.versionCode = packageInfo.versionCode;
                    this.versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(90862);
        }

        /**
         * Double-checked locking on the volatile instance. The unlocked check skips the lock once
         * the instance exists; the second check inside the lock stops two threads that both saw
         * null from building two instances.
         */
        public static VersionInfo getInstance() {
            AppMethodBeat.i(90864);
            if (AndroidInstantRuntime.support($ipChange, "1372255477")) {
                VersionInfo versionInfo = (VersionInfo) $ipChange.ipc$dispatch("1372255477", new Object[0]);
                AppMethodBeat.o(90864);
                return versionInfo;
            }
            if (instance == null) {
                synchronized (VersionInfo.class) {
                    try {
                        if (instance == null) {
                            instance = new VersionInfo();
                        }
                    } catch (Throwable th) {
                        // Closes the trace marker before rethrowing, so AppMethodBeat.i and o stay
                        // paired even when construction throws.
                        AppMethodBeat.o(90864);
                        throw th;
                    }
                }
            }
            VersionInfo versionInfo2 = instance;
            AppMethodBeat.o(90864);
            return versionInfo2;
        }
    }
}
