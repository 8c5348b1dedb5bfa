package com.amap.api.navi;

/** Stand-in for the navi SDK's NaviSetting (outside code). */
public class NaviSetting {
    private int etaShowMode;

    public void setEtaShowMode(int mode) {
        etaShowMode = mode;
    }

    public int getEtaShowMode() {
        return etaShowMode;
    }
}
