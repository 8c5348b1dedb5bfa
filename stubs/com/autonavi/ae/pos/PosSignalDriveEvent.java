package com.autonavi.ae.pos;

/** Stand-in for the navigation engine's PosSignalDriveEvent (outside code): only the members the app calls. */
public class PosSignalDriveEvent {
}
