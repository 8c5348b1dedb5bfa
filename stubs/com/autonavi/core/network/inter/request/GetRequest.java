// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.request.GetRequest).
package com.autonavi.core.network.inter.request;

public class GetRequest extends HttpRequest {
}
