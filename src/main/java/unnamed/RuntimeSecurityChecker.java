/*
 * Runs device integrity checks through the runtime protector library and reports the findings as
 * one event log entry. getInstance lazily creates a single shared instance using double-checked
 * locking. Each reportSecurityStatus call builds a map holding the SDK name, user key and app
 * signature SHA-1, adds a "true" flag for each check that fires, and logs the map under
 * native/runtimeSDK.
 */
package unnamed;

import android.text.TextUtils;

import com.ali.security.RuntimeProtector;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime sdk接入
 */
public class RuntimeSecurityChecker {

    public static RuntimeSecurityChecker instance;

    public static RuntimeSecurityChecker getInstance() {
        if (null == instance) {
            synchronized (RuntimeSecurityChecker.class) {
                if (null == instance) {
                    instance = new RuntimeSecurityChecker();
                }
            }
        }
        return instance;
    }

    /**
     * event log 上报runtime检查结果
     */
    public void reportSecurityStatus() {
        try {
            RuntimeProtector runtimeProtector = new RuntimeProtector();
            //运行时检测的用户key
            String key = serverkey.getRunTimeUserKey();
            // The second server key is compared with the running app's signature further down.
            String testKey = serverkey.getRunTimeSignKey();
            runtimeProtector.init(key);
            String signature = SystemUtils2.getSignatureSha1(AMapAppGlobal.getApplication());
            Map<String, String> mapValue = new HashMap<String, String>();
            mapValue.put("sdk", "RunTimeSdk");
            mapValue.put("userKey", key);
            mapValue.put("appSign", signature);
            //判断签名是否被篡改，传入正确的签名
            if (!TextUtils.isEmpty(testKey)) {
                if (!TextUtils.isEmpty(signature) && !testKey.equals(signature)) {
                    //被篡改
                    mapValue.put("checkSignChanged", "true");
                }
            }

            //判断是否被root
            if (runtimeProtector.checkRoot()) {
                mapValue.put("checkIsRooted", "true");
            }
            //判断是否模拟器
            if (runtimeProtector.checkEmulator()) {
                mapValue.put("checkIsEmulator", "true");
            }
            //判断是否被hook
            if (runtimeProtector.checkHook()) {
                mapValue.put("checkIsHooked", "true");
            }
            //内存检测
            if (runtimeProtector.checkMem()) {
                mapValue.put("checkIsMem", "true");
            }
            if (runtimeProtector.checkInject()) {
                mapValue.put("checkIsInjected", "true");
            }
            if (runtimeProtector.checkDebug()) {
                mapValue.put("checkIsDebug", "true");
            }
            EventLogger.logMap("native", "runtimeSDK", mapValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
