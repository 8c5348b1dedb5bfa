package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's CrossImageInfo (outside code): only the members the app calls. */
public class CrossImageInfo {
}
