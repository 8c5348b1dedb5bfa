package com.autonavi.ae.pos;

/** Stand-in for the navigation engine's PosSignalDriveEvent (outside code): a driving event the engine detected. */
public class PosSignalDriveEvent {
    public int eventType;
}
