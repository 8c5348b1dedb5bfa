package com.amap.api.col.gather;

/**
 * 导航资源所在的包：为 true 时资源取自导航 SDK 的包，否则取自应用自身
 */
public final class NaviSdkFlags {

    public static boolean isSdkPackage = false;

    private NaviSdkFlags() {
    }
}
