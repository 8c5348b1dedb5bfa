package com.amap.api.col.gather;

import android.view.View;

/**
 * 默认导航界面使用的地图视图
 */
public final class mp {

    private static final mp instance = new mp();
    private volatile View mapView;

    private mp() {
    }

    public static mp a() {
        return instance;
    }

    public final void a(View mapView) {
        this.mapView = mapView;
    }
}
