package com.amap.api.navi.model;

/** Stand-in for the navi SDK's NaviPath (outside code): only the members the app calls. */
public class NaviPath {
}
