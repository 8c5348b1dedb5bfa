package com.amap.sctx;

/**
 * 注释: 供选择的一条路线：路线ID、长度（米）、预计时间（秒）以及是否为当前选中路线
 */
public class NaviPathInfo {
    public String routeId;
    public int distance;
    public long time;
    public boolean selected;

    public NaviPathInfo(String routeId, int distance, long time, boolean selected) {
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
        this.selected = selected;
    }
}
