package com.amap.sctx;

/**
 * 注释: 算路设置：是否启用业务场景、是否避开轮渡、是否关闭终点调度，以及路线使用方类型
 */
public class RouteConfig {
    private boolean enableBizScene = false;
    private boolean disableFerry = false;
    private boolean disableEndDispatch = false;
    private int routeUserType = 0;

    public boolean isEnableBizScene() {
        return enableBizScene;
    }

    public boolean isDisableFerry() {
        return disableFerry;
    }

    public void setDisableFerry(boolean disableFerry) {
        this.disableFerry = disableFerry;
    }

    public boolean isDisableEndDispatch() {
        return disableEndDispatch;
    }

    public void setDisableEndDispatch(boolean disableEndDispatch) {
        this.disableEndDispatch = disableEndDispatch;
    }

    public int getRouteUserType() {
        return routeUserType;
    }

    public void setRouteUserType(int routeUserType) {
        this.routeUserType = routeUserType;
    }
}
