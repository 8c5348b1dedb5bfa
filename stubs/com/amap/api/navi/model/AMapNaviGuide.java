package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNaviGuide (outside code): plain data the engine would fill. */
public class AMapNaviGuide {
}
