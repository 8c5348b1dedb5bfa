package com.autonavi.ae.eyrie;

/** Stand-in for the navigation engine's ResourceWrapper (outside code): resource bytes handed to the engine. */
public class ResourceWrapper {
    public byte[] data;
}
