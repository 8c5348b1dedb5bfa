/*
 * Assembles outgoing HTTP requests from settings held partly in this class's fields and partly in
 * the AosUrlBuilder kept in params, which holds the URL, query params, common params and headers.
 * Callers set the mode, URL, headers, params, bodies and sign keys, then call one build method to
 * get a GET, JSON POST, file upload, plain POST or raw request. For JSON and raw requests,
 * addDeviceParams first fills device and location common params, extraParams JSON is merged in,
 * and addCommonParams adds timestamp, id, token, sign and encryption headers and sets
 * encryptState. buildPostData then wraps jsonBody with a commonParams object and may pass it
 * through WingApplication.mSGImp.getEn. Each build method copies the headers gathered so far onto
 * the new request and sets timeout and retryTimes last.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.core.network.inter.request.GetRequest;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.request.PostRequest;
import com.autonavi.server.aos.serverkey;

import aldelor.com.mitezo.business.wing.WingApplication;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state for one request; a second build call on the same instance runs the device,
 * common-param and header steps again on the same params.
 */
public class RequestBuilder {
    /**
     * The request made by the last buildRequest or JSON-mode buildJsonPostRequest call;
     * buildRawRequest returns its request without storing it here.
     */
    public HttpRequest request;
    // Files to upload, given as JSON
    public String body;
    /**
     * Created in the constructor with the same jsonMode flag, so it is never null after
     * construction.
     */
    public AosUrlBuilder params;
    public Context context;

    /**
     * In milliseconds; see setTimeout for how callers' values are converted.
     */
    public int timeout = 10 * 1000;
    public int retryTimes = 0;
    /**
     * Chooses between JSON bodies with embedded common params and form-style requests whose common
     * params are added with addParams.
     */
    public boolean jsonMode;
    /**
     * Set by parseParams; when true, buildPostData copies the URL params into the top level of the
     * JSON body.
     */
    public boolean mergeParams;
    public boolean debugMode;
    /**
     * A JSON object text whose entries are copied into the common params before signing.
     */
    public String extraParams;
    /**
     * The caller's JSON body; buildPostData adds a commonParams entry to it and may encrypt the
     * result.
     */
    public String jsonBody;
    public String responseData;
    /**
     * Together with useEncrypt and plainJson, set at the start of buildRequest and read by
     * addCommonParams and buildPostData to pick the encryption path.
     */
    public int requestType;
    public boolean useEncrypt;
    public boolean plainJson;
    public boolean useGzip;
    public JSONObject jsonParams;
    /**
     * When false, addCommonParams never adds the _yy_tk header.
     */
    public boolean needToken = true;

    /**
     * Grows with each setSignKeys call; keys are appended, never replaced, so duplicates are kept.
     */
    public List<String> signKeys = new ArrayList<>();

    public int counter = 0;
    public int attempts = 0;
    public boolean cancelled = false;
    public int bufferSize = 250;
    /**
     * Written only by addCommonParams (1 or 0) and read by buildPostData, so addCommonParams must
     * run before the body is encoded.
     */
    public int encryptState = 0;

    public RequestBuilder(@NonNull Context context, boolean jsonMode){
        this.context = context;
        this.jsonMode = jsonMode;
        params = new AosUrlBuilder(jsonMode);
    }

    public String getJsonBody() {
        return jsonBody;
    }

    /**
     * The body of the response to this request, once it has come.
     */
    public String getResponseData() {
        return responseData;
    }
    
