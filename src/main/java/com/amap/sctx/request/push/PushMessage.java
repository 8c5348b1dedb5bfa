package com.amap.sctx.request.push;

/**
 * 注释: 收到的一条推送：业务ID（如 0_1 司机位置、0_2 路线更新、dt_selectpath 选路结果、dt_alert 提醒、dt_applog 日志）与已解析的内容
 */
public class PushMessage {
    private final String serviceId;
    private final Object data;

    public PushMessage(String serviceId, Object data) {
        this.serviceId = serviceId;
        this.data = data;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Object getData() {
        return data;
    }
}
