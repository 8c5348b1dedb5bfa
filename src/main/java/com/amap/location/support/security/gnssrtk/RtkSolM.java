package com.amap.location.support.security.gnssrtk;

/**
 * RTK 解算结果：speed 为位置与速度（[0..2] ECEF 位置，[3..5] 速度），dtr 为各系统接收机钟差（s）
 */
public class RtkSolM {

    public double[] speed = new double[6];

    public double[] dtr = new double[6];
}
