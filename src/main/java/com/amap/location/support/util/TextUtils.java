package com.amap.location.support.util;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * 字符串工具
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 位置的日志文本：来源、经纬度、精度、速度、方向、时间和类型
     */
    public static String getLocationLog(AmapLocation location) {
        if (location == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(location.getProvider()).append(',')
                .append(location.getLongitude()).append(',')
                .append(location.getLatitude()).append(',')
                .append(location.getAccuracy()).append(',')
                .append(location.getSpeed()).append(',')
                .append(location.getBearing()).append(',')
                .append(location.getLocationUtcTime()).append(',')
                .append(location.getType()).append(',')
                .append(location.getSubType());
        if (location instanceof AmapLocationNetwork) {
            AmapLocationNetwork network = (AmapLocationNetwork) location;
            sb.append(',').append(network.getRetype()).append(',').append(network.getResubtype());
        }
        return sb.toString();
    }

    /**
     * 只有经纬度、精度和时间，后接 extra（为空时不加）
     */
    public static String getSimpleLocationLog(AmapLocation location, String extra) {
        if (location == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(location.getLongitude()).append(',')
                .append(location.getLatitude()).append(',')
                .append(location.getAccuracy()).append(',')
                .append(location.getLocationUtcTime());
        if (!isEmpty(extra)) {
            sb.append(',').append(extra);
        }
        return sb.toString();
    }
}
