/*
 * Stand-in for the location SDK's native library binding NativeCore (outside code, not fetched):
 * encoding, indoor/outdoor discern, 3DMA and RTK solvers. No native library is present, so every
 * call reports failure (-1, 0 or null) and computes nothing.
 */
package com.autonavi.jni.location.security;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

public final class NativeCore {

    private NativeCore() {
    }

    public static int cd(int i) {
        return -1;
    }

    public static String ce(double d, int i) {
        return null;
    }

    public static void destroy3DMA() {
    }

    public static long encMac(String mac) {
        return 0L;
    }

    public static String gcl(int first, int second, int third) {
        return null;
    }

    public static int get3DMA(GnssObservation observation, long time, int[] ints, double[] doubles) {
        return -1;
    }

    public static int get3DMA1(GnssObservation observation, long observationTime, List<AmapSatellite> satellites, long satelliteTime, AmapLocation location, long locationTime, int[] ints, double[] doubles) {
        return -1;
    }

    public static void getIod(List<AmapSatellite> satellites, long time, int[] result) {
    }

    public static void getIodByRgm(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long time, double first, double second, double third, int[] result) {
    }

    public static String gwl(String firstText, int firstInt, int secondInt, String secondText, int thirdInt) {
        return null;
    }

    public static int init3DMA(String modelDir) {
        return -1;
    }

    public static int initIod(String modelDir, double[] params) {
        return -1;
    }

    public static int initState() {
        return -1;
    }

    public static void inset_iod_2_hmm(long time, int first, int second) {
    }

    public static int rtkNativeInit() {
        return -1;
    }

    public static void rtkNativeUnInit() {
    }

    public static int rtknchip(GnssObservation observation, long time, double[] firstDoubles, double[] secondDoubles, int[] ints, double[] thirdDoubles, RtkSolM sol, LinkInfo linkInfo) {
        return -1;
    }

    public static String saos(String first, String second, String third) {
        return null;
    }

    public static int sendChipGps(long firstLong, long secondLong, double firstDouble, double secondDouble, double thirdDouble, float firstFloat, float secondFloat, float thirdFloat) {
        return -1;
    }

    public static int sendGnssStatus(List<AmapSatellite> satellites, long time) {
        return -1;
    }

    public static int setupRTKnav(String path) {
        return -1;
    }

    public static byte[] xxt(byte[] bytes, int i) {
        return null;
    }

    public static String xxtAos(String first, String second, int i) {
        return null;
    }
}
