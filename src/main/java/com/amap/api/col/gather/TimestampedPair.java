/*
 * Holds two values of any types together with the wall-clock and elapsed-realtime milliseconds
 * read from the platform status when the pair is constructed. first and second start null.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 带有时间戳的、包含两个不同类型元素的对
 */
public final class TimestampedPair<T1, T2> {
    public T1 first;
    public T2 second;
    public long wallTimeMillis;
    public long elapsedMillis;

    public TimestampedPair() {
        AppMethodBeat.i(70503);
        wallTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        elapsedMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
        AppMethodBeat.o(70503);
    }
}
