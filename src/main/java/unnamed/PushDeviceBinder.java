/*
 * Registers this device's cloud-push id with a server endpoint. uploadDeviceBinding reads the id
 * from the push service and checks that a PluginService with a non-empty alias is present. It then
 * builds a request description as JSON and hands it to RequestManager.sendXhr. A missing id is
 * reported through EventLogger, while a missing service or alias ends the call with no record.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushDeviceBinder {
    private static transient IpChange $ipChange;

    /**
     * 上传绑定设备推送id
     */
    public static void uploadDeviceBinding() {
        AppMethodBeat.i(60526);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-57194319")) {
            change.ipc$dispatch("-57194319", new Object[0]);
            AppMethodBeat.o(60526);
            return;
        }
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        // With no device id, the event log gets a map holding that empty or null deviceId plus a
        // fixed message, and nothing is sent.
        if (TextUtils.isEmpty(deviceId)) {
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", deviceId);
            map.put("content", "getCloudPushService.getDeviceId is null");
            EventLogger.logMap("native", "pushDevice", map);
            AppMethodBeat.o(60526);
            return;
        }
        PluginService pluginService = ServiceLocator2.getInstance().getService(PluginService.class);
        if (pluginService == null || TextUtils.isEmpty(pluginService.getAlias())) {
            AppMethodBeat.o(60526);
            return;
        }
        String str = "PushManager [" + pluginService.getAlias() + "]";
        // The request body carries only the device id and the fixed device type ANDROID.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceId", deviceId);
            jSONObject.put("deviceType", "ANDROID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The sign array lists the field names that go into the request signature: _yy_eid and the
        // two body keys. Three boolean flags are passed along with it as they are.
        JSONObject jSONObject2 = new JSONObject();
        try {
            JSONArray jSONArray = new JSONArray();
            jSONArray.put("_yy_eid");
            jSONArray.put("deviceId");
            jSONArray.put("deviceType");
            jSONObject2.put("sign", jSONArray);
            jSONObject2.put("aos_params", true);
            jSONObject2.put("ent", false);
            jSONObject2.put("aos_params_inbody", false);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The outer object holds the full URL on the travel host, the post method, and the body
        // and signing blocks. A JSONException here is dropped, so a failed put just leaves that
        // key out.
        JSONObject jSONObject3 = new JSONObject();
        try {
            jSONObject3.put("url", SystemUtils2.getHostTravel() + "/api/v1/common/notify/userbind");
            jSONObject3.put("method", "post");
            jSONObject3.put("body", jSONObject);
            jSONObject3.put("aosSign", jSONObject2);
            jSONObject3.put("bodytransfer", false);
            jSONObject3.put("isNew", "true");
        } catch (JSONException unused) {
        }
        // The callback returns null and reports no mock use, so the reply to the upload is not
        // acted on here.
        new RequestManager(AMapAppGlobal.getApplication()).sendXhr("uploadUserBindId", jSONObject3.toString(), true, new JsFunctionCallback() {
            private static transient IpChange $ipChange;

            @Override
            public boolean isForMock() {
                AppMethodBeat.i(76233);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "972476096")) {
                    boolean booleanValue = ((Boolean) change.ipc$dispatch("972476096", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(76233);
                    return booleanValue;
                }
                AppMethodBeat.o(76233);
                return false;
            }

            @Override // com.autonavi.minimap.ajx3.core.JsFunctionCallback
            public Object callback(Object... objArr) {
                AppMethodBeat.i(76234);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1469631007")) {
                    Object result = change.ipc$dispatch("-1469631007", new Object[]{this, objArr});
                    AppMethodBeat.o(76234);
                    return result;
                }
                AppMethodBeat.o(76234);
                return null;
            }
        });
        AppMethodBeat.o(60526);
    }
}
