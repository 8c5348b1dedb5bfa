// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.response.ResponseCallbackOnUi):
// a ResponseCallback whose answer is delivered on the main thread.
package com.autonavi.core.network.inter.response;

public interface ResponseCallbackOnUi<T extends HttpResponse> extends ResponseCallback<T> {
}
