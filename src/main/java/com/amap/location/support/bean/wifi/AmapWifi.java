package com.amap.location.support.bean.wifi;

/**
 * 一个 WiFi 热点。mac 按 48 位整数保存，timestamp 为扫描到时的开机时间（ms），freshness 为距今的秒数
 */
public class AmapWifi implements Cloneable {

    public long mac;
    public String ssid;
    public int rssi;
    public int frequency;
    public long timestamp;
    public short freshness;
    public long lastUpdateUtcMills;
    /** 是否为当前连接的热点 */
    public boolean connected;

    public AmapWifi() {
    }

    public AmapWifi(boolean connected) {
        this.connected = connected;
    }

    /**
     * "aa:bb:cc:dd:ee:ff" 转为整数，格式不对时返回 0
     */
    public static long macToLong(String mac) {
        if (mac == null) {
            return 0;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public AmapWifi clone() {
        try {
            return (AmapWifi) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
