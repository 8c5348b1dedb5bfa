package com.amap.location.gnss.algo.core;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * One epoch of raw GNSS measurements with its receiver clock, stamped with the wall time and the
 * elapsed time at which it arrived. isUpLoad marks an epoch already sent in a report.
 */
public class AmapGnssMeasurementsEvent {

    public final List<AmapGnssMeasurement> measurementList;

    public final AmapGnssClock clock;

    public final long unixTimeMillis;

    public final long tickTime;

    public boolean isUpLoad;

    public AmapGnssMeasurementsEvent(List<AmapGnssMeasurement> measurementList, AmapGnssClock clock) {
        AppMethodBeat.i(74700);
        this.measurementList = measurementList;
        this.clock = clock;
        this.unixTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        this.tickTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        AppMethodBeat.o(74700);
    }
}
