package com.amap.api.navi;

/** Stand-in for the navi SDK's AMapNaviViewOptions (outside code): only the members the app calls. */
public class AMapNaviViewOptions {
}
