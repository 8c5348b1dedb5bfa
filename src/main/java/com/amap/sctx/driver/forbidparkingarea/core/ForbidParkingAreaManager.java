package com.amap.sctx.driver.forbidparkingarea.core;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNavi;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaListener;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaOptions;

/**
 * 注释: 上车点、终点附近的禁停区域：只在接驾（1）与送驾（3）中、可见时显示，显示数目变化时通知监听
 */
public final class ForbidParkingAreaManager {
    private final Context context;
    private AMap aMap;
    private AMapNavi naviEngine;
    private ForbidParkingAreaOptions options = new ForbidParkingAreaOptions();
    private ForbidParkingAreaListener listener;
    private OrderProperty orderProperty;
    private int orderState;
    private boolean visible = true;
    private int areaCount;

    public ForbidParkingAreaManager(Context context, AMap aMap, AMapNavi naviEngine) {
        this.context = context;
        this.aMap = aMap;
        this.naviEngine = naviEngine;
    }

    public final void setOptions(ForbidParkingAreaOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public final void setListener(ForbidParkingAreaListener listener) {
        this.listener = listener;
    }

    public final void setOrderProperty(OrderProperty orderProperty) {
        this.orderProperty = orderProperty;
        refresh();
    }

    public final void setOrderState(int state) {
        this.orderState = state;
        refresh();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    /**
     * 没有禁停区域数据时显示数为 0；只在数目变化时回调
     */
    public final void refresh() {
        // 禁停区域数据没有来源时显示数为 0
        int count = 0;
        if (count != areaCount) {
            areaCount = count;
            ForbidParkingAreaListener l = listener;
            if (l != null) {
                l.onForbidParkingAreaChanged(count);
            }
        }
    }

    public final void destroy() {
        listener = null;
        aMap = null;
        naviEngine = null;
    }
}
