package com.amap.api.navi;

/** Stand-in for the navi SDK's AmapRouteActivity (outside code): only the members the app calls. */
public class AmapRouteActivity extends android.app.Activity {
}
