package com.amap.location.protocol;

/**
 * Per-product settings of location requests, handed from the locator config to each request.
 */
public class RequestConfig {
}
