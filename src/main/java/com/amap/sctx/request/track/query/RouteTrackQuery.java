package com.amap.sctx.request.track.query;

/**
 * 注释: 乘客端查询司机位置与路线的参数：订单、订单类型与状态、已有路线与路况的时间戳、刷新间隔、是否需要走过的轨迹
 */
public class RouteTrackQuery {
    private final String orderId;
    private final int orderType;
    private final String routeTime;
    private final String trafficTime;
    private final long refreshTime;
    private final boolean historyTrackNeeded;
    private final int orderState;
    private final String orderUpdateTime;
    private String userId;
    private long traceStartTime = 0L;

    public RouteTrackQuery(String orderId, int orderType, String routeTime, String trafficTime, long refreshTime,
                           boolean historyTrackNeeded, int orderState, String orderUpdateTime) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.routeTime = routeTime;
        this.trafficTime = trafficTime;
        this.refreshTime = refreshTime;
        this.historyTrackNeeded = historyTrackNeeded;
        this.orderState = orderState;
        this.orderUpdateTime = orderUpdateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getRouteTime() {
        return routeTime;
    }

    public String getTrafficTime() {
        return trafficTime;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public boolean isHistoryTrackNeeded() {
        return historyTrackNeeded;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 走过的轨迹的开始时间（毫秒），0 表示取路线数据里的开始时间
     */
    public long getTraceStartTime() {
        return traceStartTime;
    }
}
