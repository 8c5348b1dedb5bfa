package com.amap.location.type.gnss;

/**
 * 一颗可见卫星的状态
 */
public class Satellite {

    protected int systemType;
    protected int svid;
    protected float cn0;
    protected boolean usedInFix;
    protected float elevation;
    protected float azimuth;
    protected boolean hasEphemeris;
    protected boolean hasAlmanac;
    protected boolean hasCarrierFrequencyHz;
    protected float carrierFrequencyHz;

    public Satellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                     boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequencyHz, float carrierFrequencyHz) {
        this.systemType = systemType;
        this.svid = svid;
        this.cn0 = cn0;
        this.usedInFix = usedInFix;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.hasCarrierFrequencyHz = hasCarrierFrequencyHz;
        this.carrierFrequencyHz = carrierFrequencyHz;
    }

    /**
     * GnssStatus 的星座类型
     */
    public int getSystemType() {
        return systemType;
    }

    public int getSvid() {
        return svid;
    }

    public float getCn0() {
        return cn0;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public boolean isHasEphemeris() {
        return hasEphemeris;
    }

    public boolean isHasAlmanac() {
        return hasAlmanac;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }
}
