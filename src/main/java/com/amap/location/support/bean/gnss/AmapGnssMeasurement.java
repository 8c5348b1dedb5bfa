package com.amap.location.support.bean.gnss;

/**
 * 一颗卫星的一次原始观测。可选字段取到时在 flag 中置位：1 snrInDb，512 carrierFrequencyHz，
 * 1024 carrierCycles，2048 carrierPhase，4096 carrierPhaseUncertainty，
 * 8192 automaticGainControlLevelDb，16384 codeType
 */
public class AmapGnssMeasurement {

    public int flag;
    public int describeContents;
    public int svid;
    public int constellationType;
    public double timeOffsetNanos;
    public int state;
    public long receivedSvTimeNanos;
    public long receivedSvTimeUncertaintyNanos;
    public double cn0DbHz;
    public double pseudorangeRateMetersPerSecond;
    public double pseudorangeRateUncertaintyMetersPerSecond;
    public int accumulatedDeltaRangeState;
    public double accumulatedDeltaRangeMeters;
    public double accumulatedDeltaRangeUncertaintyMeters;
    public float carrierFrequencyHz;
    public long carrierCycles;
    public double carrierPhase;
    public double carrierPhaseUncertainty;
    public int multipathIndicator;
    public double snrInDb;
    public double automaticGainControlLevelDb;
    public String codeType;

    public void setFlag(int bit) {
        flag |= bit;
    }

    public boolean hasFlag(int bit) {
        return (flag & bit) == bit;
    }
}
