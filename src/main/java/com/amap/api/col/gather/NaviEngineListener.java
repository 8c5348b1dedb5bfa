package com.amap.api.col.gather;

/**
 * 导航引擎事件的回调
 */
public interface NaviEngineListener {
}
