package com.amap.location.gnss.algo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amap.location.natives.NativeAbilityImpl;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Gnss3DmaCoreTest {

    @Test
    public void theEpochsMeasurementsAndClockReachTheSolver() {
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        final List<GnssObservation> seen = new ArrayList<>();
        INativeAbility before = AmapContext.getNativeAbility();
        AmapContext.setNativeAbility(new NativeAbilityImpl() {
            @Override
            public int get3DMA(GnssObservation observation, long time, int[] ints, double[] doubles) {
                seen.add(observation);
                return -1;
            }

            @Override
            public int get3DMA1(GnssObservation observation, long observationTime, List<AmapSatellite> satellites,
                                long satelliteTime, AmapLocation location, long locationTime, int[] ints, double[] doubles) {
                seen.add(observation);
                return -1;
            }
        });
        try {
            List<AmapGnssMeasurement> measurements = Collections.singletonList(new AmapGnssMeasurement());
            AmapGnssClock clock = new AmapGnssClock();
            List<AmapGnssMeasurementsEvent> epochs =
                    Collections.singletonList(new AmapGnssMeasurementsEvent(measurements, clock));

            Gnss3DmaCore.compute(0, 1000L, epochs, null, null, false);
            Gnss3DmaCore.solve(1000L, epochs, null, 900L, null, 950L);

            for (GnssObservation observation : seen) {
                assertSame(measurements, observation.measurementList);
                assertSame(clock, observation.clock);
            }
            assertEquals(2, seen.size());
        } finally {
            AmapContext.setNativeAbility(before);
        }
    }
}
