package com.amap.location.support.network.gateway;

import com.amap.location.support.network.HttpResponse;

/**
 * 由本地网关给出的响应
 */
public class LocalHttpResponse extends HttpResponse {
}
