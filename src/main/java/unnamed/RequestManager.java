/*
 * Turns JSON request descriptions into RequestBuilder objects with parseRequest and sends them
 * through HttpService, keeping each builder in requests under its id so cancel can stop it and
 * getResult can read its response. sendXhr, sendJson and sendBinary take a script callback and
 * wrap it in a JsRequestCallback or XhrRequestCallback. postJson, postForm, postWithObject,
 * postWithParams, postInternal and uploadFile build the JSON themselves and unpack the callback
 * values into a ResultCallback. The static uploadFlag is written by parseRequest and read by the
 * buildRequest call that follows in sendXhr, so no other parse may run between those two steps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.core.network.inter.HttpService;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    // Hot-patch hook checked by AndroidInstantRuntime before each method body
    private static transient IpChange $ipChange;
    /**
     * Static, so one listener serves every instance; when set, sendXhr reports each request to it
     * (id, URL, method, headers, "XHR") before building it.
     */
    public static OnRequestOpListener requestOpListener = null;
    /**
     * Keyed by request id; an entry stays until its response has been handed to the page (whose
     * callback can read it through getResult) or cancel removes it.
     */
    public final Map<String, RequestBuilder> requests = new HashMap<>();
    /**
     * Static and shared by all instances: parseRequest clears it on entry and sets it only for a
     * non-empty data.uploadFiles, and sendXhr passes it to buildRequest.
     */
    public static boolean uploadFlag = false;
    /**
     * Read through getName to tag the log line written by postJson's callback.
     */
    public String name = "NetRequest";
    /**
     * Passed to every callback object these send methods create; it stays null when the
     * one-argument constructor is used.
     */
    public String owner;
    /**
     * The default 250 equals parseRequest's default for "priority". In this class only
     * postWithObject reads it, through getPriority.
     */
    public int priority = 250;

    /**
     * The context is not stored, and owner stays null.
     */
    public RequestManager(@NonNull Context context) {
        AppMethodBeat.i(86955);
        AppMethodBeat.o(86955);
    }

    public RequestManager(String owner, @NonNull Context context) {
        AppMethodBeat.i(86956);
        this.owner = owner;
        AppMethodBeat.o(86956);
    }

    /**
     * Static accessor so the anonymous callback in postJson can reach the enclosing instance's
     * name.
     */
    public static String getName(RequestManager manager) {
        return manager.name;
    }

    /**
     * Reads url, method, data.uploadFiles, aosSign, headers, timeout, encrypt, encrypt_level,
     * priority, bodytransfer, body and commonParams into a new builder. It returns null only when
     * value is not valid JSON. For example, {"url":"u","method":"POST","timeout":5000} gives mode
     * 1, timeout 5000, counter 0, cancelled false, attempts 0 and bufferSize 250.
     * defaultBodyTransfer is used only when "bodytransfer" is absent.
     */
    public static RequestBuilder parseRequest(String value, boolean defaultBodyTransfer) {
        AppMethodBeat.i(86988);
        // When a patch is registered for this method, the call goes to it and the rest of the body
        // is skipped; the same guard opens every method below.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1118949465")) {
            RequestBuilder dispatched = (RequestBuilder) ipChange.ipc$dispatch("1118949465", new Object[]{value, Boolean.valueOf(defaultBodyTransfer)});
            AppMethodBeat.o(86988);
            return dispatched;
        }
        // Cleared before parsing so a previous upload's flag does not carry over; if parsing then
        // fails, the flag stays false.
        uploadFlag = false;
        try {
            JSONObject json = new JSONObject(value);
            boolean isNew = json.optBoolean("isNew", false);
            RequestBuilder builder = new RequestBuilder(AMapAppGlobal.getApplication(), isNew);
            builder.setUrl(json.optString("url"));
            // A failure while reading "data" is printed and parsing carries on, leaving the
            // request with no upload body.
            try {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // org.json returns an empty string for a missing key, so only a non-empty
                    // "uploadFiles" value sets the body and the flag.
                    String file = data.optString("uploadFiles");
                    if (!TextUtils.isEmpty(file)) {
                        builder.setBody(file);
                        uploadFlag = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The method is lowercased before the compare, so "POST" or "Post" gives mode 1; any
            // other value, or none at all, gives mode 0, which sendXhr reports as "GET".
            if (TextUtils.equals(json.optString("method").toLowerCase(), "post")) {
                builder.setMode(1);
            } else {
                builder.setMode(0);
            }
            // When aosSign is absent, the sign options are not applied and include-common, gzip
            // and mock all stay false.
            JSONObject aosSign = json.optJSONObject("aosSign");
            boolean gzip = false;
            if (aosSign != null) {
                applySignOptions(builder, aosSign);
                builder.setIncludeCommon(aosSign.optBoolean("aos_params_inbody", false));
                // The "aosmd5" value is kept only to be passed to setBodyHashed further down, and
                // only for a request that is not a mock.
                gzip = aosSign.optBoolean("aosmd5", false);
            }
            JSONObject headers = json.optJSONObject("headers");
            if (headers != null) {
                // The whole headers object is given to setJsonParams, and the loop below also adds
                // each key one at a time.
                builder.setJsonParams(headers);
                // Each header is also added to the request headers, keeping its string value.
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.addHeader(key, headers.optString(key));
                }
            }
            // -1 is the marker for "not given", so a missing or non-integer timeout leaves the
            // builder's own timeout in place; an explicit -1 is treated the same way.
            int timeout = json.optInt("timeout", -1);
            if (timeout != -1) {
                builder.setTimeout(timeout);
            }
            // Only the key's presence matters: any "encrypt" sets cancelled to true and counter to
            // its integer value (0 if it is not a number). Both values later go into buildRequest
            // and XhrRequestCallback.
            if (json.has("encrypt")) {
                builder.cancelled = true;
                builder.counter = json.optInt("encrypt", 0);
            } else {
                builder.counter = 0;
                builder.cancelled = false;
            }
            if (json.has("encrypt_level")) {
                // The default is 0, the same value used when the key is absent; sendXhr passes
                // this value to buildRequest.
                builder.attempts = json.optInt("encrypt_level", 0);
            } else {
                builder.attempts = 0;
            }
            // The JSON "priority" goes into bufferSize, which sendXhr later applies with
            // request.setPriority; when the key is missing, the value is 250.
            builder.bufferSize = json.optInt("priority", 250);
            boolean mock = false;
            if (aosSign != null && aosSign.optBoolean("mock")) {
                mock = true;
            }
            boolean bodyTransfer = json.optBoolean("bodytransfer", defaultBodyTransfer);
            // A missing "body" gives an empty string here, which is still stored by setJsonBody
            // and, when this is not a mock, still parsed by parseParams.
            String body = json.optString("body");
            builder.setJsonBody(body);
            // A mock request keeps its raw body text but skips hashing and parameter parsing.
            if (!mock && body != null) {
                builder.setBodyHashed(gzip);
                builder.parseParams(bodyTransfer, body);
            }
            // sendXhr checks isDebugMode, so a mock request is sent even when gzip is on.
            builder.setDebugMode(mock);
            builder.setExtraParams(json.optString("commonParams"));
            AppMethodBeat.o(86988);
            return builder;
        } catch (JSONException e2) {
            AppMethodBeat.o(86988);
            return null;
        }
    }

    /**
     * Copies aosSign options onto the builder; the "sign" keys are applied the same way whatever
     * the builder's mode.
     */
    public static void applySignOptions(@NonNull RequestBuilder builder, @NonNull JSONObject param) {
        AppMethodBeat.i(86980);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-143914246")) {
            ipChange.ipc$dispatch("-143914246", new Object[]{builder, param});
            AppMethodBeat.o(86980);
            return;
        }
        // In JSON mode gzip is forced off and "aos_params" and "ent" are ignored; otherwise they
        // set the reserved flag and gzip.
        if (builder.isJsonMode()) {
            builder.setUseGzip(false);
        } else {
            builder.setReservedFlag(param.optBoolean("aos_params"));
            builder.setUseGzip(param.optBoolean("ent"));
        }
        JSONArray keys = param.optJSONArray("sign");
        // A missing or empty array skips setSignKeys, so the builder keeps whatever keys it
        // already had. Empty entries are dropped: ["a","","b"] becomes [a, b].
        if (keys != null && keys.length() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.optString(i);
                if (!TextUtils.isEmpty(key)) {
                    list.add(key);
                }
            }
            builder.setSignKeys(list);
        }
        AppMethodBeat.o(86980);
    }

    /**
     * The listener is static, so the change affects every instance; passing null turns reporting
     * off.
     */
    public static void setRequestOpListener(OnRequestOpListener listener) {
        AppMethodBeat.i(86985);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "528701327")) {
            ipChange.ipc$dispatch("528701327", new Object[]{listener});
            AppMethodBeat.o(86985);
            return;
        }
        requestOpListener = listener;
        AppMethodBeat.o(86985);
    }

    /**
     * Removes the entry before cancelling, so a later getResult for this id returns "". An empty
     * or unknown id does nothing. When the builder holds no HttpRequest, only the map entry is
     * dropped.
     */
    public void cancel(@NonNull String requestID) {
        AppMethodBeat.i(86979);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "550907236")) {
            ipChange.ipc$dispatch("550907236", new Object[]{this, requestID});
        } else if (!TextUtils.isEmpty(requestID)) {
            RequestBuilder builder = this.requests.remove(requestID);
            if (builder != null) {
                HttpRequest request = builder.request;
                if (request != null) {
                    HttpService.getInstance().cancel(request);
                }
            }
        }
        AppMethodBeat.o(86979);
    }

    /**
     * Parses with defaultBodyTransfer true and records the start in AppStatsMonitor. Only a
     * builder in JSON mode is sent here, with a JsRequestCallback, but the builder is stored in
     * either case.
     */
    public void sendJson(String requestID, String value, JsFunctionCallback cb) {
        AppMethodBeat.i(86975);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-512109157")) {
            ipChange.ipc$dispatch("-512109157", new Object[]{this, requestID, value, cb});
        } else if (!TextUtils.isEmpty(requestID) && !TextUtils.isEmpty(value) && cb != null) {
            RequestBuilder builder = parseRequest(value, true);
            if (!(builder == null || builder.params == null)) {
                AppStatsMonitor.getInstance().onRequestStart(requestID, builder.params.getUrl());
            }
            if (builder == null) {
                AppMethodBeat.o(86975);
                return;
            }
            if (builder.isJsonMode()) {
                JsRequestCallback callback = new JsRequestCallback(System.currentTimeMillis(), this.owner, this, requestID);
                callback.setCallback(cb);
                HttpService.getInstance().send(builder.buildJsonPostRequest(requestID), callback);
            }
            this.requests.put(requestID, builder);
        }
        AppMethodBeat.o(86975);
    }

    /**
     * id selects a byte array in ByteCache that is sent as the raw request body; cancelTask drops
     * that array by the same id.
     */
    public void sendBinary(String requestID, int id, String value, JsFunctionCallback cb) {
        AppMethodBeat.i(86974);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1430537605")) {
            ipChange.ipc$dispatch("-1430537605", new Object[]{this, requestID, Integer.valueOf(id), value, cb});
        } else if (!TextUtils.isEmpty(requestID) && !TextUtils.isEmpty(value) && id != 0 && cb != null) {
            RequestBuilder builder = parseRequest(value, true);
            // The start is recorded before the buffer is looked up, so a missing buffer still
            // leaves a start entry.
            if (!(builder == null || builder.params == null)) {
                AppStatsMonitor.getInstance().onRequestStart(requestID, builder.params.getUrl());
            }
            byte[] buf = ByteCache.getInstance().getBuffer(id);
            // When the buffer or the builder is missing, the call returns without calling cb and
            // without storing anything.
            if (buf == null || builder == null) {
                AppMethodBeat.o(86974);
                return;
            }
            HttpRequest request = builder.buildRawRequest(buf, requestID);
            // The encryptState, cancelled and counter values from parsing travel with the
            // callback, together with the start time used for timing.
            XhrRequestCallback callback = new XhrRequestCallback(builder.encryptState, builder.cancelled, builder.counter, System.currentTimeMillis(), this.owner, this, requestID);
            callback.setCallback(cb);
            HttpService.getInstance().send(request, callback);
            this.requests.put(requestID, builder);
        }
        AppMethodBeat.o(86974);
    }

    /**
     * Only removes the ByteCache buffer; any request already sent is left running.
     */
    public void cancelTask(long id) {
        AppMethodBeat.i(86977);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1458310357")) {
            ipChange.ipc$dispatch("1458310357", new Object[]{this, Long.valueOf(id)});
        } else {
            // The long is narrowed to int, so large ids wrap: 4294967297L becomes 1.
            ByteCache.getInstance().removeBuffer((int) id);
        }
        AppMethodBeat.o(86977);
    }

    /**
     * Here defaultBodyTransfer is not used as the body-transfer default (parseRequest gets false);
     * it is passed to setNeedToken. The request is built with the counter, attempts and cancelled
     * values from parsing and with the static uploadFlag.
     */
    public void sendXhr(String requestID, String value, boolean defaultBodyTransfer, final JsFunctionCallback cb) {
        AppMethodBeat.i(86973);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13072912")) {
            ipChange.ipc$dispatch("13072912", new Object[]{this, requestID, value, Boolean.valueOf(defaultBodyTransfer), cb});
        } else if (!TextUtils.isEmpty(requestID) && !TextUtils.isEmpty(value) && cb != null) {
            RequestBuilder builder = parseRequest(value, false);
            if (builder == null) {
                AppMethodBeat.o(86973);
                return;
            }
            // Unlike sendJson and sendBinary, builder.params is read without a null check.
            AppStatsMonitor.getInstance().onRequestStart(requestID, builder.params.getUrl());
            builder.setNeedToken(defaultBodyTransfer);
            if (requestOpListener != null) {
                // Mode 0 is reported as "GET" and any other mode as "POST".
                requestOpListener.onRequestWillBeSend(requestID, builder.params.getUrl(), builder.params.getMode() == 0 ? "GET" : "POST", builder.getHeadersString(), builder.getHeadersJson(), "XHR");
            }
            // Only a mock request or one without gzip is built and sent here. Otherwise the
            // builder is still stored below but no HttpService call is made.
            if (builder.isDebugMode() || !builder.useGzip) {
                HttpRequest request;
                try {
                    request = builder.buildRequest(requestID, builder.counter, builder.attempts, builder.cancelled, uploadFlag);
                } catch (IllegalArgumentException e) {
                    // An upload whose file list can't be read fails here instead of going out
                    // without its files.
                    invokeStringCallback(cb, 0, 4, null, null);
                    // The page gets (0, 4, "", "") because invokeStringCallback turns null text
                    // into empty strings; the builder is not stored on this path.
                    AppMethodBeat.o(86973);
                    return;
                }
                // bufferSize holds the parsed JSON "priority", 250 by default.
                request.setPriority(builder.bufferSize);
                XhrRequestCallback callback = new XhrRequestCallback(builder.encryptState, builder.cancelled, builder.counter, System.currentTimeMillis(), this.owner, this, requestID);
                callback.setCallback(cb);
                HttpService.getInstance().send(request, callback);
            }
            // This stores the builder even when the gzip check above skipped sending.
            this.requests.put(requestID, builder);
        }
        AppMethodBeat.o(86973);
    }

    public int getPriority() {
        AppMethodBeat.i(86990);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1547727325")) {
            int dispatched = ((Integer) ipChange.ipc$dispatch("-1547727325", new Object[]{this})).intValue();
            AppMethodBeat.o(86990);
            return dispatched;
        }
        int current = this.priority;
        AppMethodBeat.o(86990);
        return current;
    }

    /**
     * Reads the stored builder's response data and passes it to cb ("" for an id not held). The
     * entry is not removed.
     */
    public void getResult(@NonNull String requestID, JsFunctionCallback cb) {
        AppMethodBeat.i(86978);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1833610820")) {
            ipChange.ipc$dispatch("-1833610820", new Object[]{this, requestID, cb});
        } else if (!TextUtils.isEmpty(requestID)) {
            RequestBuilder builder = this.requests.get(requestID);
            cb.callback(builder == null ? "" : builder.getResponseData());
        }
        AppMethodBeat.o(86978);
    }

    /**
     * Receives the values a script callback gets, already unpacked: code, state, message and data.
     */
    public interface ResultCallback {
        void onResult(int code, int state, String message, String data);
    }

    /**
     * The id is the current time in milliseconds. Two calls in the same millisecond share an id,
     * and the later builder replaces the earlier one in requests.
     */
    public String postJson(JSONObject json, final ResultCallback cb) {
        AppMethodBeat.i(86966);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "85884379")) {
            String dispatched = (String) ipChange.ipc$dispatch("85884379", new Object[]{this, json, cb});
            AppMethodBeat.o(86966);
            return dispatched;
        }
        String requestID = "" + System.currentTimeMillis();
        try {
            // This changes the caller's own JSONObject; a failed put is only printed, and the
            // request is still sent.
            json.put("isNew", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing true here reaches setNeedToken, not the body-transfer default.
        sendXhr(requestID, json.toString(), true, new JsFunctionCallback() {

            @Override
            public Object callback(Object... args) {
                AppMethodBeat.i(64556);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1974723090")) {
                    Object dispatched = ipChange.ipc$dispatch("-1974723090", new Object[]{this, args});
                    AppMethodBeat.o(64556);
                    return dispatched;
                }
                // These stay -1 and null when args is null or has a length other than 3 or 4, and
                // cb is still called with them.
                int code = -1;
                int state = -1;
                String result = null;
                String msg = null;
                if (args != null) {
                    EventLogger.getInstance().logDetail(RequestManager.getName(RequestManager.this), args.toString());
                    // Four values give both message and data; three values give the message only,
                    // so the data stays null.
                    if (args.length == 4) {
                        code = ((Integer) args[0]).intValue();
                        state = ((Integer) args[1]).intValue();
                        if (args[2] != null) {
                            msg = (String) args[2];
                        }
                        if (args[3] != null) {
                            result = (String) args[3];
                        }
                    } else if (args.length == 3) {
                        code = ((Integer) args[0]).intValue();
                        state = ((Integer) args[1]).intValue();
                        if (args[2] != null) {
                            msg = (String) args[2];
                        }
                    }
                }
                cb.onResult(code, state, msg, result);
                AppMethodBeat.o(64556);
                return null;
            }

            @Override
            public boolean isForMock() {
                AppMethodBeat.i(64553);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "476165587")) {
                    boolean dispatched = ((Boolean) ipChange.ipc$dispatch("476165587", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(64553);
                    return dispatched;
                }
                AppMethodBeat.o(64553);
                return false;
            }
        });
        AppMethodBeat.o(86966);
        return requestID;
    }

    /**
     * Sends the whole file as a raw body to filePath, with the same fixed aosSign options that
     * postInternal uses. It returns without calling cb when the path is empty, the file or cb is
     * null, or the file can't be read.
     */
    public void uploadFile(String filePath, File toUploadFile, Map<String, Object> params, List<String> signKeys, final ResultCallback cb) {
        AppMethodBeat.i(86971);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "470180586")) {
            ipChange.ipc$dispatch("470180586", new Object[]{this, filePath, toUploadFile, params, signKeys, cb});
            AppMethodBeat.o(86971);
            return;
        }
        String RequestID = "" + System.currentTimeMillis();
        if (!(TextUtils.isEmpty(filePath) || toUploadFile == null || cb == null)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", filePath);
                jsonObject.put("method", "post");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject bodyObject = new JSONObject();
            if (params != null) {
                try {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        bodyObject.put(entry.getKey(), entry.getValue());
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            JSONObject aosSignObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                if (signKeys != null) {
                    for (String signKey : signKeys) {
                        jsonArray.put(signKey);
                    }
                }
                aosSignObject.put("sign", jsonArray);
                aosSignObject.put("aos_params", true);
                aosSignObject.put("ent", false);
                aosSignObject.put("aos_params_inbody", false);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            try {
                jsonObject.put("body", bodyObject);
                jsonObject.put("aosSign", aosSignObject);
                jsonObject.put("bodytransfer", false);
                jsonObject.put("isNew", true);
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
            RequestBuilder builder = parseRequest(jsonObject.toString(), true);
            // Uploads never request a token, unlike sendXhr callers, which pass their own value.
            builder.setNeedToken(false);
            // The whole file is read into memory before sending.
            byte[] buffer = FileUtils2.readBytes(toUploadFile);
            if (buffer == null) {
                AppMethodBeat.o(86971);
                return;
            }
            HttpRequest request = builder.buildRawRequest(buffer, RequestID);
            XhrRequestCallback callback = new XhrRequestCallback(builder.encryptState, builder.cancelled, builder.counter, System.currentTimeMillis(), this.owner, this, RequestID);
            callback.setCallback(new JsFunctionCallback() {

                @Override
                public Object callback(Object... args) {
                    AppMethodBeat.i(83265);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2079704077")) {
                        Object dispatched = ipChange.ipc$dispatch("2079704077", new Object[]{this, args});
                        AppMethodBeat.o(83265);
                        return dispatched;
                    }
                    // Only four-value results reach cb; any other shape is dropped silently.
                    if (args != null && args.length == 4) {
                        int code = ((Integer) args[0]).intValue();
                        int state = ((Integer) args[1]).intValue();
                        String errorId = null;
                        String errorMsg = args[2] == null ? null : (String) args[2];
                        if (args[3] != null) {
                            errorId = (String) args[3];
                        }
                        // The fourth value is passed as the data argument.
                        cb.onResult(code, state, errorMsg, errorId);
                    }
                    AppMethodBeat.o(83265);
                    return null;
                }

                @Override
                public boolean isForMock() {
                    AppMethodBeat.i(83263);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1983717396")) {
                        boolean dispatched = ((Boolean) ipChange.ipc$dispatch("1983717396", new Object[]{this})).booleanValue();
                        AppMethodBeat.o(83263);
                        return dispatched;
                    }
                    AppMethodBeat.o(83263);
                    return false;
                }
            });
            HttpService.getInstance().send(request, callback);
            this.requests.put(RequestID, builder);
        }
        AppMethodBeat.o(86971);
    }

    /**
     * The JSON has no "priority", so parseRequest falls back to 250 whatever this.priority is;
     * postWithObject differs on this point.
     */
    public String postForm(String urlString, Map<String, Object> params, List<String> signKeys, boolean bodyTransfer, ResultCallback cb) {
        AppMethodBeat.i(86958);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1082250518")) {
            String dispatched = (String) ipChange.ipc$dispatch("1082250518", new Object[]{this, urlString, params, signKeys, Boolean.valueOf(bodyTransfer), cb});
            AppMethodBeat.o(86958);
            return dispatched;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", urlString);
            jsonObject.put("method", "post");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // true marks the start of the request; postInternal's callback logs the end for the same
        // URL with the response code.
        AppStatsMonitor.logNetworkEvent(true, urlString, -1);
        String requestID = postWithParams(jsonObject, params, signKeys, bodyTransfer, cb);
        AppMethodBeat.o(86958);
        return requestID;
    }

    /**
     * Copies this instance's priority into the JSON, where it ends up in bufferSize and the
     * request's priority.
     */
    public String postWithObject(String urlString, JSONObject body, List<String> signKeys, boolean bodyTransfer, ResultCallback cb) {
        AppMethodBeat.i(86959);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1977620145")) {
            String dispatched = (String) ipChange.ipc$dispatch("-1977620145", new Object[]{this, urlString, body, signKeys, Boolean.valueOf(bodyTransfer), cb});
            AppMethodBeat.o(86959);
            return dispatched;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", urlString);
            jsonObject.put("method", "post");
            jsonObject.put("priority", getPriority());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppStatsMonitor.logNetworkEvent(true, urlString, -1);
        String requestID = postInternal(jsonObject, body, signKeys, bodyTransfer, cb);
        AppMethodBeat.o(86959);
        return requestID;
    }

    /**
     * Copies params into a JSONObject for postInternal. The first entry that JSONObject rejects (a
     * null key, or a NaN or infinite number) ends the copy, and the entries before it are kept.
     */
    public final String postWithParams(JSONObject jsonObject, Map<String, Object> params, List<String> signKeys, boolean bodyTransfer, ResultCallback cb) {
        AppMethodBeat.i(86960);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1583919371")) {
            String dispatched = (String) ipChange.ipc$dispatch("-1583919371", new Object[]{this, jsonObject, params, signKeys, Boolean.valueOf(bodyTransfer), cb});
            AppMethodBeat.o(86960);
            return dispatched;
        }
        JSONObject bodyObject = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    bodyObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String requestID = postInternal(jsonObject, bodyObject, signKeys, bodyTransfer, cb);
        AppMethodBeat.o(86960);
        return requestID;
    }

    /**
     * The id is a random UUID, returned at once; results arrive later through cb. The JSON always
     * carries "bodytransfer": false, so parseRequest passes false to parseParams; the bodyTransfer
     * argument only reaches setNeedToken through sendXhr.
     */
    public final String postInternal(final JSONObject jsonObject, JSONObject bodyObject, List<String> signKeys, boolean bodyTransfer, final ResultCallback cb) {
        AppMethodBeat.i(86963);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-301711378")) {
            String dispatched = (String) ipChange.ipc$dispatch("-301711378", new Object[]{this, jsonObject, bodyObject, signKeys, Boolean.valueOf(bodyTransfer), cb});
            AppMethodBeat.o(86963);
            return dispatched;
        }
        final String requestID = UUID.randomUUID().toString();
        JSONObject aosSignObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            if (signKeys != null) {
                for (String signKey : signKeys) {
                    jsonArray.put(signKey);
                }
            }
            // With "ent" false, applySignOptions calls setUseGzip(false) in both modes, and
            // "aos_params" true sets the reserved flag when the builder is not in JSON mode.
            aosSignObject.put("sign", jsonArray);
            aosSignObject.put("aos_params", true);
            aosSignObject.put("ent", false);
            aosSignObject.put("aos_params_inbody", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("body", bodyObject);
            jsonObject.put("aosSign", aosSignObject);
            jsonObject.put("bodytransfer", false);
            jsonObject.put("isNew", true);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        sendXhr(requestID, jsonObject.toString(), bodyTransfer, new JsFunctionCallback() {

            @Override
            public Object callback(Object... args) {
                String error;
                AppMethodBeat.i(93909);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1734182961")) {
                    Object dispatched = ipChange.ipc$dispatch("-1734182961", new Object[]{this, args});
                    AppMethodBeat.o(93909);
                    return dispatched;
                }
                // Results with other than four values are ignored, including the end-of-request
                // stats entry.
                if (args != null && args.length == 4) {
                    int code = ((Integer) args[0]).intValue();
                    int state = ((Integer) args[1]).intValue();
                    String errorMsg = args[2] == null ? null : (String) args[2];
                    if (args[3] == null) {
                        error = null;
                    } else {
                        error = (String) args[3];
                    }
                    String nonAOSUrl = jsonObject.optString("url");
                    // For a non-200 code the message is read as JSON and its code and msg are
                    // logged; for example {"code":14,"msg":"x"} logs "14" and "x". A null or
                    // non-JSON message is skipped silently, and a missing "code" logs "0".
                    if (code != 200) {
                        try {
                            JSONObject errorJson = new JSONObject(errorMsg);
                            String mini_code = "" + errorJson.optInt("code");
                            String mini_msg = errorJson.optString("msg");
                            JSONObject netInfo = new JSONObject();
                            netInfo.put("requestId", requestID);
                            netInfo.put("url", nonAOSUrl);
                            netInfo.put("code", mini_code);
                            netInfo.put("msg", mini_msg);
                            AlcLogger.logTraced("error", "apiRequestError", mini_code, nonAOSUrl, netInfo.toString());
                        } catch (Exception e) {
                        }
                    }
                    // This records the end of the request with its code, after postForm or
                    // postWithObject recorded the start.
                    AppStatsMonitor.logNetworkEvent(false, nonAOSUrl, code);
                    ResultCallback resultCallback = cb;
                    // cb may be null here, and then the result is only logged.
                    if (resultCallback != null) {
                        resultCallback.onResult(code, state, errorMsg, error);
                    }
                }
                AppMethodBeat.o(93909);
                return null;
            }

            @Override
            public boolean isForMock() {
                AppMethodBeat.i(93908);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1031386222")) {
                    boolean dispatched = ((Boolean) ipChange.ipc$dispatch("-1031386222", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(93908);
                    return dispatched;
                }
                AppMethodBeat.o(93908);
                return false;
            }
        });
        AppMethodBeat.o(86963);
        return requestID;
    }

    /**
     * Sends three values to cb (sub-code, status and a long); a null cb is ignored.
     */
    public void invokeLongCallback(JsFunctionCallback cb, int subErrCode, int status, long data) {
        AppMethodBeat.i(86983);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "362945458")) {
            ipChange.ipc$dispatch("362945458", new Object[]{this, cb, Integer.valueOf(subErrCode), Integer.valueOf(status), Long.valueOf(data)});
        } else if (cb != null) {
            cb.callback(Integer.valueOf(subErrCode), Integer.valueOf(status), Long.valueOf(data));
        }
        AppMethodBeat.o(86983);
    }

    /**
     * Null or empty msg and data become "", so the page never receives null text; a null cb is
     * ignored.
     */
    public void invokeStringCallback(JsFunctionCallback cb, int subErrCode, int status, String msg, String data) {
        AppMethodBeat.i(86981);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "570784102")) {
            ipChange.ipc$dispatch("570784102", new Object[]{this, cb, Integer.valueOf(subErrCode), Integer.valueOf(status), msg, data});
        } else if (cb != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            cb.callback(Integer.valueOf(subErrCode), Integer.valueOf(status), msg, data);
        }
        AppMethodBeat.o(86981);
    }

    /**
     * In this class the new value only affects later postWithObject calls, which read it through
     * getPriority.
     */
    public void setPriority(int priority) {
        AppMethodBeat.i(86991);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "175875551")) {
            ipChange.ipc$dispatch("175875551", new Object[]{this, Integer.valueOf(priority)});
            AppMethodBeat.o(86991);
            return;
        }
        this.priority = priority;
        AppMethodBeat.o(86991);
    }
}
