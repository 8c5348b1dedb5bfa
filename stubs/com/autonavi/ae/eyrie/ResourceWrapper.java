package com.autonavi.ae.eyrie;

/** Stand-in for the navigation engine's ResourceWrapper (outside code): only the members the app calls. */
public class ResourceWrapper {
}
