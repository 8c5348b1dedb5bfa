package com.amap.location.support.security;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

/**
 * 原生库提供的能力：编码、室内外判断、3DMA 与 RTK 解算
 */
public interface INativeAbility {

    int cd(int i);

    String ce(double d, int i);

    void destroy3DMA();

    long encMac(String mac);

    String gcl(int first, int second, int third);

    int get3DMA(GnssObservation observation, long time, int[] ints, double[] doubles);

    int get3DMA1(GnssObservation observation, long observationTime, List<AmapSatellite> satellites, long satelliteTime,
                 AmapLocation location, long locationTime, int[] ints, double[] doubles);

    void getIod(List<AmapSatellite> satellites, long time, int[] result);

    void getIodByRgm(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long time, double first, double second,
                     double third, int[] result);

    String gwl(String firstText, int firstInt, int secondInt, String secondText, int thirdInt);

    int init3DMA(String modelDir);

    int initIod(String modelDir, double[] params);

    int initState();

    void inset_iod_2_hmm(long time, int first, int second);

    int rtkNativeInit();

    void rtkNativeUnInit();

    int rtknchip(GnssObservation observation, long time, double[] firstDoubles, double[] secondDoubles, int[] ints,
                 double[] thirdDoubles, RtkSolM sol, LinkInfo linkInfo);

    String saos(String first, String second, String third);

    int sendChipGps(long firstLong, long secondLong, double firstDouble, double secondDouble, double thirdDouble,
                    float firstFloat, float secondFloat, float thirdFloat);

    int sendGnssStatus(List<AmapSatellite> satellites, long time);

    int setupRTKnav(String path);

    byte[] xxt(byte[] bytes, int i);

    String xxtAos(String first, String second, int i);
}
