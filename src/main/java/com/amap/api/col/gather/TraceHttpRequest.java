/*
 * Holds one HTTP request for the rm base class: callers set the URL, query parameters and a string
 * body, and the getters return them. The body is kept as text and encoded to UTF-8 only when
 * getEntityBytes is called. getRequestHead adds an X-INFO header from ri.b only while
 * signatureEnabled is true.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.col.gather.ri;
import com.amap.api.col.gather.rm;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public final class TraceHttpRequest extends rm {
    private Context context = null;
    private String body = null;
    private String url = "";
    /**
     * Public, and getParams returns this same map, so changes made after setParams still show up
     * in the request.
     */
    public Map<String, String> params = null;
    private boolean signatureEnabled = true;

    public TraceHttpRequest(Context paramContext) {
        this.context = paramContext;
    }

    public final void setUrl(String paramString) {
        this.url = paramString;
    }

    public final void setParams(Map<String, String> paramMap) {
        this.params = paramMap;
    }

    public final void setBody(String paramString) {
        this.body = paramString;
    }

    /**
     * Returns null when no body was set or when encoding fails; an encoding failure is only
     * printed, not rethrown.
     */
    public final byte[] getEntityBytes() {
        AppMethodBeat.i(101543);
        try {
            if (this.body != null) {
                byte[] arrayOfByte = this.body.getBytes("UTF-8");
                AppMethodBeat.o(101543);
                return arrayOfByte;
            }
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
        AppMethodBeat.o(101543);
        return null;
    }

    public final void setSignatureEnabled(boolean paramBoolean) {
        this.signatureEnabled = paramBoolean;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    /**
     * A new map is built on each call, so edits to the returned headers do not carry into later
     * calls.
     */
    public final Map<String, String> getRequestHead() {
        AppMethodBeat.i(101542);
        HashMap localHashMap = new HashMap();
        localHashMap.put("Content-Type", "application/json;charset=UTF-8");
        localHashMap.put("Connection", "Keep-Alive");
        localHashMap.put("Accept-Encoding", "gzip");
        localHashMap.put("User-Agent", "AMAP_Location_Trace_SDK_Android 1.0.0");
        // ri.b(context) is evaluated each time headers are built; with signatureEnabled false the
        // X-INFO key is absent, not empty.
        if (this.signatureEnabled) {
            localHashMap.put("X-INFO", ri.b(this.context));
        }
        AppMethodBeat.o(101542);
        return localHashMap;
    }

    public final String getURL() {
        return this.url;
    }
}
