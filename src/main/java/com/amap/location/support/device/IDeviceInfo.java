package com.amap.location.support.device;

/**
 * 设备与应用的标识信息
 */
public interface IDeviceInfo {

    String getAdCode();

    void setAdCode(String adCode);

    String getAdiu();

    void setAdiu(String adiu);

    String getDiu();

    void setDiu(String diu);

    String getOaid();

    void setOaid(String oaid);

    String getTid();

    void setTid(String tid);

    String getBrand();

    String getDeviceMacString();

    long getDeviceMacLong();

    String getDeviceMode();

    String getImsi();

    String getManufacturer();

    String getPackageName();

    String getSerialNum();

    String getSystemVersionString();

    int getSystemVersionInt();

    String[] getAppInfo();
}
