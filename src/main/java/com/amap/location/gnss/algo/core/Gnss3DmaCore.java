package com.amap.location.gnss.algo.core;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the native 3DMA / soft GNSS solver and reads its output into a DmaResult.
 *
 * The solver fills an int array (status, state, mode, drift flag, speed flag, satellite count,
 * used count, valid count, signal count) and a double array (latitude, longitude, altitude,
 * accuracy, speed, bearing, speed accuracy, speed confidence, then the clock biases). A negative
 * return means no solution; the result then has that code as status and no location.
 */
public class Gnss3DmaCore {

    private static final int INT_COUNT = 9;

    private static final int DOUBLE_COUNT = 14;

    /** Clock biases of the last solve, one per constellation. */
    public static double[] lastBias = new double[6];

    /** RTK solution of the last solve. */
    public static RtkSolM lastRtkSol = new RtkSolM();

    /** Merged soft measurements of the last solve (see AmapMergeSoftRgm). */
    public static double[] softRgmData;

    private static final int[] flagCounts = new int[2];

    private static final int[] stateCounts = new int[8];

    private static int errorCount;

    public static DmaResult compute(int algoType, long time, List<AmapGnssMeasurementsEvent> events,
                                    AmapLocation gnssLocation, AmapLocation useLocation, boolean merge) {
        AmapGnssMeasurementsEvent last = events == null || events.isEmpty() ? null : events.get(events.size() - 1);
        return computeEpoch(algoType, time, last, gnssLocation, useLocation, merge, 0, null);
    }

    public static DmaResult computeFast(long time, List<AmapGnssMeasurementsEvent> events, AmapLocation gnssLocation,
                                        AmapLocation useLocation, boolean merge, boolean fast) {
        return compute(fast ? 1 : 0, time, events, gnssLocation, useLocation, merge);
    }

    public static DmaResult computeEpoch(int algoType, long time, AmapGnssMeasurementsEvent event,
                                         AmapLocation gnssLocation, AmapLocation useLocation, boolean merge,
                                         int mode, double[] args) {
        DmaResult result = solve(algoType, time, event, gnssLocation, useLocation, merge, mode, args);
        if (result.location != null && useLocation != null) {
            result.mode = 1;
        }
        return result;
    }

    /**
     * One epoch through the native solver.
     */
    public static DmaResult solve(int algoType, long time, AmapGnssMeasurementsEvent event, AmapLocation gnssLocation,
                                  AmapLocation useLocation, boolean merge, int mode, double[] args) {
        AppMethodBeat.i(74720);
        int[] ints = new int[INT_COUNT];
        double[] doubles = new double[DOUBLE_COUNT];
        if (args != null) {
            System.arraycopy(args, 0, doubles, 0, Math.min(args.length, DOUBLE_COUNT));
        }
        int ret = -1;
        INativeAbility ability = AmapContext.getNativeAbility();
        if (event != null && ability != null) {
            ret = ability.get3DMA(new GnssObservation(event.measurementList, event.clock), time, ints, doubles);
        }
        DmaResult result = read(ret, time, ints, doubles);
        AppMethodBeat.o(74720);
        return result;
    }

    /**
     * The epochs with their satellites and a reference location, for the 3DMA solver.
     */
    public static DmaResult solve(long time, List<AmapGnssMeasurementsEvent> events, List<AmapSatellite> satellites,
                                  long beginTime, AmapLocation location, long sampleTime) {
        AppMethodBeat.i(74721);
        int[] ints = new int[INT_COUNT];
        double[] doubles = new double[DOUBLE_COUNT];
        int ret = -1;
        INativeAbility ability = AmapContext.getNativeAbility();
        if (events != null && !events.isEmpty() && ability != null) {
            AmapGnssMeasurementsEvent last = events.get(events.size() - 1);
            ret = ability.get3DMA1(new GnssObservation(last.measurementList, last.clock), beginTime, satellites, sampleTime, location, time, ints, doubles);
        }
        DmaResult result = read(ret, time, ints, doubles);
        if (satellites != null) {
            result.satellites.addAll(satellites);
        }
        AppMethodBeat.o(74721);
        return result;
    }

    private static DmaResult read(int ret, long time, int[] ints, double[] doubles) {
        DmaResult result = new DmaResult();
        result.statusCodes[0] = ret;
        result.status = ret;
        if (ret < 0) {
            result.errorCodes = new int[]{ret};
            return result;
        }
        result.state = ints[1];
        result.mode = ints[2];
        result.flags[0] = ints[4];
        result.flags[1] = ints[3];
        result.satCount = ints[5];
        result.satelliteCount = ints[5];
        result.usedCount = ints[6];
        result.validCount = ints[7];
        result.signalCount = ints[8];
        result.speedConfidence = doubles[7];
        lastBias = Arrays.copyOfRange(doubles, 8, 14);
        if (ret == 1) {
            AmapLocation location = new AmapLocation("gps", 0, -999);
            location.setLatitude(doubles[0]);
            location.setLongitude(doubles[1]);
            location.setAltitude(doubles[2]);
            location.setAccuracy((float) doubles[3]);
            location.setSpeed((float) doubles[4]);
            location.setBearing((float) doubles[5]);
            location.setSpeedAccuracyMetersPerSecond((float) doubles[6]);
            location.setLocationUtcTime(time);
            location.setLocationTickTime(AmapContext.getPlatformStatus().getElapsedRealtime());
            result.location = location;
        }
        return result;
    }

    public static boolean isDrift(int[] flags) {
        return flags != null && flags.length > 1 && flags[1] == 1;
    }

    public static synchronized void updateFlagStats(int[] flags, boolean merge) {
        if (flags == null) {
            return;
        }
        for (int i = 0; i < Math.min(flags.length, flagCounts.length); i++) {
            flagCounts[i] += flags[i] == 1 ? 1 : 0;
        }
    }

    public static synchronized void updateStateStats(int state, boolean merge) {
        if (state >= 0 && state < stateCounts.length) {
            stateCounts[state]++;
        }
    }

    public static synchronized void handleErrorCodes(int[] errorCodes) {
        if (errorCodes != null && errorCodes.length > 0) {
            errorCount++;
            ALLog.d("gnss3dma", "errors:" + errorCount);
        }
    }

    /**
     * Errors other than "no solution" (-1) are worth a report.
     */
    public static boolean needsReport(int[] errorCodes) {
        if (errorCodes == null) {
            return false;
        }
        for (int code : errorCodes) {
            if (code < -1) {
                return true;
            }
        }
        return false;
    }
}
