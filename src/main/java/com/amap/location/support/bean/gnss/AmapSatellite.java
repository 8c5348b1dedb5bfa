package com.amap.location.support.bean.gnss;

import com.amap.location.type.gnss.Satellite;

public class AmapSatellite extends Satellite {

    public AmapSatellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                         boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequencyHz, float carrierFrequencyHz) {
        super(systemType, svid, cn0, usedInFix, elevation, azimuth, hasEphemeris, hasAlmanac, hasCarrierFrequencyHz,
                carrierFrequencyHz);
    }
}
