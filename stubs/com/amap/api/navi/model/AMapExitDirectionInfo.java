package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapExitDirectionInfo (outside code): plain data the engine would fill. */
public class AMapExitDirectionInfo {
}
