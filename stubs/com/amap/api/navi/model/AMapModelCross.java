package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapModelCross (outside code): plain data the engine would fill. */
public class AMapModelCross {
    private byte[] picBuf1;

    public byte[] getPicBuf1() {
        return picBuf1;
    }

    public void setPicBuf1(byte[] picBuf1) {
        this.picBuf1 = picBuf1;
    }
}
