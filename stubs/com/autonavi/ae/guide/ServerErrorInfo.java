package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's ServerErrorInfo (outside code): only the members the app calls. */
public class ServerErrorInfo {
}
