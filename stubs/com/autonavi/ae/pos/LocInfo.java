package com.autonavi.ae.pos;

/** Stand-in for the navigation engine's LocInfo (outside code): only the members the app calls. */
public class LocInfo {
}
