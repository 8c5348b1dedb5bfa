package com.autonavi.ae.eyrie;

/** Stand-in for the navigation engine's TextureWrapper (outside code): a texture handed to the engine. */
public class TextureWrapper {
    public int width;
    public int height;
    public byte[] data;
    public float scale;
    /** 0 PNG bytes, 4 raw ARGB pixels. */
    public int type;
}
