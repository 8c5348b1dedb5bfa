package com.autonavi.ae.pos;

/** Stand-in for the navigation engine's LocParallelRoads (outside code): only the members the app calls. */
public class LocParallelRoads {
}
