package com.amap.location.support.nl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 附加到每次网络定位请求中的参数（如室内外判断结果），以请求头发送
 */
public class NetworkLocatorParam extends ConcurrentHashMap<String, String> {

    private static final NetworkLocatorParam INSTANCE = new NetworkLocatorParam();

    public static NetworkLocatorParam getInstance() {
        return INSTANCE;
    }
}
