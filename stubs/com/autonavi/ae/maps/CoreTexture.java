package com.autonavi.ae.maps;

/** Stand-in for the navigation engine's CoreTexture (outside code): an image the engine holds. */
public class CoreTexture {
    public byte[] data;
    public int width;
    public int height;
}
