/*
 * Turns irregular six-value sensor readings into readings on a fixed grid of 40,000,000-unit steps
 * by linear interpolation between two held points. addSample keeps the latest reading before the
 * next grid point in before and the first reading at or past it in after. It then emits every grid
 * point up to after through the listener and shifts after into before.
 */
package com.amap.location.fusion.b;

/**
 * 插值器
 */
public class SensorInterpolator {
    private final static int sampleSize = 6;
    private final static long sampleInterval = 40000000L;
    private final Segment before;
    private final Segment after;
    private final InterpolationListener listener;
    /**
     * Next grid point to emit; -1 until the first sample aligns it.
     */
    private long nextBoundary;
    public float[] output;

    public SensorInterpolator(InterpolationListener listener) {
        this.nextBoundary = -1;
        this.output = new float[sampleSize];
        this.listener = listener;

        before = new Segment();
        after = new Segment();
    }

    public void addSample(long timestamp, float[] values) {
        // 初始化时间戳
        if (nextBoundary < 0) {
            // The first sample always lands in before: t=100,000,000 gives a boundary of
            // 120,000,000, which lies after it.
            alignBoundary(timestamp);
        }

        // 采样
        if (timestamp < nextBoundary) {
            before.set(timestamp, values);
        } else {
            after.set(timestamp, values);
        }

        // 处理采样点断连
        if (after.timestamp > 0 && before.timestamp > 0 && after.timestamp - before.timestamp > sampleInterval * 5) {
            before.copyFrom(after);
            after.copyFrom(null);
            // 重新对齐一下时间戳
            alignBoundary(timestamp);
        }

        // 进行插值&输出
        if (after.timestamp > 0 && before.timestamp > 0) {
            long span = after.timestamp - before.timestamp;
            long timestamp1 = nextBoundary;
            while (timestamp1 <= after.timestamp) {
                for (int i = 0; i < sampleSize; i++) {
                    // Example: before at 100,000,000 and after at 130,000,000 put grid point
                    // 120,000,000 two thirds of the way from before's values to after's.
                    output[i] = before.values[i] + (after.values[i] - before.values[i]) * (float) ((double) (timestamp1 - before.timestamp) / (double) span);
                }
                if (listener != null) {
                    // output is one shared array, overwritten on every callback.
                    listener.onInterpolated(timestamp1, output);
                }
                nextBoundary = timestamp1;
                timestamp1 += sampleInterval;
            }

            // 数据往前移动一格
            before.copyFrom(after);
            after.copyFrom(null);
            // Moves one step past the last emitted point so that point is not emitted again.
            nextBoundary += sampleInterval;
        }
    }

    private void alignBoundary(long timestamp) {
        // An exact multiple moves one whole interval ahead; otherwise the timestamp is rounded up
        // to the next multiple.
        if (timestamp % sampleInterval == 0) {
            nextBoundary = timestamp + sampleInterval;
        } else {
            nextBoundary = (long) Math.ceil((double) timestamp / (double) sampleInterval) * sampleInterval;
        }
    }

    public static interface InterpolationListener {
        void onInterpolated(long timestamp, float[] values);
    }

    public static class Segment {
        public long timestamp;
        public float[] values;

        public Segment() {
            values = new float[sampleSize];
        }

        public void copyFrom(Segment src) {
            if (src != null) {
                set(src.timestamp, src.values);
            } else {
                // Timestamp 0 marks an empty segment; addSample interpolates only when both
                // segments are non-zero.
                timestamp = 0;
            }
        }

        public void set(long timestamp, float[] values) {
            this.timestamp = timestamp;
            // Arrays longer than six are not copied, but the timestamp still changes.
            if (values.length <= this.values.length) {
                System.arraycopy(values, 0, this.values, 0, values.length);
            }
        }
    }
}
