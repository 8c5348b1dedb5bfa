package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AimLessModeCongestionInfo (outside code): plain data the engine would fill. */
public class AimLessModeCongestionInfo {
}
