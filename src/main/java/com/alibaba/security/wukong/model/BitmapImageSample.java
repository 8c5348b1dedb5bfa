package com.alibaba.security.wukong.model;

import android.graphics.Bitmap;

/**
 * 一张图片
 */
public class BitmapImageSample extends CCRCRiskSample {

    public final Bitmap data;

    public BitmapImageSample(String sampleID, Bitmap data) {
        super(sampleID);
        this.data = data;
    }

    public Bitmap getData() {
        return data;
    }
}
