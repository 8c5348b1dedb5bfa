package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's CoreNaviCongestionInfo (outside code): only the members the app calls. */
public class CoreNaviCongestionInfo {
}
