package com.autonavi.ae.pos;

/** Stand-in for the navigation engine's PosSignalDriveComfort (outside code): the engine's driving-comfort score. */
public class PosSignalDriveComfort {
    public int statusComfortIndex;
}