    /**
     * Returns a 32-character hex string: 16 hex digits of longitude times 1e6, then 16 of latitude
     * times 1e6. It also records in commonParams whether the location SDK or DeviceInfo supplied
     * the point.
     */
    public final String computeDif(Map<String, String> commonParams) {
        Location location = LocationProxy.getInstance().getLocation(false);
        GeoPoint gp = null;
        if (location != null) {
            gp = new GeoPoint(location.getLongitude(), location.getLatitude());
        }
        int x, y;
        if (gp != null) {
            BigDecimal b1 = new BigDecimal(gp.getLongitude());
            BigDecimal b2 = new BigDecimal(gp.getLatitude());
            // Rounds half-up to six decimals before scaling, then truncates to int; for example
            // longitude 1.0 gives 1000000.
            x = (int) (b1.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue() * 1E+6);
            y = (int) (b2.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue() * 1E+6);

            //统计GPS有效定位时异常经纬度眯微位，仅纬度大于53度

            if (gp.getLatitude() > 53) {
                // Stored as "latitude,longitude", latitude first, unlike the dif value which puts
                // longitude first.
                commonParams.put("illegalPos", gp.getLatitude() + "," + gp.getLongitude());
            }
            commonParams.put("diffrom", "locationSDK");
        } else {
            // Used when no location is available; DeviceInfo already gives values scaled by 1e6.
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            x = deviceInfo.getLongitudeE6();
            y = deviceInfo.getLatitudeE6();
            commonParams.put("diffrom", "deviceInfo");
        }
        // For example x = 1000000 formats as 00000000000F4240; a negative int prints as its
        // unsigned 32-bit value, so -1 gives 00000000FFFFFFFF.
        return String.format("%016X", x) + String.format("%016X", y);
    }

    public void setMode(int mode) {
        // buildRequest treats mode 0 as GET and every other mode as a POST variant.
        params.setMode(mode);
    }

    public void setIncludeCommon(boolean commonOnly) {
        params.setIncludeCommon(commonOnly);
    }

    public void setUseGzip(boolean isGzip) {
        // The same flag is also handed to params as its pass-through setting.
        useGzip = isGzip;
        params.setPassThrough(isGzip);
    }

    public void setNeedToken(boolean needToken){
        this.needToken = needToken;
    }

    public void setSignKeys(List<String> keys) {
        // The keys go both to this list, used when signing in addCommonParams, and to params.
        signKeys.addAll(keys);
        params.setSignParams(keys);
    }

    public void setTimeout(int sec) {
        //兼容某些服务未传参数sec，获取服务返回单位改为秒的问题。端上会进行解析，事例：服务httpGet以参数sec传递，5-秒，5000-毫秒
        if (sec > 100) {
            // Values above 100 are taken as milliseconds and the rest as seconds: 5 becomes 5000,
            // 5000 stays 5000, 100 becomes 100000 and 101 stays 101.
            timeout = sec;
        } else {
            timeout = sec * 1000;
        }

    }

    public void setBody(String value) {
        this.body = value;
    }

    public void setUrl(String key) {
        params.setUrl(key);
    }

