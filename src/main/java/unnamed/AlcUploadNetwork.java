/*
 * Uploads a text record as a gzip-encoded JSON POST to the address in ApiUrls.alc2LogUrl and
 * returns the server's response body. requestSynchronous is the entry point: it rejects empty
 * input, normalizes the text and hands it to uploadContent. uploadContent collects parameters,
 * headers and the common parameters from getCommonParams, then signs them with computeSign.
 * getCommonParams calls buildLocationCode, which returns an encoded coordinate pair and also
 * writes extra keys into the same map. Progress and errors go to logDebugEvent instead of being
 * thrown, and the upload methods return null on failure.
 */
package unnamed;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.core.network.inter.HttpService;
import com.autonavi.core.network.inter.response.StringResponse;
import com.autonavi.jni.alc.inter.IALCRecordNetwork;
import com.autonavi.utils.encrypt.MD5Util;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AlcUploadNetwork implements IALCRecordNetwork {
    private static transient IpChange $ipChange;

    /**
     * Wraps the two strings as a JSON object with keys name and msg and records it under
     * debug-log, passing the first string again as the second argument. Any exception is printed
     * and swallowed, so a call from an error path never raises a second failure.
     */
    public final void logDebugEvent(String str, String str2) {
        AppMethodBeat.i(41811);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "518314484")) {
            ipChange.ipc$dispatch("518314484", new Object[]{this, str, str2});
            AppMethodBeat.o(41811);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", str);
            jSONObject.put("msg", str2);
            EventTracker.record("debug-log", str, jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(41811);
    }

    /**
     * Builds a new map on each call. uploadContent copies every entry into the request's common
     * parameters, and the diu entry is one of the three fields the signature covers.
     */
    public final Map<String, String> getCommonParams() {
        AppMethodBeat.i(41768);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-968193429")) {
            Map<String, String> map = (Map) ipChange.ipc$dispatch("-968193429", new Object[]{this});
            AppMethodBeat.o(41768);
            return map;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sdk", DeviceInfo2.getSdk());
        hashMap.put("diu", DeviceInfo2.getDiu());
        hashMap.put("diu1", DeviceInfo2.getDiu1());
        hashMap.put("adiu", DeviceInfo2.getAdiu());
        hashMap.put("div", DeviceInfo2.getDiv());
        hashMap.put("dibv", DeviceInfo2.getDibv());
        hashMap.put("dsrc", "AppStore");
        hashMap.put("channel", DeviceInfo2.getChannel());
        // rid is "1" only when RemotePackageConfig reports type 1; every other value gives "2".
        int type = RemotePackageConfig.getType(AMapAppGlobal.getApplication());
        if (type == 1) {
            hashMap.put("rid", "1");
        } else {
            hashMap.put("rid", "2");
        }
        hashMap.put("stat", "");
        hashMap.put("pf", String.valueOf(2));
        // buildLocationCode receives this same map and adds diffrom, and sometimes illegalPos, to
        // it, so those keys also end up in the returned parameters.
        hashMap.put("dif", buildLocationCode(hashMap));
        hashMap.put("appversion", AppEnvUtil.getVersionName());
        hashMap.put("osVersion", Build.VERSION.RELEASE);
        hashMap.put("terminal", PagePaths.getBizType());
        hashMap.put("platform", "android");
        hashMap.put("cputype", PatchFlags.enabledFlag);
        AppMethodBeat.o(41768);
        return hashMap;
    }

    // Encodes longitude and latitude (in units of 1e-6 degrees) as two 16-digit hex values
    public final String buildLocationCode(Map<String, String> map) {
        GeoPoint geoPoint;
        AppMethodBeat.i(41791);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1140218051")) {
            String str = (String) ipChange.ipc$dispatch("-1140218051", new Object[]{this, map});
            AppMethodBeat.o(41791);
            return str;
        }
        // Prefers the location from LocationProxy and falls back to the stored device coordinates
        // when it is null; diffrom records which source was used.
        Location location = LocationProxy.getInstance().getLocation(false);
        if (location != null) {
            geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
        } else {
            geoPoint = null;
        }
        int i = 0;
        int i2 = 0;
        if (geoPoint != null) {
            // setScale(6, 4) rounds to six decimals with BigDecimal.ROUND_HALF_UP before the value
            // is scaled to millionths and truncated to int, e.g. longitude 120.5 gives 120500000.
            double doubleValue = new BigDecimal(geoPoint.getLongitude()).setScale(6, 4).doubleValue();
            double doubleValue2 = new BigDecimal(geoPoint.getLatitude()).setScale(6, 4).doubleValue();
            i2 = (int) (doubleValue * 1000000.0d);
            i = (int) (doubleValue2 * 1000000.0d);
            // Latitudes above 53.0 are still encoded, but the unrounded latitude,longitude pair is
            // also stored under illegalPos.
            if (geoPoint.getLatitude() > 53.0d) {
                map.put("illegalPos", geoPoint.getLatitude() + "," + geoPoint.getLongitude());
            }
            map.put("diffrom", "locationSDK");
        } else {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(AMapAppGlobal.getApplication());
            i2 = deviceInfo.getLongitudeE6();
            i = deviceInfo.getLatitudeE6();
            map.put("diffrom", "deviceInfo");
        }
        // %016X on an Integer pads to 16 hex digits and prints a negative value as its 32-bit
        // two's complement, so -1 becomes 00000000FFFFFFFF. Example: longitude 120.5 and latitude
        // 30.25 give 00000000072EAF20 followed by 0000000001CD9410.
        String format = String.format("%016X", Integer.valueOf(i2));
        String format2 = String.format("%016X", Integer.valueOf(i));
        String str2 = format + format2;
        AppMethodBeat.o(41791);
        return str2;
    }

    /**
     * Returns null for a null or empty message; otherwise returns whatever uploadContent returns,
     * which is also null when the upload fails.
     */
    @Override
    public String requestSynchronous(String str, int i, String str2, int i2) {
        AppMethodBeat.i(41822);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-357132467")) {
            String str4 = (String) ipChange.ipc$dispatch("-357132467", new Object[]{this, str, Integer.valueOf(i), str2, Integer.valueOf(i2)});
            AppMethodBeat.o(41822);
            return str4;
        } else if (TextUtils.isEmpty(str)) {
            logDebugEvent("alc_uploadError", "msg is isEmpty");
            AppMethodBeat.o(41822);
            return null;
        } else {
            logDebugEvent("alc_startUpload", "msg length:" + str.length());
            // The message is logged before normalization, so the logged text can differ from the
            // uploaded text.
            EventLogger.getInstance().logInfo(str);
            // Every " - " becomes "-", e.g. "a - b" turns into "a-b"; the md5 parameter is
            // computed on this replaced text.
            if (str.contains(" - ")) {
                str = str.replace(" - ", "-");
            }
            String uploadContent = uploadContent(str);
            AppMethodBeat.o(41822);
            return uploadContent;
        }
    }

    // Joins the listed keys' values, salts and hashes them, then encrypts the hash
    public String computeSign(List<String> list, Map<String, String> map, Map<String, String> map2, Map<String, String> map3) {
        AppMethodBeat.i(41803);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2041062506")) {
            String str = (String) ipChange.ipc$dispatch("-2041062506", new Object[]{this, list, map, map2, map3});
            AppMethodBeat.o(41803);
            return str;
        } else if (list == null || list.size() == 0) {
            AppMethodBeat.o(41803);
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            // For each key the value is looked up in map2, then map, then map3, and the first
            // non-empty one is taken. A missing value or the literal string "null" adds nothing.
            // uploadContent passes headers, common params and params, so a common param wins over
            // a header with the same key.
            for (String str2 : list) {
                String str3 = "";
                if (TextUtils.isEmpty(str3) && map2 != null) {
                    str3 = map2.get(str2);
                }
                if (TextUtils.isEmpty(str3) && map != null) {
                    str3 = map.get(str2);
                }
                if (TextUtils.isEmpty(str3) && map3 != null) {
                    str3 = map3.get(str2);
                }
                if (TextUtils.isEmpty(str3) || str3.equals("null")) {
                    str3 = "";
                }
                sb.append(str3);
            }
            // The joined values are followed by @ and the salt; for example, values E, D and M
            // hash the string EDM@ followed by the salt.
            sb.append("@");
            sb.append(SystemUtils2.getRequestSignSalt());
            String stringMD5 = MD5Util.getStringMD5(sb.toString());
            try {
                // If RSA encryption throws, the exception is printed and the plain MD5 hex string
                // is returned instead. On success, surrounding whitespace and every newline are
                // removed so the result fits in a single header value.
                stringMD5 = RsaEncryptor.encryptWithPublicKey(stringMD5, SystemUtils2.getRsaPublicKey()).trim();
                stringMD5 = stringMD5.replaceAll("\n", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(41803);
            return stringMD5;
        }
    }

    /**
     * Returns the response body, or null when the response object is null or when building,
     * signing or sending throws; each outcome is reported through logDebugEvent.
     */
    public final String uploadContent(String str) {
        AppMethodBeat.i(41836);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1463109910")) {
            String str2 = (String) ipChange.ipc$dispatch("1463109910", new Object[]{this, str});
            AppMethodBeat.o(41836);
            return str2;
        }
        String str3 = ApiUrls.alc2LogUrl;
        // Keys whose values computeSign joins, in this order: one header, one common parameter and
        // one body parameter.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("_yy_eid");
        arrayList.add("diu");
        arrayList.add("md5");
        try {
            GzipPostRequest gzipPostRequest = new GzipPostRequest();
            gzipPostRequest.setUrl(str3);
            gzipPostRequest.addParam("mode", "sampleapp");
            // md5 is one of the signed fields, so changing how the content is hashed also changes
            // the signature.
            gzipPostRequest.addParam("md5", com.autonavi.minimap.util.MD5Util.getStringMD5(str));
            gzipPostRequest.addParam("content", str);
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                gzipPostRequest.addCommonParam(entry.getKey(), entry.getValue());
            }
            gzipPostRequest.addHeader("Content-Encoding", "gzip");
            gzipPostRequest.setContentType("application/json");
            // _yy_ts is the current time in milliseconds and _yy_csid is a fresh random UUID, so
            // two uploads of identical content still carry different headers.
            gzipPostRequest.addHeader("_yy_ts", System.currentTimeMillis() + "");
            gzipPostRequest.addHeader("_yy_eid", SystemUtils2.getYyEidAlt());
            gzipPostRequest.addHeader("_yy_csid", UUID.randomUUID().toString());
            // These two headers are added only when their values are non-empty; an empty value
            // leaves the header out rather than sending it blank.
            if (!TextUtils.isEmpty(LocationProxy.getInstance().getProvinceName())) {
                gzipPostRequest.addHeader("_yy_adcode", LocationProxy.getInstance().getProvinceName());
            }
            if (!TextUtils.isEmpty(AdcodeHelper.getAdCode())) {
                gzipPostRequest.addHeader("_yy_u_adcode", AdcodeHelper.getAdCode());
            }
            // Falls back to the adiu value when diu is empty.
            gzipPostRequest.addHeader("_yy_diu", TextUtils.isEmpty(DeviceInfo2.getDiu()) ? DeviceInfo2.getAdiu() : DeviceInfo2.getDiu());
            PluginService pluginService = ServiceLocator2.getInstance().getService(PluginService.class);
            if (pluginService != null) {
                gzipPostRequest.addHeader("_yy_tk", pluginService.getAlias());
            }
            // Must stay after every header and parameter above is set, because computeSign reads
            // the request's current headers, common params and params. Moving it earlier would
            // sign empty values for _yy_eid, diu or md5.
            gzipPostRequest.addHeader("_yy_sign", computeSign(arrayList, gzipPostRequest.getHeaders(), gzipPostRequest.getCommonParams(), gzipPostRequest.getParams()));
            StringResponse stringResponse = HttpService.getInstance().send(gzipPostRequest.buildRequest(), StringResponse.class);
            if (stringResponse != null) {
                String responseBodyString = stringResponse.getResponseBodyString();
                logDebugEvent("alc_uploadSuccess", responseBodyString);
                AppMethodBeat.o(41836);
                return responseBodyString;
            }
            logDebugEvent("alc_uploadError", "server response is isEmpty");
            AppMethodBeat.o(41836);
            return null;
        } catch (Throwable th) {
            // Catches Throwable, not only Exception, so errors thrown during the request are also
            // logged with their stack trace and turned into a null result.
            logDebugEvent("alc_uploadError", Log.getStackTraceString(th));
            AppMethodBeat.o(41836);
            return null;
        }
    }
}
