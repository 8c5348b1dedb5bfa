// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.response.ResponseCallback):
// the answer of an asynchronous send.
package com.autonavi.core.network.inter.response;

import com.autonavi.core.network.inter.request.HttpRequest;

public interface ResponseCallback<T extends HttpResponse> {
    void onSuccess(T response);

    void onFailure(HttpRequest request, ResponseException exception);
}
