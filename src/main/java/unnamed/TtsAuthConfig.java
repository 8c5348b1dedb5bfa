/*
 * Assembles a parameter object for SDK authentication. getSecurityKeys reads an access key and
 * secret from the SecurityGuardManager static data store, and buildAuthParams copies them under
 * the names the parameters use, adding the device ID from getDeviceId and fixed SDK fields.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TtsAuthConfig {
    private static transient IpChange $ipChange;

    public static JSONObject getSecurityKeys() {
        AppMethodBeat.i(72876);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "158007888")) {
            JSONObject dispatched = (JSONObject) ipChange.ipc$dispatch("158007888", new Object[0]);
            AppMethodBeat.o(72876);
            return dispatched;
        }
        // Returns null, not an empty object, when the manager or its static data store component
        // is null or a SecException is thrown; keys is returned only after both values are read.
        try {
            JSONObject keys = new JSONObject();
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AMapAppGlobal.getApplication());
            if (securityGuardManager != null) {
                IStaticDataStoreComponent staticDataStoreComp = securityGuardManager.getStaticDataStoreComp();
                if (staticDataStoreComp != null) {
                    // Both values are looked up under the same key identifier, with the data-store
                    // entry name as the first argument.
                    String accessKey = staticDataStoreComp.getExtraData("mitAK", "0335");
                    String secretKey = staticDataStoreComp.getExtraData("mitSK", "0335");
                    staticDataStoreComp.getExtraData("netSignSalt", "0335");
                    keys.put("mitAK", accessKey);
                    keys.put("mitSK", secretKey);
                    AppMethodBeat.o(72876);
                    return keys;
                }
            }
        } catch (SecException e) {
            System.out.println("error code is " + e.getErrorCode());
            e.printStackTrace();
        }
        AppMethodBeat.o(72876);
        return null;
    }

    public static JSONObject buildAuthParams() {
        AppMethodBeat.i(72872);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1958691914")) {
            JSONObject dispatched = (JSONObject) ipChange.ipc$dispatch("-1958691914", new Object[0]);
            AppMethodBeat.o(72872);
            return dispatched;
        }
        JSONObject params = new JSONObject();
        // The two key values come from getSecurityKeys and are renamed, mitAK to ak_id and mitSK
        // to ak_secret.
        JSONObject securityKeys = getSecurityKeys();
        String accessKey = securityKeys.getString("mitAK");
        String secretKey = securityKeys.getString("mitSK");
        params.put("ak_id", accessKey);
        params.put("ak_secret", secretKey);
        params.put("app_key", "YOUR_APP_KEY");
        params.put("device_id", getDeviceId());
        // sdk_code and mode_type are fixed strings, identical on every call.
        params.put("sdk_code", "software_nls_tts_offline");
        params.put("mode_type", "0");
        AppMethodBeat.o(72872);
        return params;
    }

    public static String getDeviceId() {
        AppMethodBeat.i(72879);
        IpChange ipChange = $ipChange;
        // Delegates to DeviceInfo2.getDeviceId unless a dispatch handler is registered for this
        // method's key.
        String deviceId = AndroidInstantRuntime.support(ipChange, "1605379215") ? (String) ipChange.ipc$dispatch("1605379215", new Object[0]) : DeviceInfo2.getDeviceId();
        AppMethodBeat.o(72879);
        return deviceId;
    }
}
