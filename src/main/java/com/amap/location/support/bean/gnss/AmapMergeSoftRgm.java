package com.amap.location.support.bean.gnss;

import java.io.Serializable;

/**
 * 软件合成观测量，由 3DMA 算法核心给出：data[0] 为卫星数，其后每颗卫星依次排列。没有数据时无效
 */
public class AmapMergeSoftRgm implements Serializable {

    public boolean valid;
    public int satNum;
    public double[] data;

    public AmapMergeSoftRgm(double[] softRgmData) {
        if (softRgmData != null && softRgmData.length > 0) {
            data = softRgmData.clone();
            satNum = (int) softRgmData[0];
            valid = true;
        }
    }
}
