/*
 * Serves the service's HTTP calls through the NetworkManager singleton, looked up with the stored
 * context on every request. Both callback variants run the request synchronously on the caller's
 * thread and invoke the callback with the response and the original request before returning.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * INetwork used by the service. GET requests go to NetworkManager.execute and POST requests to
 * NetworkManager.executeSecure.
 */
public final class LocationNetwork
  implements INetwork
{
  /**
   * Only used to look up the NetworkManager singleton.
   */
  private Context context;

  public LocationNetwork(Context context)
  {
    this.context = context;
  }

  public final void cancelRequest(HttpRequest request)
  {
    AppMethodBeat.i(101078);
    AppMethodBeat.o(101078);
  }

  public final void get(HttpRequest request, INetwork.ICallback callback)
  {
    AppMethodBeat.i(101077);
    // The callback runs before get returns; nothing is queued for later.
    callback.onResponse(NetworkManager.getInstance(this.context).execute(request), request);
    AppMethodBeat.o(101077);
  }

  public final HttpResponse post(HttpRequest request)
  {
    AppMethodBeat.i(101074);
    // Blocks until executeSecure returns its response.
    HttpResponse response = NetworkManager.getInstance(this.context).executeSecure(request);
    AppMethodBeat.o(101074);
    return response;
  }

  public final void post(HttpRequest request, INetwork.ICallback callback)
  {
    AppMethodBeat.i(101076);
    callback.onResponse(NetworkManager.getInstance(this.context).executeSecure(request), request);
    AppMethodBeat.o(101076);
  }

  public final HttpResponse get(HttpRequest request)
  {
    AppMethodBeat.i(101075);
    HttpResponse response = NetworkManager.getInstance(this.context).execute(request);
    AppMethodBeat.o(101075);
    return response;
  }

  public final void updateParams(JSONObject params)
  {
    AppMethodBeat.i(101079);
    AppMethodBeat.o(101079);
  }
}
