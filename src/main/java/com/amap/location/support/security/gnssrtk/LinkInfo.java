package com.amap.location.support.security.gnssrtk;

/**
 * 原生 RTK 解算时的链路信息
 */
public class LinkInfo {
}
