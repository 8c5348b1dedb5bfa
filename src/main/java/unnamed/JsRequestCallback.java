/*
 * Reports the outcome of an HTTP request back to a JsFunctionCallback through the owning
 * RequestManager. A success goes onSuccess → handleResponse → deliverBody, which caches a
 * non-empty body in ByteCache and passes its id. A failure goes onFailure → finish, which passes
 * -1 as the id. Both paths then remove this object from owner.requests under key and clear
 * callback. setCallback must therefore run before the response arrives, and a second delivery
 * after the first passes a null callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.ByteResponse;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.response.ResponseCallbackOnUi;
import com.autonavi.core.network.inter.response.ResponseException;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class JsRequestCallback implements ResponseCallbackOnUi {
    private static transient IpChange $ipChange;

    /**
     * When null, results are neither reported nor removed from requests, though callback is still
     * cleared.
     */
    public RequestManager owner;
    /**
     * The entry that owner.requests holds for this request; both completion paths remove it by
     * this key.
     */
    public final String key;
    public JsFunctionCallback callback;

    public JsRequestCallback(long callId, String callbackId, RequestManager requestManager, @NonNull String key) {
        this.owner = requestManager;
        this.key = key;
    }

    public final void finish(int retCode, int errCode) {
        AppMethodBeat.i(75986);
        IpChange $ipChange = JsRequestCallback.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-657035970");
        if (isSupport) {
            $ipChange.ipc$dispatch("-657035970", new Object[]{this, Integer.valueOf(retCode), Integer.valueOf(errCode)});
            AppMethodBeat.o(75986);
            return;
        }
        if (owner != null) {
            // Error codes 11 and 12 override the status with -2. For example, errCode 12 with
            // status 200 reports -2, while errCode -1 with status 404 reports 404.
            final int code = (errCode == 12 || errCode == 11) ? -2 : retCode;
            // -1L as the id matches the id deliverBody uses for an empty body.
            owner.invokeLongCallback(callback, code, 4, -1L);
            owner.requests.remove(key);
        }
        callback = null;
        AppMethodBeat.o(75986);
    }

    public void handleResponse(ByteResponse byteResponse) {
        AppMethodBeat.i(75975);
        IpChange $ipChange = JsRequestCallback.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-1936233731");
        if (isSupport) {
            $ipChange.ipc$dispatch("-1936233731", new Object[]{this, byteResponse});
            AppMethodBeat.o(75975);
            return;
        }
        // A null response returns without touching owner.requests or callback, so the entry stays
        // registered.
        if (byteResponse != null) {
            deliverBody(byteResponse.getResponseBodyData(), byteResponse.getStatusCode());
        }
        AppMethodBeat.o(75975);
    }

    public void deliverBody(byte[] bytes, int code) {
        AppMethodBeat.i(75983);
        IpChange $ipChange = JsRequestCallback.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-306530889");
        if (isSupport) {
            $ipChange.ipc$dispatch("-306530889", new Object[]{this, bytes, Integer.valueOf(code)});
            AppMethodBeat.o(75983);
            return;
        }
        if (owner != null) {
            // A null or zero-length body keeps id -1 and nothing is cached. A 300-byte body takes
            // a fresh id from nextLongId and is stored under that id cast to int.
            int l = bytes == null ? 0 : bytes.length;
            // The body is kept in ByteCache and the page gets its id (-1 for an empty body).
            long id = -1L;
            if (l > 0) {
                id = ByteCache.getInstance().nextLongId();
                ByteCache.getInstance().putBuffer((int) id, bytes);
            }
            owner.invokeLongCallback(callback, code, 4, id);
            owner.requests.remove(key);
        }
        callback = null;
        AppMethodBeat.o(75983);
    }

    /**
     * The callback is only stored; it is consumed and cleared by the first finish or deliverBody
     * call.
     */
    public void setCallback(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(75973);
        IpChange $ipChange = JsRequestCallback.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-477990146");
        if (isSupport) {
            $ipChange.ipc$dispatch("-477990146", new Object[]{this, jsFunctionCallback});
        } else {
            callback = jsFunctionCallback;
        }
        AppMethodBeat.o(75973);
    }

    @Override
    public void onFailure(HttpRequest request, ResponseException responseException) {
        AppMethodBeat.i(75979);
        IpChange $ipChange = JsRequestCallback.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-1929279605");
        if (isSupport) {
            $ipChange.ipc$dispatch("-1929279605", new Object[]{this, request, responseException});
            AppMethodBeat.o(75979);
            return;
        }
        // A null request skips finish entirely. A null exception gives errCode -1, which never
        // triggers the -2 override, so the recorded status code is reported.
        if (request != null) {
            int errc = responseException == null ? -1 : responseException.errorCode;
            finish(request.requestStatistics.statusCode, errc);
        }
        AppMethodBeat.o(75979);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        AppMethodBeat.i(75987);
        // Casts without checking, so a response that is not a ByteResponse throws
        // ClassCastException here.
        handleResponse((ByteResponse) httpResponse);
        AppMethodBeat.o(75987);
    }
}
