/*
 * Adapts INativeAbility onto the static methods of NativeCore: each override passes its arguments
 * straight through and returns the native result unchanged. Every call catches Throwable, so
 * Errors as well as exceptions are caught. It logs them under logTag and returns a fixed fallback
 * (0, 0L, null or -1), or returns normally for void methods. Each method brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o using its own id, and every exit path calls .o exactly once.
 * The IOD and chip-feed calls share the one static lock, while the 3DMA, RTK, string and byte
 * calls run unlocked.
 */
package com.amap.location.natives;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.autonavi.jni.location.security.NativeCore;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Forwards to NativeCore, logging any failure and returning a fallback value instead.
 */
public class NativeAbilityImpl implements INativeAbility {
    // Serializes the calls that share native IOD / chip state.
    private static Object lock;
    /**
     * Simple class name, used as the tag for every error this class logs.
     */
    private static final String logTag;

    static {
        // The static initializer is traced with its own AppMethodBeat id, like each method below.
        AppMethodBeat.i(83321);
        // Static, so one monitor covers every instance; a per-instance lock would not serialize
        // calls made through different instances.
        lock = new Object();
        logTag = NativeAbilityImpl.class.getSimpleName();
        AppMethodBeat.o(83321);
    }

    /**
     * Returns 0 when the native call throws, so a genuine native result of 0 cannot be told apart
     * from a failure.
     */
    @Override
    public int cd(int i) {
        AppMethodBeat.i(83294);
        try {
            int cd = NativeCore.cd(i);
            AppMethodBeat.o(83294);
            return cd;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83294);
            return 0;
        }
    }

    /**
     * Null means the native call threw, so callers must check for it before using the string.
     */
    @Override
    public String ce(double d, int i) {
        AppMethodBeat.i(83292);
        try {
            String ce = NativeCore.ce(d, i);
            AppMethodBeat.o(83292);
            return ce;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83292);
            return null;
        }
    }

    /**
     * Failures are only logged, so the caller gets no sign that teardown did not complete. This
     * call is not taken under lock.
     */
    @Override
    public void destroy3DMA() {
        AppMethodBeat.i(83317);
        try {
            NativeCore.destroy3DMA();
        } catch (Throwable th) {
            ALLog.e(logTag, th);
        }
        AppMethodBeat.o(83317);
    }

    /**
     * Falls back to 0L, which is indistinguishable from a native result of 0.
     */
    @Override
    public long encMac(String str) {
        AppMethodBeat.i(83297);
        try {
            long encMac = NativeCore.encMac(str);
            AppMethodBeat.o(83297);
            return encMac;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83297);
            return 0L;
        }
    }

    /**
     * Null on failure, as with the other String-returning calls here.
     */
    @Override
    public String gcl(int first, int second, int third) {
        AppMethodBeat.i(83303);
        try {
            String gcl = NativeCore.gcl(first, second, third);
            AppMethodBeat.o(83303);
            return gcl;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83303);
            return null;
        }
    }

    /**
     * The int and double arrays are handed to native code as they are. On failure 0 is returned,
     * and nothing here resets the arrays, so they keep whatever values they last held.
     */
    @Override
    public int get3DMA(GnssObservation gnssObservation, long j, int[] ints, double[] doubles) {
        AppMethodBeat.i(83318);
        try {
            int i = NativeCore.get3DMA(gnssObservation, j, ints, doubles);
            AppMethodBeat.o(83318);
            return i;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83318);
            return 0;
        }
    }

    /**
     * Each long follows the object it is passed beside and goes through unchanged. The fallback of
     * 0 matches get3DMA.
     */
    @Override
    public int get3DMA1(GnssObservation gnssObservation, long observationValue, List<AmapSatellite> list, long satelliteValue, AmapLocation amapLocation, long locationValue, int[] ints, double[] doubles) {
        AppMethodBeat.i(83320);
        try {
            int i = NativeCore.get3DMA1(gnssObservation, observationValue, list, satelliteValue, amapLocation, locationValue, ints, doubles);
            AppMethodBeat.o(83320);
            return i;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83320);
            return 0;
        }
    }

    /**
     * Void, so any output can only come back through the ints array or the list. Holding lock
     * keeps this from overlapping with getIodByRgm, initIod, inset_iod_2_hmm and the two send
     * calls.
     */
    @Override
    public void getIod(List<AmapSatellite> list, long j, int[] ints) {
        AppMethodBeat.i(83313);
        synchronized (lock) {
            try {
                NativeCore.getIod(list, j, ints);
            } catch (Throwable th) {
                ALLog.e(logTag, th);
            }
        }
        AppMethodBeat.o(83313);
    }

    /**
     * Shares lock with getIod, so measurement-based and satellite-based IOD updates never run at
     * the same time; errors are only logged.
     */
    @Override
    public void getIodByRgm(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock, long j, double first, double second, double third, int[] ints) {
        AppMethodBeat.i(83314);
        synchronized (lock) {
            try {
                NativeCore.getIodByRgm(list, amapGnssClock, j, first, second, third, ints);
            } catch (Throwable th) {
                ALLog.e(logTag, th);
            }
        }
        AppMethodBeat.o(83314);
    }

    /**
     * Null on failure.
     */
    @Override
    public String gwl(String firstText, int firstInt, int secondInt, String secondText, int thirdInt) {
        AppMethodBeat.i(83302);
        try {
            String gwl = NativeCore.gwl(firstText, firstInt, secondInt, secondText, thirdInt);
            AppMethodBeat.o(83302);
            return gwl;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83302);
            return null;
        }
    }

    /**
     * Falls back to -1, whereas initState and rtkNativeInit fall back to 0, so callers must know
     * which sentinel each init call uses.
     */
    @Override
    public int init3DMA(String str) {
        AppMethodBeat.i(83316);
        try {
            int init3DMA = NativeCore.init3DMA(str);
            AppMethodBeat.o(83316);
            return init3DMA;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83316);
            return -1;
        }
    }

    /**
     * The result is held in a local so that on success the lock is released before AppMethodBeat.o
     * runs. On failure, .o and the return of -1 happen inside the synchronized block, and the JVM
     * still releases the monitor on that return.
     */
    @Override
    public int initIod(String str, double[] doubles) {
        AppMethodBeat.i(83312);
        int initIod;
        synchronized (lock) {
            try {
                initIod = NativeCore.initIod(str, doubles);
            } catch (Throwable th) {
                ALLog.e(logTag, th);
                AppMethodBeat.o(83312);
                return -1;
            }
        }
        AppMethodBeat.o(83312);
        return initIod;
    }

    /**
     * Falls back to 0 on failure.
     */
    @Override
    public int initState() {
        AppMethodBeat.i(83307);
        try {
            int initState = NativeCore.initState();
            AppMethodBeat.o(83307);
            return initState;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83307);
            return 0;
        }
    }

    /**
     * Taken under lock with the other IOD calls; a failure is logged and otherwise ignored.
     */
    @Override
    public void inset_iod_2_hmm(long j, int first, int second) {
        AppMethodBeat.i(83315);
        synchronized (lock) {
            try {
                NativeCore.inset_iod_2_hmm(j, first, second);
            } catch (Throwable th) {
                ALLog.e(logTag, th);
            }
        }
        AppMethodBeat.o(83315);
    }

    /**
     * Falls back to 0. Like the other RTK calls it runs without lock, so it can overlap with the
     * IOD and chip calls.
     */
    @Override
    public int rtkNativeInit() {
        AppMethodBeat.i(83305);
        try {
            int rtkNativeInit = NativeCore.rtkNativeInit();
            AppMethodBeat.o(83305);
            return rtkNativeInit;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83305);
            return 0;
        }
    }

    /**
     * Errors are only logged, so a failed uninit still returns normally.
     */
    @Override
    public void rtkNativeUnInit() {
        AppMethodBeat.i(83306);
        try {
            NativeCore.rtkNativeUnInit();
        } catch (Throwable th) {
            ALLog.e(logTag, th);
        }
        AppMethodBeat.o(83306);
    }

    /**
     * The three double arrays, the int array, RtkSolM and LinkInfo are all passed by reference to
     * native code. The fallback is 0, and nothing here clears those objects when the call fails.
     */
    @Override
    public int rtknchip(GnssObservation gnssObservation, long j, double[] firstDoubles, double[] secondDoubles, int[] ints, double[] thirdDoubles, RtkSolM rtkSolM, LinkInfo linkInfo) {
        AppMethodBeat.i(83309);
        try {
            int rtknchip = NativeCore.rtknchip(gnssObservation, j, firstDoubles, secondDoubles, ints, thirdDoubles, rtkSolM, linkInfo);
            AppMethodBeat.o(83309);
            return rtknchip;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83309);
            return 0;
        }
    }

    /**
     * Null on failure.
     */
    @Override
    public String saos(String first, String second, String third) {
        AppMethodBeat.i(83295);
        try {
            String saos = NativeCore.saos(first, second, third);
            AppMethodBeat.o(83295);
            return saos;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83295);
            return null;
        }
    }

    /**
     * Uses the same local-then-return pattern as initIod, returning -1 from inside the lock if the
     * native call throws.
     */
    @Override
    public int sendChipGps(long firstLong, long secondLong, double firstDouble, double secondDouble, double thirdDouble, float firstFloat, float secondFloat, float thirdFloat) {
        AppMethodBeat.i(83310);
        int sendChipGps;
        synchronized (lock) {
            try {
                sendChipGps = NativeCore.sendChipGps(firstLong, secondLong, firstDouble, secondDouble, thirdDouble, firstFloat, secondFloat, thirdFloat);
            } catch (Throwable th) {
                ALLog.e(logTag, th);
                AppMethodBeat.o(83310);
                return -1;
            }
        }
        AppMethodBeat.o(83310);
        return sendChipGps;
    }

    /**
     * Serialized with the IOD calls through lock; -1 signals a failure.
     */
    @Override
    public int sendGnssStatus(List<AmapSatellite> list, long j) {
        AppMethodBeat.i(83311);
        int sendGnssStatus;
        synchronized (lock) {
            try {
                sendGnssStatus = NativeCore.sendGnssStatus(list, j);
            } catch (Throwable th) {
                ALLog.e(logTag, th);
                AppMethodBeat.o(83311);
                return -1;
            }
        }
        AppMethodBeat.o(83311);
        return sendGnssStatus;
    }

    /**
     * Falls back to 0 on failure, unlike init3DMA's -1.
     */
    @Override
    public int setupRTKnav(String str) {
        AppMethodBeat.i(83308);
        try {
            int result = NativeCore.setupRTKnav(str);
            AppMethodBeat.o(83308);
            return result;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83308);
            return 0;
        }
    }

    /**
     * The byte array is passed to native code as it is, with no copy made here. The result is null
     * if the call throws.
     */
    @Override
    public byte[] xxt(byte[] bytes, int i) {
        AppMethodBeat.i(83299);
        try {
            byte[] xxt = NativeCore.xxt(bytes, i);
            AppMethodBeat.o(83299);
            return xxt;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83299);
            return null;
        }
    }

    /**
     * Null on failure, as with the other string calls.
     */
    @Override
    public String xxtAos(String first, String second, int i) {
        AppMethodBeat.i(83300);
        try {
            String xxtAos = NativeCore.xxtAos(first, second, i);
            AppMethodBeat.o(83300);
            return xxtAos;
        } catch (Throwable th) {
            ALLog.e(logTag, th);
            AppMethodBeat.o(83300);
            return null;
        }
    }
}
