package com.amap.location.support.bean.gnss;

/**
 * GNSS 接收机时钟。可选字段取到时在 flag 中置位：1 leapSecond，2 timeUncertaintyNanos，
 * 4 fullBiasNanos，8 biasNanos，16 biasUncertaintyNanos，32 driftNanosPerSecond，
 * 64 driftUncertaintyNanosPerSecond，128 elapsedRealtimeNanos，256 elapsedRealtimeUncertaintyNanos
 */
public class AmapGnssClock {

    public int flag;
    public int describeContents;
    public int leapSecond;
    public long timeNanos;
    public double timeUncertaintyNanos;
    public long fullBiasNanos;
    public double biasNanos;
    public double biasUncertaintyNanos;
    public double driftNanosPerSecond;
    public double driftUncertaintyNanosPerSecond;
    public int hardwareClockDiscontinuityCount;
    public long elapsedRealtimeNanos;
    public double elapsedRealtimeUncertaintyNanos;

    public void setFlag(int bit) {
        flag |= bit;
    }

    private boolean hasFlag(int bit) {
        return (flag & bit) == bit;
    }

    public boolean hasLeapSecond() {
        return hasFlag(1);
    }

    public boolean hasTimeUncertaintyNanos() {
        return hasFlag(2);
    }

    public boolean hasFullBiasNanos() {
        return hasFlag(4);
    }

    public boolean hasBiasNanos() {
        return hasFlag(8);
    }

    public boolean hasBiasUncertaintyNanos() {
        return hasFlag(16);
    }

    public boolean hasDriftNanosPerSecond() {
        return hasFlag(32);
    }

    public boolean hasDriftUncertaintyNanosPerSecond() {
        return hasFlag(64);
    }

    public boolean hasElapsedRealtimeNanos() {
        return hasFlag(128);
    }

    public boolean hasElapsedRealtimeUncertaintyNanos() {
        return hasFlag(256);
    }
}
