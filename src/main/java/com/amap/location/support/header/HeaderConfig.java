package com.amap.location.support.header;

import com.amap.location.support.device.IDeviceInfo;

/**
 * 请求与上传头中的产品和设备信息。产品信息由宿主设置，设备信息来自 IDeviceInfo
 */
public class HeaderConfig {

    private static volatile IDeviceInfo sDeviceInfo;
    private static volatile int sProductId;
    private static volatile String sProductVersion = "";
    private static volatile String sCollVersion = "";
    private static volatile String sLicense = "";
    private static volatile String sMapkey = "";
    private static volatile String sLanguage = "";
    private static volatile String sDiv = "";
    private static volatile String sProcessName = "";
    private static volatile boolean sAppHasSystemWhitelist;
    private static volatile boolean sLocationWithReverseGeo;

    public static void setDeviceInfo(IDeviceInfo deviceInfo) {
        sDeviceInfo = deviceInfo;
    }

    public static int getProductId() {
        return sProductId;
    }

    public static void setProductId(int productId) {
        sProductId = productId;
    }

    public static String getProductVersion() {
        return sProductVersion;
    }

    public static void setProductVersion(String productVersion) {
        sProductVersion = productVersion;
    }

    /**
     * 采集模块的版本
     */
    public static String getCollVersion() {
        return sCollVersion;
    }

    public static void setCollVersion(String collVersion) {
        sCollVersion = collVersion;
    }

    public static String getLicense() {
        return sLicense;
    }

    public static void setLicense(String license) {
        sLicense = license;
    }

    public static String getMapkey() {
        return sMapkey;
    }

    public static void setMapkey(String mapkey) {
        sMapkey = mapkey;
    }

    public static String getLanguage() {
        return sLanguage;
    }

    public static void setLanguage(String language) {
        sLanguage = language;
    }

    public static String getDiv() {
        return sDiv;
    }

    public static void setDiv(String div) {
        sDiv = div;
    }

    public static String getProcessName() {
        return sProcessName;
    }

    public static void setProcessName(String processName) {
        sProcessName = processName;
    }

    public static boolean isAppHasSystemWhitelist() {
        return sAppHasSystemWhitelist;
    }

    public static void setAppHasSystemWhitelist(boolean value) {
        sAppHasSystemWhitelist = value;
    }

    public static boolean isLocationWithReverseGeo() {
        return sLocationWithReverseGeo;
    }

    public static void setLocationWithReverseGeo(boolean value) {
        sLocationWithReverseGeo = value;
    }

    public static String getAdCode() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getAdCode() : "";
    }

    public static String getAdiu() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getAdiu() : "";
    }

    public static void setAdiu(String adiu) {
        IDeviceInfo info = sDeviceInfo;
        if (info != null) {
            info.setAdiu(adiu);
        }
    }

    public static String getTid() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getTid() : "";
    }

    public static void setTid(String tid) {
        IDeviceInfo info = sDeviceInfo;
        if (info != null) {
            info.setTid(tid);
        }
    }

    public static String getDiu() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getDiu() : "";
    }

    public static String getImsi() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getImsi() : "";
    }

    public static String getBrand() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getBrand() : "";
    }

    public static String getManufacturer() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getManufacturer() : "";
    }

    public static String getDeviceMode() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getDeviceMode() : "";
    }

    public static String getDeviceMacString() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getDeviceMacString() : "";
    }

    public static String getPackageName() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getPackageName() : "";
    }

    public static int getSystemVersionInt() {
        IDeviceInfo info = sDeviceInfo;
        return info != null ? info.getSystemVersionInt() : android.os.Build.VERSION.SDK_INT;
    }
}
