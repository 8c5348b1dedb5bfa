// Stand-in for the AJX engine's network inspector hook (com.autonavi.minimap.ajx3.inspect.OnRequestOpListener):
// told of each XHR a page sends, its response and its end.
package com.autonavi.minimap.ajx3.inspect;

import org.json.JSONObject;

public interface OnRequestOpListener {
    void onRequestWillBeSend(String requestId, String url, String method, String headers, JSONObject headersJson, String type);

    void onResponseReceived(String requestId, String url, int status, String statusText, JSONObject requestHeaders, JSONObject responseHeaders, String type, String body);

    void onLoadingFinished(String requestId, String type);
}
