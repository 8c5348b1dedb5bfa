package com.autonavi.ae.svg;

/** Stand-in for the navigation engine's SVG (outside code): only the members the app calls. */
public class SVG {
}
