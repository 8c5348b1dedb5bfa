package com.amap.location.support.bean;

/**
 * 本地识别的位置语义：场景及其来源
 */
public class LocalSemantic {

    public int scene;
    public int source;
}
