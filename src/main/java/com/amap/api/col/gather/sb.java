package com.amap.api.col.gather;

/**
 * 一条待上报的日志记录
 */
public final class sb {

    /** 记录类型：信息 */
    public static final int TYPE_INFO = 1;
    /** 记录类型：错误 */
    public static final int TYPE_ERROR = 2;

    public final int type;
    public final String deviceId;
    public final String content;
    public final long time;

    private sb(int type, String deviceId, String content) {
        this.type = type;
        this.deviceId = deviceId;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    /** 信息记录 */
    public static sb a(String deviceId, String content) {
        return new sb(TYPE_INFO, deviceId, content);
    }

    /** 错误记录 */
    public static sb b(String deviceId, String content) {
        return new sb(TYPE_ERROR, deviceId, content);
    }
}
