/*
 * Takes the network result of one XHR request made for script code, decrypts the body when needed,
 * and reports it to the JS callback, the request inspector and the stats monitor. onSuccess and
 * onFailure are the entry points: handleResponse picks the body text, then dispatchResponse or
 * handleFailure looks up the request by requestId in manager.requests, notifies the listeners,
 * invokes the callback and removes the entry. The callback is read once and cleared at the end of
 * either path, so setCallback must be called before the response arrives.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.response.ResponseCallbackOnUi;
import com.autonavi.core.network.inter.response.ResponseException;
import com.autonavi.core.network.inter.response.StringResponse;
import com.autonavi.core.network.inter.statistics.RequestStatistics;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.wing.WingApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XhrRequestCallback implements ResponseCallbackOnUi {
    private static transient IpChange $ipChange;
    /**
     * Together with headerMode and encrypted, decides in handleResponse whether the body goes
     * through decrypt.
     */
    public int bodyMode = 0;
    public JsFunctionCallback callback;
    public boolean encrypted;
    public int headerMode = 0;
    public RequestManager manager;
    /**
     * Key of this request in manager.requests; used for every lookup and for the final removal.
     */
    public final String requestId;

    /**
     * The JS callback is not taken here; it is supplied later through setCallback.
     */
    public XhrRequestCallback(int headerMode, boolean encrypted, int bodyMode, long j, String str, RequestManager requestManager, @NonNull String requestId) {
        this.manager = requestManager;
        this.requestId = requestId;
        this.bodyMode = bodyMode;
        this.encrypted = encrypted;
        this.headerMode = headerMode;
    }

    /**
     * Returns "" for null or empty input; otherwise asks mSGImp.getDe and returns the original
     * text when that gives null or empty, so a body it cannot handle is passed on unchanged.
     */
    public final String decrypt(String body) {
        AppMethodBeat.i(66062);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-263126100")) {
            String result = (String) ipChange.ipc$dispatch("-263126100", new Object[]{this, body});
            AppMethodBeat.o(66062);
            return result;
        }
        if (TextUtils.isEmpty(body)) {
            AppMethodBeat.o(66062);
            return "";
        }
        String de = WingApplication.mSGImp.getDe(body);
        if (!TextUtils.isEmpty(de)) {
            AppMethodBeat.o(66062);
            return de;
        }
        AppMethodBeat.o(66062);
        return body;
    }

    /**
     * Reports the failure to the inspector with status -1 and "failure", invokes the callback with
     * statusCode and null body and headers, then fires the finish event and drops the request
     * entry.
     */
    public final void handleFailure(int statusCode, Exception exception, int errorCode) {
        String url;
        AppMethodBeat.i(66061);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1727878493")) {
            ipChange.ipc$dispatch("-1727878493", new Object[]{this, Integer.valueOf(statusCode), exception, Integer.valueOf(errorCode)});
            AppMethodBeat.o(66061);
            return;
        }
        RequestManager requestManager = this.manager;
        if (requestManager != null) {
            // With an exception and error code 11 or 12, the status sent to JS becomes -2; e.g.
            // statusCode 0 with errorCode 12 gives -2, while errorCode 5 keeps 0.
            if (exception != null && (errorCode == 12 || errorCode == 11)) {
                statusCode = -2;
            }
            // The entry may already be gone, in which case an empty URL is reported.
            RequestBuilder requestBuilder = requestManager.requests.get(this.requestId);
            if (requestBuilder == null) {
                url = "";
            } else {
                url = requestBuilder.params.getUrl();
            }
            OnRequestOpListener listener = RequestManager.requestOpListener;
            if (listener != null) {
                listener.onResponseReceived(this.requestId, url, -1, "failure", null, null, "XHR", null);
            }
            if (exception != null) {
                exception.getMessage();
            }
            this.manager.invokeStringCallback(this.callback, statusCode, 4, null, null);
            OnRequestOpListener finishListener = RequestManager.requestOpListener;
            if (finishListener != null) {
                finishListener.onLoadingFinished(this.requestId, "XHR");
            }
            this.manager.requests.remove(this.requestId);
        }
        // Cleared even when manager is null, so the callback is not held after the request ends.
        this.callback = null;
        AppMethodBeat.o(66061);
    }

    /**
     * Builds two renderings of the headers, notifies the inspector and stats, stores the body on
     * the request entry, invokes the JS callback, then fires the finish event; the entry is
     * removed last because every step before reads from it.
     */
    public final void dispatchResponse(Map<String, List<String>> headers, String body, int statusCode) {
        HttpRequest httpRequest;
        RequestStatistics requestStatistics;
        AppMethodBeat.i(66060);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "988747128")) {
            ipChange.ipc$dispatch("988747128", new Object[]{this, headers, body, Integer.valueOf(statusCode)});
            AppMethodBeat.o(66060);
            return;
        }
        if (this.manager != null) {
            // Header values joined with ", " for the JS callback
            Iterator<Map.Entry<String, List<String>>> it = headers.entrySet().iterator();
            HashMap hashMap = new HashMap();
            while (it.hasNext()) {
                Map.Entry<String, List<String>> next = it.next();
                if (next.getKey() != null) {
                    List<String> value = next.getValue();
                    StringBuilder sb = null;
                    if (value != null && value.size() > 0) {
                        for (int index = 0; index < value.size(); index++) {
                            String item = value.get(index);
                            if (item != null) {
                                if (sb == null) {
                                    sb = new StringBuilder(item);
                                } else {
                                    sb.append(", ");
                                    sb.append(item);
                                }
                            }
                        }
                    }
                    hashMap.put(next.getKey(), sb != null ? sb.toString() : null);
                }
            }
            // Header values joined with "," for the request inspector
            JSONObject responseHeaders = new JSONObject();
            Iterator<Map.Entry<String, List<String>>> headerIterator = headers.entrySet().iterator();
            while (headerIterator.hasNext()) {
                Map.Entry<String, List<String>> entry = headerIterator.next();
                String key = entry.getKey();
                if (key != null) {
                    List<String> values = entry.getValue();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String item : values) {
                        stringBuffer.append(item);
                        stringBuffer.append(",");
                    }
                    String joined = "";
                    if (stringBuffer.length() > 0) {
                        joined = stringBuffer.substring(0, stringBuffer.length() - 1);
                    }
                    try {
                        responseHeaders.put(key, joined);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            RequestBuilder requestBuilder = this.manager.requests.get(this.requestId);
            // The inspector is always told 200 and "success" on this path; the real statusCode
            // goes only to the stats monitor and the JS callback.
            if (RequestManager.requestOpListener != null) {
                String url = requestBuilder == null ? "" : requestBuilder.params.getUrl();
                JSONObject requestHeaders = requestBuilder == null ? null : requestBuilder.getHeadersJson();
                RequestManager.requestOpListener.onResponseReceived(this.requestId, url, 200, "success", requestHeaders, responseHeaders, "XHR", body);
            }
            String requestUrl = requestBuilder != null ? requestBuilder.params.getUrl() : "";
            if (requestBuilder == null || (httpRequest = requestBuilder.request) == null) {
                requestStatistics = null;
            } else {
                requestStatistics = httpRequest.requestStatistics;
            }
            // Without a request entry, the timeout falls back to 10000 and no statistics are
            // passed.
            AppStatsMonitor.getInstance().onRequestFinish(this.requestId, requestUrl, requestBuilder != null ? requestBuilder.getTimeout() : 10000, requestStatistics, statusCode);
            if (requestBuilder != null) {
                // Stored on the entry before it is removed, so anything still holding that
                // RequestBuilder sees the body.
                requestBuilder.responseData = body;
            }
            this.manager.invokeStringCallback(this.callback, statusCode, 4, body, new JSONObject(hashMap).toString());
            OnRequestOpListener finishListener = RequestManager.requestOpListener;
            if (finishListener != null) {
                finishListener.onLoadingFinished(this.requestId, "XHR");
            }
            this.manager.requests.remove(this.requestId);
        }
        this.callback = null;
        AppMethodBeat.o(66060);
    }

    /**
     * With encrypted set, the body is decrypted only when bodyMode and headerMode are both 1;
     * without it, headerMode 1 alone triggers decryption. E.g. encrypted true, bodyMode 0,
     * headerMode 1 passes the raw body, while encrypted false with headerMode 1 decrypts it. A
     * null response leads to no callback at all.
     */
    public void handleResponse(StringResponse stringResponse) {
        String responseBodyString;
        AppMethodBeat.i(66052);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2135941461")) {
            ipChange.ipc$dispatch("2135941461", new Object[]{this, stringResponse});
            AppMethodBeat.o(66052);
            return;
        }
        if (stringResponse != null) {
            if (this.encrypted) {
                if (this.bodyMode == 1 && this.headerMode == 1) {
                    responseBodyString = decrypt(stringResponse.getResponseBodyString());
                } else {
                    responseBodyString = stringResponse.getResponseBodyString();
                }
            } else {
                responseBodyString = stringResponse.getResponseBodyString();
                if (this.headerMode == 1) {
                    responseBodyString = decrypt(responseBodyString);
                }
            }
            dispatchResponse(stringResponse.getHeaders(), responseBodyString, stringResponse.getStatusCode());
        }
        AppMethodBeat.o(66052);
    }

    public void setCallback(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(66049);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799311873")) {
            ipChange.ipc$dispatch("-799311873", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(66049);
            return;
        }
        this.callback = jsFunctionCallback;
        AppMethodBeat.o(66049);
    }

    @Override
    public void onFailure(HttpRequest httpRequest, ResponseException responseException) {
        AppMethodBeat.i(66056);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1930253044")) {
            ipChange.ipc$dispatch("-1930253044", new Object[]{this, httpRequest, responseException});
            AppMethodBeat.o(66056);
            return;
        }
        // The HTTP status is taken from the request's statistics, not from the exception.
        handleFailure(httpRequest.requestStatistics.statusCode, responseException.exception, responseException.errorCode);
        AppMethodBeat.o(66056);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        AppMethodBeat.i(66063);
        // Assumes the response is a StringResponse; any other HttpResponse subtype fails the cast.
        handleResponse((StringResponse) httpResponse);
        AppMethodBeat.o(66063);
    }
}
