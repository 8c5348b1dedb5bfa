/*
 * Wraps the cross-border speech recognition business calls: normalizing adcodes, judging server
 * replies, building form posts for audio shards, model md5 reports and SDK logs, reporting config
 * log events, and starting a background cache upload. Each public static method first checks the
 * instant runtime through the shared $ipChange field and, if that runtime takes the call, forwards
 * its arguments to it instead of running its own body. Every method brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o under one id per method. The three post builders read
 * location, tenant and device values, pass the location value through normalizeAdCode, and hand
 * params, a list of sign field names and the caller's callback to a new RequestManager.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.tool.SystemUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跨境平台：业务相关接口调用
 */
public class CroBizApi {
    /**
     * Shared by every method below; when AndroidInstantRuntime.support accepts a method's id
     * string for it, that method's body is skipped and ipc$dispatch produces the result.
     */
    private static transient IpChange $ipChange;

    /**
     * 正规化高德的adcode
     *
     * @param adCode 原始的adcode
     * @return 返回规整的adcode (特殊的转换下 比如:漳州市返回350600)，为空或解析失败时返回null
     */
    public static String normalizeAdCode(String adCode) {
        // Enter and exit markers use the same id, 86842; each return path below calls
        // AppMethodBeat.o first so the pair stays balanced.
        AppMethodBeat.i(86842);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1299788091")) {
            String result = (String) change.ipc$dispatch("1299788091", new Object[]{adCode});
            AppMethodBeat.o(86842);
            return result;
        }

