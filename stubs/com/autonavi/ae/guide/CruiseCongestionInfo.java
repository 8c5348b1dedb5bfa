package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's CruiseCongestionInfo (outside code): only the members the app calls. */
public class CruiseCongestionInfo {
}
