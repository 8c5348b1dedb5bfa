package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapLaneInfo (outside code): only the members the app calls. */
public class AMapLaneInfo {
}
