package com.amap.sctx.driver.forbidparkingarea;

/**
 * 注释: 禁停区域变化的回调，areaCount 为当前显示的禁停区域数
 */
public interface ForbidParkingAreaListener {
    void onForbidParkingAreaChanged(int areaCount);
}
