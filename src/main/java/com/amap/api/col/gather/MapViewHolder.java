package com.amap.api.col.gather;

import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieManager;

/**
 * 持有导航引擎的渲染管理器，供导航视图取用
 */
public final class MapViewHolder {

    private static final MapViewHolder instance = new MapViewHolder();

    private volatile AMapNaviCoreEyrieManager eyrieManager;

    private MapViewHolder() {
    }

    public static MapViewHolder getInstance() {
        return instance;
    }

    public void setEyrieManager(AMapNaviCoreEyrieManager eyrieManager) {
        this.eyrieManager = eyrieManager;
    }
}
