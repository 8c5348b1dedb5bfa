package com.amap.api.navi;

/** Stand-in for the navi SDK's AmapNaviType (outside code): only the members the app calls. */
public enum AmapNaviType {
    DRIVER
}
