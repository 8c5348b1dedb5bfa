package com.amap.api.col.gather;

/**
 * 轨迹日志的写入器（TraceUtil 持有，当前不输出）
 */
public final class rr {
}
