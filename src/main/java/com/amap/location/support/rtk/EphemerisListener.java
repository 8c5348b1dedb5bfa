package com.amap.location.support.rtk;

/**
 * 星历文件更新：path 为文件路径，tag 为来源标记
 */
public abstract class EphemerisListener {

    public abstract void onChange(String path, String tag);
}
