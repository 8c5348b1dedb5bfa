package com.amap.location.support.security.gnssrtk;

/**
 * 交给原生解算的一个历元的观测数据
 */
public class GnssObservation {
}
