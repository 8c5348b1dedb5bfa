/*
 * Holds one sensor sample: the nanosecond timestamp is truncated to milliseconds (1,234,567,890 ns
 * → 1234 ms), and the values array is copied, so later changes by the caller do not reach the
 * sample.
 */
package com.amap.location.gnss.algo.core;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TimedSample {
    public long timestampMs;
    public float[] values;

    public TimedSample(long timestampNano, float[] values) {
        AppMethodBeat.i(74803);
        this.timestampMs = (long) (timestampNano * 1e-6);
        this.values = values.clone();
        AppMethodBeat.o(74803);
    }
}
