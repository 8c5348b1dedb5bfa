package com.amap.sctx.core.mapregion;

/**
 * 注释: 地图显示范围的计算方式，由 MapRegionFactory 按场景生成。RouteOverlay 计算范围时：
 * enabled 纳入车辆位置，levelType 纳入车辆前方的剩余路线，fullScreenType 纳入终点，disableOnBase 纳入起点，
 * autoLevel 纳入乘客位置
 */
public class MapRegionInfo {
    /**
     * 参与计算显示范围
     */
    public boolean enabled = false;
    /**
     * 按层级计算
     */
    public boolean levelType = false;
    /**
     * 按全屏计算
     */
    public boolean fullScreenType = false;
    /**
     * 不以基础范围为准
     */
    public boolean disableOnBase = false;
    /**
     * 自动调整地图层级
     */
    public boolean autoLevel = true;
}
