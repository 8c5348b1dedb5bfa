package com.amap.api.navi.core.network;

/** Stand-in for the navi SDK's parsed route-response extra (outside code). */
public class g {
    private final byte[] data;

    public g(byte[] data) {
        this.data = data;
    }

    public byte[] a() {
        return data;
    }
}
