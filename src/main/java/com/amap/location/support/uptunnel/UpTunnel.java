package com.amap.location.support.uptunnel;

/**
 * 上行通道的入口，转给宿主设置的 IUpTunnel；未设置时丢弃
 */
public class UpTunnel {

    private static volatile IUpTunnel sTunnel;

    public static void setTunnel(IUpTunnel tunnel) {
        sTunnel = tunnel;
    }

    public static void addCount(int what) {
        IUpTunnel tunnel = sTunnel;
        if (tunnel != null) {
            tunnel.addCount(what);
        }
    }

    public static void reportEvent(int what, byte[] content) {
        IUpTunnel tunnel = sTunnel;
        if (tunnel != null) {
            tunnel.reportEvent(what, content);
        }
    }

    public static void reportEvent(int what, byte[] content, int wifiLimit) {
        IUpTunnel tunnel = sTunnel;
        if (tunnel != null) {
            tunnel.reportEvent(what, content, wifiLimit);
        }
    }

    public static void reportBlockData(int what, byte[] content) {
        IUpTunnel tunnel = sTunnel;
        if (tunnel != null) {
            tunnel.reportBlockData(what, content);
        }
    }

    public static void reportLog(int what, String content) {
        IUpTunnel tunnel = sTunnel;
        if (tunnel != null) {
            tunnel.reportLog(what, content);
        }
    }

    public static void uploadLogCmd() {
        IUpTunnel tunnel = sTunnel;
        if (tunnel != null) {
            tunnel.uploadLogCmd();
        }
    }
}
