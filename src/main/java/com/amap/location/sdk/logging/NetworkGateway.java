/*
 * Wraps an INetwork with a LocalGateway that can answer requests locally and see real responses.
 * Every get and post, blocking or callback-based, first asks the enabled gateway for a local
 * response. If there is one, it is returned without touching the wrapped network; otherwise the
 * real network is called and the gateway is handed the result. updateParams is the only place the
 * gateway's configuration changes, and cancelRequest goes straight to the wrapped network.
 */
package com.amap.location.sdk.logging;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.network.gateway.LocalGateway;
import com.amap.location.support.network.gateway.LocalGatewayConfig;
import com.amap.location.support.network.gateway.LocalHttpResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class NetworkGateway implements INetwork {

    private final INetwork network;

    private final LocalGateway gateway;

    public NetworkGateway(INetwork network) {
        AppMethodBeat.i(54064);
        this.network = network;
        this.gateway = new LocalGateway();
        AppMethodBeat.o(54064);
    }

    @Override
    public void updateParams(JSONObject params) {
        AppMethodBeat.i(54083);
        try {
            // If building or applying the config throws, the exception is logged and no new config
            // is applied.
            LocalGatewayConfig lgc = LocalGatewayConfig.build(params);
            gateway.update(lgc);
        } catch (Exception e) {
            ALLog.d(e);
        }
        AppMethodBeat.o(54083);
    }

    @Override
    public void cancelRequest(HttpRequest request) {
        AppMethodBeat.i(54080);
        network.cancelRequest(request);
        AppMethodBeat.o(54080);
    }

    @Override
    public HttpResponse get(HttpRequest request) {
        AppMethodBeat.i(54073);
        HttpResponse response;
        // A non-null local response ends the call here, so the wrapped network never sees the
        // request.
        if (gateway.isEnable()) {
            LocalHttpResponse localResponse = gateway.handleRequest(request);
            if (localResponse != null) {
                AppMethodBeat.o(54073);
                return localResponse;
            }
        }
        response = network.get(request);
        // Unlike the callback path, this hands the gateway every response, whatever its error code
        // and even if it is null.
        if (gateway.isEnable()) {
            gateway.handleResponse(response, request);
        }
        AppMethodBeat.o(54073);
        return response;
    }

    @Override
    public HttpResponse post(HttpRequest request) {
        AppMethodBeat.i(54069);
        HttpResponse response;
        if (gateway.isEnable()) {
            LocalHttpResponse localResponse = gateway.handleRequest(request);
            if (localResponse != null) {
                AppMethodBeat.o(54069);
                return localResponse;
            }
        }
        response = network.post(request);
        if (gateway.isEnable()) {
            gateway.handleResponse(response, request);
        }
        AppMethodBeat.o(54069);
        return response;
    }

    private void dispatch(final HttpRequest request, final ICallback callback, final boolean asPost) {
        AppMethodBeat.i(54079);
        // A null request or callback turns the call into a silent no-op, with no callback made.
        if (request == null || callback == null) {
            AppMethodBeat.o(54079);
            return;
        }
        if (gateway.isEnable()) {
            LocalHttpResponse fakeResponse = gateway.handleRequest(request);
            if (fakeResponse != null) {
                // A local response reaches the callback on the calling thread, before dispatch
                // returns.
                callback.onResponse(fakeResponse, request);
                AppMethodBeat.o(54079);
                return;
            }
        }
        // The wrapper delivers the response to the caller first. It then lets the gateway record
        // it only when it is non-null with errorCode 0, so failed responses never reach
        // handleResponse on this path.
        ICallback replicatedCallback = new ICallback() {
            @Override
            public void onResponse(HttpResponse response, HttpRequest request) {
                AppMethodBeat.i(54062);
                callback.onResponse(response, request);
                if (response != null && response.errorCode == 0 && gateway.isEnable()) {
                    gateway.handleResponse(response, request);
                }
                AppMethodBeat.o(54062);
            }
        };
        if (asPost) {
            network.post(request, replicatedCallback);
        } else {
            network.get(request, replicatedCallback);
        }
        AppMethodBeat.o(54079);
    }

    @Override
    public void get(HttpRequest request, ICallback callback) {
        AppMethodBeat.i(54075);
        dispatch(request, callback, false);
        AppMethodBeat.o(54075);
    }

    @Override
    public void post(HttpRequest request, ICallback callback) {
        AppMethodBeat.i(54070);
        dispatch(request, callback, true);
        AppMethodBeat.o(54070);
    }
}
