package com.autonavi.ae.eyrie;

/** Stand-in for the navigation engine's TextureWrapper (outside code): only the members the app calls. */
public class TextureWrapper {
}
