package com.amap.sctx.log;

/**
 * 注释: 日志所属的订单上下文（订单ID与订单状态）
 */
public final class LogContext {
    public final String orderId;
    public final int status;

    public LogContext(String orderId, int status) {
        this.orderId = orderId;
        this.status = status;
    }

    @Override
    public String toString() {
        return "orderId:" + orderId + ", status:" + status;
    }
}