        // Null or empty input returns null without logging anything.
        if (TextUtils.isEmpty(adCode)) {
            AppMethodBeat.o(86842);
            return null;
        }
        double adCodeDouble;
        try {
            // Non-numeric text throws here and ends in the catch, so "abc" yields null.
            adCodeDouble = Double.parseDouble(adCode);
            // Codes outside 110000..829999 come back as the double's string form, so "990000"
            // returns "990000.0" rather than the input text.
            if (adCodeDouble < 110000 || adCodeDouble > 829999) {
                // 超出正常adcode范围，原样返回数值字符串
                EventLogger.getInstance().logRaw("CroBizApi#getCityCodeSpecial1:" + adCodeDouble, null);
                AppMethodBeat.o(86842);
                return adCodeDouble + "";
            }

            // The first two digits pick the province: 350623 / 10000 = 35.0623, floored to 35.0.
            double adcodePrefix1 = Math.floor(adCodeDouble / 10000);
            if ((adcodePrefix1 == 11) // 北京市返回值
                    || (adcodePrefix1 == 12) // 天津市返回
                    || (adcodePrefix1 == 31) // 上海市返回
                    || (adcodePrefix1 == 50) // 重庆市返回值
                    || (adcodePrefix1 == 81) // 香港返回值
                    || (adcodePrefix1 == 82) // 澳门返回值
                    ) {
                // 直辖市、香港、澳门取省级编号
                String adcodePrefix = adcodePrefix1 + "";
                // For Beijing the prefix string is "11.0", so splitting on the dot keeps "11", and
                // appending 0100 gives "110100" for every code from 110000 to 119999.
                String cityCode = adcodePrefix.split("\\.")[0] + "0100";
                EventLogger.getInstance().logRaw("CroBizApi#getCityCodeSpecial2:" + cityCode, null);
                AppMethodBeat.o(86842);
                return cityCode;
            }

            // 省直辖县级行政区（第3-4位为90）保持原值
            if (TextUtils.equals(adCode.substring(2, 4), "90")) {
                AppMethodBeat.o(86842);
                return adCode;
            }

            // 普通的adcode,只取前4位进行判断,去除区的变动影响
            String adcodePrefix = Math.floor(adCodeDouble / 100) * 100 + "";
            String[] adcodePrefixs = adcodePrefix.split("\\.");
            EventLogger.getInstance().logRaw("CroBizApi#getCityCodeSpecial3:" + adcodePrefixs[0], null);

            AppMethodBeat.o(86842);
            return adcodePrefixs[0];
        } catch (Exception e) {
            // Any exception from parsing or substring is logged with the raw input and mapped to
            // null, the same result as empty input.
            EventLogger.getInstance().logRaw("CroBizApi#getCityCodeSpecial exception:" + adCode, null);
            AppMethodBeat.o(86842);
            return null;
        }
    }

    /**
     * 判断response是否为成功
     *
     * @param responseCode 错误码
     * @param response     数据
     *
     * @return 是否为成功
     */
    public static boolean isSuccessResponse(int responseCode, String response) {
        AppMethodBeat.i(86845);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "70078488")) {
            boolean result = (Boolean) change.ipc$dispatch("70078488", new Object[]{responseCode, response});
            AppMethodBeat.o(86845);
            return result;
        }
        // Starts false so that a non-200 code or any parse failure, including a null or malformed
        // body, yields false.
        boolean rcReason = false;
        if (responseCode == 200) {
            // 成功,继续逻辑
            try {
                JSONObject jo = new JSONObject(response);
                // optInt gives 0 when code is missing or not numeric, so only a code of 1 counts:
                // {"code":1} with 200 is true, {"code":0} with 200 is false.
                int code = jo.optInt("code");
                if (code == 1) {
                    rcReason = true;
                }
            } catch (Exception e) {
                // 不处理
            }
        }
        AppMethodBeat.o(86845);
        return rcReason;
    }

    /**
     * 上传语音文件
     *
     * @param content       语音文件内容
     * @param index         语音文件分片index
     * @param orderId       订单ID
     * @param transfer      是否进行转写
     * @param callback      回调
     */
    public static void uploadAudio(@Nullable String content, int index, String orderId, boolean transfer,
                                   RequestManager.ResultCallback callback) {
        AppMethodBeat.i(86838);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1833096319")) {
            change.ipc$dispatch("-1833096319", new Object[]{content, index, orderId, transfer, callback});
            AppMethodBeat.o(86838);
            return;
        }
        // 上传语音文件
        RequestManager requestManager = new RequestManager(
                AMapAppGlobal.getApplication());
        String url = ApiUrls.asrUploadUrl;
        // The location value is sent twice, raw as originalAdCode and normalized as adcode; the
        // normalized one is null when normalizeAdCode returns null.
        String adCode = LocationProxy.getInstance().getProvinceName();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tenantId", SystemUtils2.getYyEid());
        params.put("originalAdCode", adCode);
        params.put("adcode", CroBizApi.normalizeAdCode(adCode));
        params.put("content", content);
        params.put("transfer", transfer);
        params.put("orderId", orderId);
        params.put("edition", 1);
        // index goes out as shardIndex next to orderId, and content may be null as its annotation
        // allows.
        params.put("shardIndex", index);
        params.put("sceneName", "localCroAsr");
        params.put("ccrcCode", "ccrc_pre_gaode_drive_audio");
        // signFields is passed to postForm together with params; tenantId and orderId are keys set
        // above.
        ArrayList<String> signFields = new ArrayList<>();
        signFields.add("tenantId");
        signFields.add("orderId");
        signFields.add("ts");
        requestManager.postForm(url, params, signFields,
                true, callback);
        AppMethodBeat.o(86838);
    }

    /**
     * 上报模型md5
     * @param modelMd5 模型md5
     * @param sdkInfo sdk信息(json)
     * @param callback 回调
     */
    public static void reportModelMd5(String modelMd5, String sdkInfo,
                                      RequestManager.ResultCallback callback) {
        AppMethodBeat.i(86837);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1350343409")) {
            change.ipc$dispatch("1350343409", new Object[]{modelMd5, sdkInfo, callback});
            AppMethodBeat.o(86837);
            return;
        }
        RequestManager requestManager = new RequestManager(
                AMapAppGlobal.getApplication());
        String url = ApiUrls.asrModelUrl;
        // If sdkInfo is not valid JSON, the JSONException skips everything in this block, so no
        // post is made and the callback is never handed to postForm.
        try {
            JSONObject sdkInfoJO= new JSONObject(sdkInfo);
            // Keys missing from sdkInfo fall back to 1.0.10 for sdkVersion and to the app's
            // package name for appKey.
            String sdkVersion = sdkInfoJO.optString("sdkVersion", "1.0.10");
            String appkey = sdkInfoJO.optString("appKey", AMapAppGlobal.getApplication().getPackageName());
            String adCode = LocationProxy.getInstance().getProvinceName();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("adcode", CroBizApi.normalizeAdCode(adCode));
            params.put("appKey", appkey);
            params.put("sdkVersion", sdkVersion);
            params.put("algorithmCode", "asr");
            String localModelVersion = CroStorage.getInstance().getString("modelVersion");
            // A model version that was never stored is sent as an empty string rather than left
            // out.
            if (localModelVersion == null) {
                localModelVersion = "";
            }
            params.put("modelVersion", localModelVersion);
            // The parsed JSONObject itself goes into the form, not the original sdkInfo string.
            params.put("sdkRequestBody", sdkInfoJO);
            params.put("deviceType", Build.MANUFACTURER);// 设备类型
            params.put("tenantId", SystemUtils2.getYyEid());
            params.put("originalAdCode", adCode);
            // Uses the backup device id whenever the diu is null or empty.
            params.put("diu", TextUtils.isEmpty(DeviceInfo2.getDiu())? DeviceInfo2.getBackupDeviceId() :DeviceInfo2.getDiu());
            params.put("appVersion", AppEnvUtil.getVersionName());
            params.put("sysType", 2);
            params.put("sysVersion", Build.VERSION.RELEASE);
            params.put("totalMem", SystemUtils.getTotalMemory(AMapAppGlobal.getApplication()));
            params.put("md5", modelMd5);
            ArrayList<String> signFields = new ArrayList<>();
            signFields.add("tenantId");
            // modelVersion takes the place that orderId holds in the other posts' sign field
            // lists.
            signFields.add("modelVersion");
            signFields.add("ts");
            requestManager.postForm(url, params, signFields,
                    true, callback);
        } catch (JSONException e) {
            // 不处理
        }
        AppMethodBeat.o(86837);
    }

    /**
     * 提交后台任务
     */
    public static void submitBackgroundTask() {
        AppMethodBeat.i(86846);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1272347971")) {
            change.ipc$dispatch("1272347971", new Object[0]);
            AppMethodBeat.o(86846);
            return;
        }
        // Only queues a CacheUploadTask on the pool and returns at once, so the caller does not
        // wait for the upload.
        ThreadPoolManager3.getInstance().execute(new CacheUploadTask());
        AppMethodBeat.o(86846);
    }


    /**
     * 上报配置有关的log
     *
     * @param orderid  订单ID
     * @param params   配置参数
     * @param time     时间戳
     * @param callback 回调
     */
    public static void reportConfigLog(String orderid, String params, long time,
                                       RequestManager.ResultCallback callback) {
        AppMethodBeat.i(86844);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1446354638")) {
            change.ipc$dispatch("-1446354638", new Object[]{orderid, params, time, callback});
            AppMethodBeat.o(86844);
            return;
        }
        JSONObject logJo = new JSONObject();
        // A failing put is swallowed, and the event is still reported with whatever keys were
        // added before the failure.
        try {
            logJo.put("orderId", orderid);
            logJo.put("params", params);
            logJo.put("ts", time);
        } catch (Exception e) {
            // 不处理
        }
        // Unlike the other reports, this goes through EventTracker under the cro_asr_sdk_log and
        // sdk_config_log names, not through a RequestManager post.
        EventTracker.report("cro_asr_sdk_log", "sdk_config_log", logJo, callback);
        AppMethodBeat.o(86844);
    }

    /**
     * 上报sdk输出的日志
     *
     * @param orderId  当前订单ID
     * @param sdkLogs  sdk输出日志
     * @param ts       时间戳
     * @param callback 回调
     */
    public static void reportSdkLogs(String orderId, String sdkLogs, long ts,
                                     RequestManager.ResultCallback callback) {
        AppMethodBeat.i(86843);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2135601590")) {
            change.ipc$dispatch("2135601590", new Object[]{orderId, sdkLogs, ts, callback});
            AppMethodBeat.o(86843);
            return;
        }
        // 组合日志数据
        JSONObject logJo = new JSONObject();
        try {
            logJo.put("orderId", orderId);
            logJo.put("params", sdkLogs);
            logJo.put("ts", ts);
        } catch (Exception e) {
            // 不处理
        }
        // 提交数据
        RequestManager requestManager = new RequestManager(
                AMapAppGlobal.getApplication());
        String url = ApiUrls.sdkLogUploadUrl;
        // As in uploadAudio, the location value is sent both raw and normalized, and the
        // normalized one may be null.
        String adCode = LocationProxy.getInstance().getProvinceName();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tenantId", SystemUtils2.getYyEid());
        params.put("originalAdCode", adCode);
        params.put("adcode", CroBizApi.normalizeAdCode(adCode));
        params.put("orderId", orderId);
        params.put("sdkLogs", sdkLogs);
        // logTime carries ts formatted by DateUtils.formatTime, while sdkLogs goes in as the raw
        // string.
        params.put("logTime", DateUtils.formatTime(ts));
        ArrayList<String> signFields = new ArrayList<>();
        signFields.add("tenantId");
        signFields.add("orderId");
        signFields.add("ts");
        // Reuses the tenantId, orderId and ts sign list of uploadAudio, and the caller's callback
        // goes straight to postForm.
        requestManager.postForm(url, params, signFields,
                true, callback);
        AppMethodBeat.o(86843);
    }
}
