package com.autonavi.amap.navicore.eyrie;

/**
 * Stand-in for the navigation engine's eyrie (navigation rendering) manager (outside code). There
 * is no native engine: it maps no resource ids to images and has nothing to free.
 */
public class AMapNaviCoreEyrieManager {
    public AMapNaviCoreEyrieManager(String resourcePath) {
    }

    /** JSON object of resource id to image name; empty without the engine. */
    public String getResourceIdImageJson() {
        return "{}";
    }

    public void nativeDestroy() {
    }
}