    /**
     * Records type, encrypt and jsonFormat first because buildPostData and addCommonParams read
     * them to decide on encryption, then makes the request for the current mode and finally copies
     * headers, common params, timeout and retries onto it.
     */
    public HttpRequest buildRequest(String hash, int type, int cacheMode, boolean encrypt, boolean jsonFormat) {
        String realPostData = jsonBody;
        requestType = type;
        useEncrypt = encrypt;
        plainJson = jsonFormat;
        // mode 0 is a GET request
        if (params.getMode() == 0) {
            // GET sends all params through the final URL and carries no body.
            request = new GetRequest();
            request.setUrl(params.buildFinalUrl());
        } else {
            if (jsonMode) {
                String message = "创建公共参数" + params.buildFinalUrl();
                // Runs before any header is copied onto the request because it adds the device
                // params, common params and the signing and encryption headers.
                String realpostdata = buildPostData(hash);
                Map<String, String> headers = params.getHeaders();
                if (!TextUtils.isEmpty(body)) {
                    // Content-Type is added only when absent under either spelling; it is added
                    // after buildPostData signed the headers, so the signed header JSON does not
                    // include it.
                    if (headers == null || (TextUtils.isEmpty(headers.get("content-type")) && TextUtils.isEmpty(headers.get("Content-Type")))) {
                        addHeader("Content-Type", "application/json");//用于文件上传所以设置该参数
                    }

                    // The upload's form fields combine the URL params with each top-level entry of
                    // the raw jsonBody, whose values are URI-encoded.
                    Map<String, String> bodyParams = params.getParams();
                    Map<String, String> comParams = params.getCommonParams();
                    try {
                        if (!TextUtils.isEmpty(realPostData)) {
                            JSONObject bodyargs = new JSONObject(realPostData);
                            Iterator<String> keys = bodyargs.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // A jsonBody that is not valid JSON is ignored and the upload
                                // still goes out with the URL params alone.
                                bodyParams.put(key, Uri.encode(bodyargs.getString(key)));
                            }
                        }
                    } catch (JSONException jsone) {
                    }
                    // The file list comes from body, which setBody stores as JSON.
                    FileUploadRequest requestPost = new FileUploadRequest(params.buildFinalUrl(), bodyParams, comParams, true);
                    requestPost.addFilesFromJson(body);
                    // The upload's form fields; the other requests' urls carry the params already.
                    requestPost.addParams(params.getParams());
                    request = requestPost;
                } else {
                    if (headers == null || (TextUtils.isEmpty(headers.get("content-type")) && TextUtils.isEmpty(headers.get("Content-Type")))) {
                        addHeader("Content-Type", "application/json");
                    }
                    // Sends the body built by buildPostData, which may be encrypted, as UTF-8
                    // bytes; an empty result leaves the request without a body.
                    JsonPostRequest requestPost = new JsonPostRequest();
                    request = requestPost;
                    if (!TextUtils.isEmpty(realpostdata)) {
                        try {
                            requestPost.setBody(realpostdata.getBytes("UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    request.setUrl(params.buildFinalUrl());
                }
            } else {
                // Outside JSON mode the raw jsonBody is sent unchanged, with no commonParams
                // object and no encryption.
                request = new PostRequest();
                if (!TextUtils.isEmpty(realPostData)) {
                    try {
                        ((PostRequest) request).setBody(realPostData.getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                request.setUrl(params.buildFinalUrl());
            }
        }

        // Copies every header gathered so far, including those added by buildPostData, so these
        // steps must stay after the request is built.
        Map<String, String> headers = params.getHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                request.addHeader(key, value);
            }
        }

        // In JSON mode the common params are already in the body
        if (!isJsonMode()) {
            // JSON-mode requests carry the common params inside the body, so only form-style
            // requests get them added here.
            request.addParams(params.getCommonParams());
        }

        request.setTimeout(timeout);
        request.setRetryTimes(retryTimes);
        return request;
    }

    /**
     * Builds an unencrypted JSON POST whose body is jsonBody plus a commonParams object. Outside
     * JSON mode it only applies headers, timeout and retries to the request left in the field by
     * an earlier build.
     */
    public HttpRequest buildJsonPostRequest(String hash) {
        String realPostData = jsonBody;
        String saveParams = extraParams;
        if (jsonMode) {

            Map<String, String> headers = params.getHeaders();
            // Unlike in buildRequest, Content-Type is set before addCommonParams, so it is part of
            // the header JSON that gets signed.
            if (headers == null || (TextUtils.isEmpty(headers.get("content-type")) && TextUtils.isEmpty(headers.get("Content-Type")))) {
                addHeader("Content-Type", "application/json");
            }
            addDeviceParams();
            params.buildFinalUrl();

            Map<String, String> comParams = params.getCommonParams();
            try {
                // A null extraParams counts as an empty object; invalid JSON is skipped and the
                // remaining steps still run.
                JSONObject args = new JSONObject(saveParams == null ? "{}" : saveParams);

                Iterator<String> keys = args.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    comParams.put(key, args.optString(key));
                }
            } catch (JSONException jsone) {
            }
            // Adds ts and the headers, including _yy_sign, after the device params and extraParams
            // entries are in place, so the signature covers them.
            addCommonParams(params.getCommonParams(), jsonBody, hash);

            JSONObject objCommonParams = new JSONObject();
            try {
                for (String k : comParams.keySet()) {
                    String value = comParams.get(k);
                    objCommonParams.put(k, value);
                }
            } catch (JSONException e) {
            }

            JSONObject commonParams = new JSONObject();
            try {
                if (!TextUtils.isEmpty(realPostData)) {
                    commonParams = new JSONObject(realPostData);
                }
            } catch (JSONException je) {
            }
            try {
                // Any "commonParams" key already in jsonBody is replaced by the generated object.
                commonParams.put("commonParams", objCommonParams);
                realPostData = commonParams.toString();
            } catch (JSONException je) {
            }
            JsonPostRequest requestPost = new JsonPostRequest();
            request = requestPost;
            if (!TextUtils.isEmpty(realPostData)) {
                try {
                    requestPost.setBody(realPostData.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Added after the body text is made, so output=bin goes only where the final URL takes
            // common params and never into the body.
            params.getCommonParams().put("output", "bin");
            request.setUrl(params.buildFinalUrl());
        }

        Map<String, String> headers = params.getHeaders();
        if (headers != null) {
            Iterator<String> iterator = headers.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                String value = headers.get(key);
                request.addHeader(key, value);
            }
        }

        request.setTimeout(timeout);
        request.setRetryTimes(retryTimes);
        return request;
    }

    /**
     * Builds a RawRequest from the unfinished URL (getUrl, not buildFinalUrl), the URL params and
     * the filled common params, with byPost as the body when it is not null.
     */
    public HttpRequest buildRawRequest(byte[] byPost, String hash) {
        String saveParams = extraParams;
        addDeviceParams();
        String url = params.getUrl();
        Map<String, String> comParams = params.getCommonParams();
        try {
            // Unlike the other builders, there is no "{}" fallback when extraParams is null.
            JSONObject args = new JSONObject(saveParams);

            Iterator<String> keys = args.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                comParams.put(key, args.optString(key));
            }
        } catch (JSONException jsone) {
        }
        // jsonBody is passed as the post data for the forceOneApp and forceRemoveToken checks and
        // for signing, even though the body actually sent is byPost.
        addCommonParams(params.getCommonParams(), jsonBody, hash);
        RawRequest raw = new RawRequest(url, params.getParams(), comParams);
        if (byPost != null) {
            raw.setBody(byPost);
        }
        Map<String, String> headers = params.getHeaders();
        if (headers != null) {
            Iterator<String> iterator = headers.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                String value = headers.get(key);
                raw.addHeader(key, value);
            }
        }
        raw.setTimeout(timeout);
        raw.setRetryTimes(retryTimes);
        return raw;
    }

    // Accepts "k=v", "k1=v1&k2=v2" or a JSON object; without merging the text is used as the hash source
    public void parseParams(boolean merge, String body) {
        // An empty or null text changes nothing, and mergeParams keeps its old value.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        mergeParams = merge;
        this.params.setSignWithMap(merge);
        if (mergeParams){
            // Text without ? or & is read as one pair or as a JSON object; text containing either
            // is split into pairs on &.
            if(!body.contains("?") && !body.contains("&")){
                try {
                    String[] p = null;
                    if(body.contains("=")){
                        p = body.split("=");
                        // Only an exact split is accepted: "a=1" adds a→1, "a=" adds a→" " (a
                        // single space), and "a=b=c" falls through to JSON parsing, which fails
                        // and adds nothing.
                        if(p.length==2){
                            addParam(p[0],p[1]);
                            return;
                        }else if(p.length==1){
                            addParam(p[0]," ");
                            return;
                        }
                    }
                    // For example {"a":1,"":2} adds a→"1" and skips the empty key.
                    JSONObject args = new JSONObject(body);
                    Iterator<String> keys = args.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if(TextUtils.isEmpty(key)){
                            continue;
                        }
                        addParam(key, args.optString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                // Pairs are split on & and =; for example "k1=v1&k2=" adds k1→v1 (URI-decoded) and
                // k2→"", while a piece with more than one = is dropped.
                String[] params = body.split("&");
                for (String p : params) {
                    String[] param = p.split("=");
                    if (param.length == 2) {
                        addParam(param[0], Uri.decode(param[1]));
                    }

                    if (param.length == 1) {
                        addParam(param[0], "");
                    }
                }
            }


        }else{
            // Without merging, the whole text becomes the hash source in params instead of adding
            // params.
            setHashSource(body);
        }

    }

    public void setHashSource(String body) {
        params.setHashSource(body);
    }

    /**
     * Headers live in params, so every build method picks them up when it copies headers onto its
     * request.
     */
    public void addHeader(String key, String value) {
        params.putHeader(key, value);
    }

    public void addParam(String key, String value) {
        params.putParam(key, value);
    }

    public void removeHeader(String key) {
        params.removeHeader(key);
    }

    // Intentionally does nothing
    public void setReservedFlag(boolean value) {

    }

    public void setBodyHashed(boolean value) {
        params.setBodyHashed(value);
    }

    public void setJsonBody(String value) {
        jsonBody = value;
    }

    public void setExtraParams(String value) {
        extraParams = value;
    }

    public void setDebugMode(boolean value) {
        debugMode = value;
    }

    public void setJsonParams(JSONObject value) {
        this.jsonParams = value;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isJsonMode() {
        return jsonMode;
    }

    /**
     * Delegates to params; addCommonParams passes the sign keys, the current headers as JSON, the
     * common params, the post data and the unfinished URL.
     */
    public String computeSign(List<String> list, JSONObject json, Map<String, String> map2String, String postData, String url) {
        return params.buildSignature(list, json, map2String, postData, url);
    }

    /**
     * Adds the timestamp, ids, token, signature, device-state and encryption headers, and sets
     * encryptState for buildPostData. The signature is computed partway through, so only headers
     * added before it are part of the header JSON it signs.
     */
    public final void addCommonParams(Map<String, String> additionalParams, String postData, String hash) {
        String timestamp = System.currentTimeMillis() + "";
        // The same millisecond timestamp goes into the params as ts and into the _yy_ts header.
        additionalParams.put("ts", timestamp);
        addHeader("_yy_ts", timestamp);
        // Replaced by serverkey.getYYEid() only when the post data is a JSON object with
        // forceOneApp equal to "1"; text of two characters or fewer, such as "{}", keeps this id.
        String id = SystemUtils2.getYyEidAlt();
        if (!TextUtils.isEmpty(postData)) {
            try {
                JSONObject json = null;
                if (postData != null && postData.length() > 2) {
                    json = new JSONObject(postData);
                }
                if (json.has("forceOneApp") && TextUtils.equals(json.optString("forceOneApp"), "1")) {
                    id = serverkey.getYYEid();
                }
            } catch (Exception e) {
            }
        }
        addHeader("_yy_eid", id);
        // The hash is used as the session id only when it contains a dash; for example "a-b" is
        // kept, while "abc", empty or null gets a random UUID.
        addHeader("_yy_csid", TextUtils.isEmpty(hash)||!hash.contains("-") ? UUID.randomUUID().toString():hash);
        // The token is added only when needToken is true and a PluginService is registered.
        if (needToken) {
            PluginService plugin = ServiceLocator2.getInstance().getService(PluginService.class);
            if (plugin != null) {
                addHeader("_yy_tk", plugin.getAlias());
            }
        }
        if (!TextUtils.isEmpty(postData)) {
            try {
                if (postData.length() > 2) {
                    JSONObject json = new JSONObject(postData);
                    // forceRemoveToken "1" in the post data drops the token header even when
                    // needToken is true; this happens before signing, so the signature never
                    // covers a removed token.
                    if (json.has("forceRemoveToken") && TextUtils.equals(json.optString("forceRemoveToken"), "1")) {
                        removeHeader("_yy_tk");
                    }
                }
            } catch (Exception e) {
            }
        }
        // Signs with the headers added so far (ts, eid, csid and possibly tk); isfore, network,
        // gps_num, eq, the adcodes, diu and the encrypt headers are added later and are not
        // signed.
        addHeader("_yy_sign", computeSign(signKeys, getHeadersJson(), additionalParams, postData, params.getUrl()));
        addHeader("isfore", AjxInit.enabled?"0":"1");
        addHeader("network", NetworkUtils.getNetworkDescription( AMapAppGlobal.getApplication()));

        addHeader("gps_num", LocationTracker.getUsedSatelliteCount()+"");
        addHeader("eq", EventLogger.getBatteryLevel() +"");

        //添加公参adcode
        if(!TextUtils.isEmpty(LocationProxy.getInstance().getProvinceName())){
            addHeader("_yy_adcode", LocationProxy.getInstance().getProvinceName());
        }
        if(!TextUtils.isEmpty(AdcodeHelper.getAdCode())){
            addHeader("_yy_u_adcode", AdcodeHelper.getAdCode());
        }
        //添加公参diu
        addHeader("_yy_diu", TextUtils.isEmpty(DeviceInfo2.getDiu2()) ? DeviceInfo2.getAdiu():DeviceInfo2.getDiu2());

        // With useEncrypt, only requestType 1 follows PerformanceReporter's valid flag, and other
        // types always get encrypt "0". Without useEncrypt, the valid flag alone decides.
        // encrypt_level is the reporter's level when on and an empty string when off.
        if(useEncrypt) {
            if(requestType == 1) {
                if (1 == PerformanceReporter.getInstance().getValid()) {
                    encryptState = 1;
                    addHeader("encrypt", PerformanceReporter.getInstance().getValid() + "");
                    addHeader("encrypt_level", PerformanceReporter.getInstance().getLevel() + "");
                } else {
                    encryptState = 0;
                    addHeader("encrypt", "0");
                    addHeader("encrypt_level", "" + "");
                }

            }else{
                encryptState = 0;
                addHeader("encrypt", "0");
                addHeader("encrypt_level", "" + "");
            }
        }
        else{
            if (1 == PerformanceReporter.getInstance().getValid()) {
                encryptState = 1;
                addHeader("encrypt", PerformanceReporter.getInstance().getValid()+"");
                addHeader("encrypt_level", PerformanceReporter.getInstance().getLevel()+"");
            }else{
                encryptState = 0;
                addHeader("encrypt", "0");
                addHeader("encrypt_level", ""+"");
            }
        }
    }

    /**
     * Fills the common params with device, app, build and location values; each build method other
     * than GET calls it before adding common params.
     */
    public final void addDeviceParams() {
        Map<String, String> params2 = params.getCommonParams();
        params2.put("sdk", DeviceInfo2.getSdk());
        params2.put("diu", TextUtils.isEmpty(DeviceInfo2.getDiu2()) ? DeviceInfo2.getAdiu():DeviceInfo2.getDiu2());
        params2.put("diu1", DeviceInfo2.getDiu1());
        params2.put("adiu", DeviceInfo2.getAdiu());
        params2.put("diu2", DeviceInfo2.getDiu2());
        params2.put("diu3", DeviceInfo2.getDiu3());
        params2.put("div", DeviceInfo2.getDiv());
        params2.put("dibv", DeviceInfo2.getDibv());
        params2.put("dsrc", "AppStore");

        params2.put("channel", DeviceInfo2.getChannel());
        // The location status is stored as text.
        params2.put("dbm", LocationProxy.getInstance().getStatus() + "");

        params2.put("terminal", PagePaths.getBizType());
        params2.put("appversion", AppEnvUtil.getVersionName());
        params2.put("osVersion", android.os.Build.VERSION.RELEASE);
        String brand = Build.BRAND;
        params2.put("brand", brand);
        params2.put("platform", "android");
        // version and versionCode below take the same value.
        params2.put("cputype", PatchFlags.enabledFlag);
        params2.put("version", PlatformInit.getVersion());
        params2.put("versionCode", PlatformInit.getVersion());
        // rid is "1" when RemotePackageConfig reports type 1 and "2" for every other type.
        if (RemotePackageConfig.getType(context) == 1) {
            params2.put("rid", "1");
        } else {
            params2.put("rid", "2");
        }
        params2.put("stat", "");
        params2.put("pf", "2");
        Map<String, String> headers = params.getHeaders();
        // A caller-supplied dif header takes precedence and is marked as coming from ajx;
        // otherwise computeDif derives it from the location and sets diffrom itself.
        if (headers != null && headers.containsKey("dif")) {
            params2.put("dif", headers.get("dif"));
            params2.put("diffrom", "ajx");
        } else {
            String dif = computeDif(params2);
            params2.put("dif", dif);
        }
    }

    /**
     * Returns the body text for JSON-mode POSTs: jsonBody with the URL params (when merging) and a
     * commonParams object added, then encrypted or not according to plainJson, useEncrypt,
     * requestType and encryptState. The caller must set those fields first, as buildRequest does.
     */
    public final String buildPostData(String hashVal) {
        String postData = jsonBody;
        addDeviceParams();
        String url = params.buildFinalUrl();

        Map<String, String> comParams = params.getCommonParams();
        try {
            JSONObject args = new JSONObject(extraParams == null ? "{}" : extraParams);

            Iterator<String> keys = args.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                comParams.put(key, args.optString(key));
            }
        } catch (JSONException jsone) {
        }
        // Must run before the encoding branch below, because it sets encryptState.
        addCommonParams(params.getCommonParams(), jsonBody, hashVal);

        JSONObject objCommonParams = new JSONObject();
        try {
            for (String k : comParams.keySet()) {
                String value = comParams.get(k);
                objCommonParams.put(k, value);
            }
        } catch (JSONException e) {
        }

        JSONObject commonParams = new JSONObject();
        try {
            if (!TextUtils.isEmpty(postData)) {
                commonParams = new JSONObject(postData);
            }
        } catch (JSONException je) {

        }
        // URL params are written after jsonBody is parsed, so they overwrite keys of the same
        // name; they are skipped when parseParams did not merge.
        if (mergeParams) {
            try {
                for (Map.Entry<String, String> entry : params.getParams()
                        .entrySet()) {
                    commonParams.put(entry.getKey(), entry.getValue());
                }
            }catch (Exception e){

            }

        }
        try {
            commonParams.put("commonParams", objCommonParams);
            // plainJson always gives readable JSON, whatever the encryption settings.
            if (plainJson) {
                postData = commonParams.toString();
            } else if (useEncrypt) {
                if (requestType == 1) {
                    if (encryptState == 1) {
                        if (PerformanceReporter.getInstance().getLevel() == 1) {
                            // Reporter levels 1, 2 and 3 map to getEn's third argument 2, 3 and 4;
                            // the second argument is the body's byte length in the platform
                            // default charset. Any other level leaves postData as the original
                            // jsonBody.
                            postData = WingApplication.mSGImp.getEn(commonParams.toString(), commonParams.toString().getBytes().length, 2);
                        } else if (PerformanceReporter.getInstance().getLevel() == 2) {
                            postData = WingApplication.mSGImp.getEn(commonParams.toString(), commonParams.toString().getBytes().length,3);
                        } else if (PerformanceReporter.getInstance().getLevel() == 3) {
                            postData = WingApplication.mSGImp.getEn(commonParams.toString(), commonParams.toString().getBytes().length,4);
                        }
                    } else {
                        postData = commonParams.toString();
                    }
                } else {
                    postData = commonParams.toString();
                }
            } else {
                // Without useEncrypt, encryptState alone decides, so encryption follows the
                // reporter's valid flag for every requestType.
                if (encryptState == 1) {
                    if (PerformanceReporter.getInstance().getLevel() == 1) {
                        postData = WingApplication.mSGImp.getEn(commonParams.toString(), commonParams.toString().getBytes().length,2);
                    } else if (PerformanceReporter.getInstance().getLevel() == 2) {
                        postData = WingApplication.mSGImp.getEn(commonParams.toString(), commonParams.toString().getBytes().length,3);
                    } else if (PerformanceReporter.getInstance().getLevel() == 3) {
                        postData = WingApplication.mSGImp.getEn(commonParams.toString(), commonParams.toString().getBytes().length,4);
                    }
                } else {
                    postData = commonParams.toString();
                }
            }
        } catch (JSONException je) {

        }

        // A JSONException while adding commonParams leaves postData as the raw jsonBody.
        return postData;
    }

    /**
     * Copies the headers into a new map first so that the JSON built from it only has non-null
     * keys; the result is used as input to the signature.
     */
    public JSONObject getHeadersJson() {
        Map<String, String> headers = params.getHeaders();
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        Map<String, String> nHeaders = new HashMap<>();
        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getKey() != null) {
                nHeaders.put(entry.getKey(), entry.getValue());
            }
        }
        JSONObject objHeaders = new JSONObject(nHeaders);
        return objHeaders;
    }

    /**
     * Returns a new JSON text of the current headers, so headers added later are not in an earlier
     * result.
     */
    public String getHeadersString() {
        return getHeadersJson().toString();
    }

    public JSONObject getJsonParams() {
        return jsonParams;
    }

    /**
     * Returns milliseconds: 10000 by default, or the value converted by setTimeout.
     */
    public int getTimeout() {
        return timeout;
    }

}
