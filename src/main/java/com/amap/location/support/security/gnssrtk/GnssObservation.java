package com.amap.location.support.security.gnssrtk;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;

import java.util.List;

/**
 * 交给原生解算的一个历元的观测数据
 */
public class GnssObservation {

    public final List<AmapGnssMeasurement> measurementList;

    public final AmapGnssClock clock;

    public GnssObservation(List<AmapGnssMeasurement> measurementList, AmapGnssClock clock) {
        this.measurementList = measurementList;
        this.clock = clock;
    }
}
