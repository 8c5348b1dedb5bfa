package com.amap.api.navi.model;

/** Stand-in for the navi SDK's InnerNaviInfo (outside code): the remaining distance and time of one route, as a NaviInfo. */
public class InnerNaviInfo extends NaviInfo {
}
