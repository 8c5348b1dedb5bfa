package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's ManeuverInfo (outside code): only the members the app calls. */
public class ManeuverInfo {
}
