/*
 * Builds two encoded device description strings and caches each in a static field after its first
 * non-empty build: one carries location and a readable network type, the other carries identifiers
 * and a numeric network code. Both read identifiers from DeviceInfo2 and carrier data from
 * DeviceInfo. Each then passes its semicolon-separated text through serverkey.amapEncode. Every
 * public method first asks AndroidInstantRuntime whether a dispatch handler exists for its key
 * and, if so, returns that handler's result instead of running its own body. AppMethodBeat.i and o
 * bracket each method, and every return path calls o with the same id as i.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DeviceInfo3 {
    private static transient IpChange $ipChange;
    /**
     * Holds the last encoded getDeviceInfo result. A null or empty value makes the next call
     * rebuild it, including when the encoding itself came back empty.
     */
    public static String cachedDeviceInfo;
    /**
     * Same caching rule as cachedDeviceInfo, for getDeviceFingerprint; it is set only after the
     * encoded text passes the word check.
     */
    public static String cachedDeviceFingerprint;

    public static String getDeviceInfo() {
        AppMethodBeat.i(50582);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30489115")) {
            String info = (String) change.ipc$dispatch("30489115", new Object[0]);
            AppMethodBeat.o(50582);
            return info;
        }
        if (!TextUtils.isEmpty(cachedDeviceInfo)) {
            String info = cachedDeviceInfo;
            AppMethodBeat.o(50582);
            return info;
        }
        StringBuffer sb = new StringBuffer();
        // Latitude and longitude come from the point returned for argument 0, which is used
        // directly and so must be non-null here.
        GeoPoint center = LocationProxy.getInstance().getPoiQuery(0);
        // Entries go in the order diu, tid, div, dibv, lat, lon, manufacture, model, networktype,
        // each as key:value followed by a semicolon; networktype is the text label from
        // getNetworkType, such as 4G or wifi.
        sb.append("diu:").append(DeviceInfo2.getDiu()).append(";").append("tid:").append(DeviceInfo2.getTid()).append(";").append("div:").append(DeviceInfo2.getDiv()).append(";").append("dibv:").append(DeviceInfo2.getDibv()).append(";").append("lat:").append(center.getLatitude()).append(";").append("lon:").append(center.getLongitude()).append(";").append("manufacture:").append(Build.MANUFACTURER).append(";").append("model:").append(com.amap.shiva.crypto.DeviceInfo.getModel()).append(";").append("networktype:").append(getNetworkType()).append(";");
        DeviceInfo deviceInfo = DeviceInfo.from(AMapAppGlobal.getApplication());
        // The carrier entry is the name and code joined by a hyphen, and it is the last entry,
        // with no trailing semicolon.
        sb.append("carrier:").append(deviceInfo.getCarrierName()).append("-").append(deviceInfo.getCarrierCode());
        cachedDeviceInfo = serverkey.amapEncode(sb.toString());
        String info = cachedDeviceInfo;
        AppMethodBeat.o(50582);
        return info;
    }

    public static String getDeviceFingerprint() {
        AppMethodBeat.i(50591);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1031663056")) {
            String fingerprint = (String) change.ipc$dispatch("1031663056", new Object[0]);
            AppMethodBeat.o(50591);
            return fingerprint;
        }
        if (!TextUtils.isEmpty(cachedDeviceFingerprint)) {
            String fingerprint = cachedDeviceFingerprint;
            AppMethodBeat.o(50591);
            return fingerprint;
        }
        StringBuffer sb = new StringBuffer();
        // Unlike getDeviceInfo, this text has no location, manufacturer or model and uses the
        // numeric network code. It also adds adiu and dic, and the dic entry ends the text without
        // a trailing semicolon.
        sb.append("diu:");
        sb.append(DeviceInfo2.getDiu());
        sb.append(";");
        sb.append("tid:");
        sb.append(DeviceInfo2.getTid());
        sb.append(";");
        sb.append("div:");
        sb.append(DeviceInfo2.getDiv());
        sb.append(";");
        sb.append("networktype:");
        sb.append(getNetworkTypeCode());
        sb.append(";");
        DeviceInfo deviceInfo = DeviceInfo.from(AMapAppGlobal.getApplication());
        sb.append("carrier:");
        sb.append(deviceInfo.getCarrierName());
        sb.append("-");
        sb.append(deviceInfo.getCarrierCode());
        sb.append(";");
        sb.append("dibv:");
        sb.append(DeviceInfo2.getDibv());
        sb.append(";");
        sb.append("adiu:");
        sb.append(DeviceInfo2.getAdiu());
        sb.append(";");
        sb.append("dic:");
        sb.append(DeviceInfo2.getDic());
        // Re-encode with a padding entry while the encoded text contains an Apple device name
        boolean containsDeviceFlag;
        String encoded;
        // Each pass re-encodes the whole buffer. After one padding append the source ends with
        // dic:<value>;p0:0, and after two with ;p0:0;p0:0, so the encoded output changes on every
        // pass until the lowercase check finds none of the three words.
        do {
            encoded = serverkey.amapEncode(sb.toString());
            String lowerCase = encoded.toLowerCase();
            containsDeviceFlag = lowerCase.contains("ipod") || lowerCase.contains("ipad") || lowerCase.contains("iphone");
            if (containsDeviceFlag) {
                sb.append(";");
                sb.append(new StringBuilder().append("p").append(0).append(":").append(0).toString());
            }
        } while (containsDeviceFlag);
        // Only the final encoding, the one that passed the check, is cached and returned.
        cachedDeviceFingerprint = encoded;
        String fingerprint = encoded;
        AppMethodBeat.o(50591);
        return fingerprint;
    }

    public static int getNetworkTypeCode() {
        AppMethodBeat.i(50598);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1949401039")) {
            int intValue = (Integer) change.ipc$dispatch("1949401039", new Object[0]);
            AppMethodBeat.o(50598);
            return intValue;
        }
        int result = NetworkUtils.getNetworkTypeCode(AMapAppGlobal.getApplication());
        // Codes outside 1 to 4 collapse to 0, so a raw 5 or -1 is reported as 0, which lines up
        // with the unknown label of getNetworkType.
        if (result < 1 || result > 4) {
            result = 0;
        }
        AppMethodBeat.o(50598);
        return result;
    }

    public static String getNetworkType() {
        AppMethodBeat.i(50593);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "461334882")) {
            String type = (String) change.ipc$dispatch("461334882", new Object[0]);
            AppMethodBeat.o(50593);
            return type;
        }
        String type;
        // Uses the same raw code as getNetworkTypeCode but maps it to text: 3 becomes 4G, 4
        // becomes wifi, and any other value, including 0, becomes unknown.
        switch (NetworkUtils.getNetworkTypeCode(AMapAppGlobal.getApplication())) {
            case 1:
                type = "2G";
                break;
            case 2:
                type = "3G";
                break;
            case 3:
                type = "4G";
                break;
            case 4:
                type = "wifi";
                break;
            default:
                type = "unknown";
                break;
        }
        AppMethodBeat.o(50593);
        return type;
    }
}
