/*
 * Posts an uncached cloud control request to v1/lbs-sctx/cloud/control and parses the reply into a
 * CloudControlResult. getParams supplies the API key, device ID and SDK details.
 * parseCloudResponse fills the error fields and, only for errcode 10000 with a data object, calls
 * parseUrlPattern. That method builds a UrlPattern from the host and the decoded, normalized
 * whiteUrls entries and wraps it in a CloudConfig2 stored as the result's data.
 */
package com.amap.sctx.request.cloud;

import android.content.Context;

import com.amap.api.col.gather.ApiKeyProvider;
import com.amap.api.col.gather.DeviceIdProvider;
import com.amap.sctx.core.proxy.ProxyUtil;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注释: 获取云控配置的网络请求
 */
public final class CloudControlRequest extends BaseRequest {
    public CloudControlRequest(Context context) {
        super(context);
        cacheEnabled = false;
        isPost = true;
    }

    @Override
    public String getPath() {
        return "v1/lbs-sctx/cloud/control";
    }

    @Override
    public Map<String, String> getParams() {
        AppMethodBeat.i(102889);
        Map<String, String> params = new HashMap<>();
        params.put("key", ApiKeyProvider.getApiKey(context));
        // diu and adiu both carry the same value from DeviceIdProvider.getDeviceId.
        params.put("diu", DeviceIdProvider.getDeviceId(context));
        params.put("adiu", DeviceIdProvider.getDeviceId(context));
        params.put("sdk_version", "5.2.0");
        params.put("platform", "Android");
        AppMethodBeat.o(102889);
        return params;
    }

    private static CloudControlResult parseCloudResponse(String response) throws Throwable {
        AppMethodBeat.i(102887);
        CloudControlResult result = new CloudControlResult();
        JSONObject object = new JSONObject(response);
        // A missing errcode leaves -1 and empty strings, which skips the data branch; an absent
        // errdetail becomes an empty string through optString.
        int errorCode = -1;
        String errorMsg = "";
        String errorDetail = "";
        if (object.has("errcode")) {
            errorCode = object.optInt("errcode");
            errorMsg = object.optString("errmsg");
            errorDetail = object.optString("errdetail");
        }
        result.errorCode = errorCode;
        result.errorMessage = errorMsg;
        result.errorDetail = errorDetail;
        if (errorCode == 10000) {
            String data = object.optString("data");
            if (!GeoUtils2.isEmpty(data)) {
                // A data value that is not a JSON object yields null here, leaving result.data
                // unset.
                JSONObject obj = object.optJSONObject("data");
                if (obj != null) {
                    result.data = parseUrlPattern(obj);
                }
            }
        }
        AppMethodBeat.o(102887);
        return result;
    }

    private static CloudConfig2 parseUrlPattern(JSONObject object) {
        AppMethodBeat.i(102888);
        CloudConfig2 cloudControl = new CloudConfig2();
        JSONObject obj = object.optJSONObject("urlPattern");
        String host = obj.optString("host");
        JSONArray whiteUrls = obj.optJSONArray("whiteUrls");
        CopyOnWriteArrayList<String> urlList = new CopyOnWriteArrayList<>();
        // If whiteUrls is absent or an entry fails to read or decode, the exception ends the loop
        // and the list keeps only the entries added before it.
        try {
            for (int i = 0; i < whiteUrls.length(); i++) {
                String item = whiteUrls.getString(i);
                // Example: "%2Fv1%2Fpath" decodes to "/v1/path" before normalizePath; a '+' would
                // become a space.
                String url = URLDecoder.decode(item, "UTF-8");
                String normalUrl = ProxyUtil.normalizePath(url);
                urlList.add(normalUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pattern is built even when the loop stopped early, so the host is kept with a
        // partial or empty list.
        UrlPattern urlPattern = new UrlPattern();
        urlPattern.setHost(host);
        urlPattern.setWhiteUrls(urlList);
        cloudControl.setUrlPattern(urlPattern);
        AppMethodBeat.o(102888);
        return cloudControl;
    }

    @Override
    public Object parseResponse(String response) throws Throwable {
        AppMethodBeat.i(102890);
        CloudControlResult parseResponse = parseCloudResponse(response);
        AppMethodBeat.o(102890);
        return parseResponse;
    }
}
