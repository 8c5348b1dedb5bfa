package com.amap.api.navi.model.search;

/** Stand-in for the navi SDK's PoiItem (outside code): only the members the app calls. */
public class PoiItem {
}
