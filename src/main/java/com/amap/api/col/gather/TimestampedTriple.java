package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;

/**
 * 带双重时间戳的三元组容器
 *
 * <p>在对象构造时自动记录两种时间戳：
 * <ul>
 *   <li>{@code wallTimeMillis} — 墙钟时间（epoch ms），由平台状态提供</li>
 *   <li>{@code elapsedRealtimeMillis} — 系统开机后经过的毫秒数（含 sleep），
 *       单调递增，适合计算两个采样点之间的时间差</li>
 * </ul>
 *
 * @param <T1> 第一个值的类型
 * @param <T2> 第二个值的类型
 * @param <T3> 第三个值的类型
 */
public final class TimestampedTriple<T1, T2, T3> {

    /** 墙钟时间（epoch ms） */
    public long wallTimeMillis;

    /**
     * 系统开机后经过的毫秒数（含 sleep 时间，单调递增）。
     */
    public long elapsedRealtimeMillis;

    public T1 first;
    public T2 second;
    public T3 third;

    /** 在构造时自动填入当前双重时间戳，值字段由调用方后续赋入 */
    public TimestampedTriple() {
        // Both stamps are taken only at construction. first, second and third stay null until the
        // caller assigns them.
        this.wallTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        this.elapsedRealtimeMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
    }
}
