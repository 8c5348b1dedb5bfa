/*
 * Wraps a value with its creation time, taken in the constructor as wall-clock and
 * elapsed-realtime milliseconds from the platform status.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;

/**
 * 带创建时间的值包装类
 *
 */
public final class TimedValue<T> {
    public T value;

    public long wallTimeMs;

    public long elapsedMs;

    public TimedValue() {
        wallTimeMs = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        elapsedMs = AmapContext.getPlatformStatus().getElapsedRealtime();
    }
}
