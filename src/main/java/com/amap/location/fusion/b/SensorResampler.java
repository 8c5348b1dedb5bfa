/*
 * Averages irregular six-value sensor readings over consecutive 40,000,000-unit windows and emits
 * one value at each window end through the listener. addSample buffers readings as pooled Sample
 * objects. Once a reading lies past the pending window end, resampleWindow integrates the linear
 * interpolation between neighbouring readings over that window and divides by the time covered.
 * Samples no longer needed go back to a small BufferPool for reuse.
 */
package com.amap.location.fusion.b;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 重采样器
 */
public class SensorResampler {
    private final static int sampleSize = 6;  // 每个样本的数据个数
    private final static long sampleInterval = 40000000L;  // 重采样间隔
    /**
     * Kept in arrival order; resampling expects timestamps to increase along it.
     */
    private LinkedList<Sample> samples;
    public BufferPool pool;
    public float[] output;
    /**
     * End of the next window to emit; -1 until the first sample sets it.
     */
    private long nextBoundary;
    private ResampleListener listener;

    public SensorResampler(ResampleListener listener) {
        samples = new LinkedList<>();
        pool = new BufferPool();
        nextBoundary = -1;
        output = new float[sampleSize];
        this.listener = listener;
    }

    public void clear() {
        samples.clear();
        nextBoundary = -1;
    }

    public void addSample(long timestamp, float[] values) {
        // 处理采样点断连
        if (samples.size() > 0) {
            Sample last = samples.getLast();
            // A gap of more than five intervals drops the buffered samples, and alignment restarts
            // from this reading.
            if (timestamp - last.timestamp > 5 * sampleInterval) {
                clear();
            }
        }
        // 缓存过多，把多余的销毁
        if (samples.size() > 500) {
            samples.removeFirst();
            if (samples.getFirst().timestamp > nextBoundary) {
                alignNextBoundary(samples.getFirst().timestamp);
            }
        }
        // 缓存
        Sample sample = pool.obtain();
        // The pooled sample is overwritten in place, so no array is allocated per reading.
        sample.set(timestamp, values);
        samples.add(sample);
        // 初始化时间戳
        if (nextBoundary < 0) {
            alignNextBoundary(timestamp);
        }
        // 进行重采样
        while (samples.size() >= 2 && samples.getLast().timestamp > nextBoundary) {
            resampleWindow(nextBoundary - sampleInterval, nextBoundary);
            nextBoundary += sampleInterval;
        }
    }

    /**
     * Example in units of 1,000,000: a first sample at 10 sets the end to 40. After 30 and 50
     * arrive, window [0, 40] weighs pair 10-30 by 20 and pair 30-50, clipped to 30-40, by 10, 30
     * in total; sample 10 is then removed and the next end is 80.
     */
    private void resampleWindow(long windowStart, long windowEnd) {
        // 重置输出
        for (int i = 0; i < sampleSize; i++) {
            output[i] = 0;
        }
        // 生成数据
        int usedIndex = -1;
        long lastWeight = 0;
        for (int i = 1; i < samples.size(); i++) {
            Sample last = samples.get(i - 1);
            Sample curr = samples.get(i);
            long duration = curr.timestamp - last.timestamp;
            // Only pairs that move forward in time and overlap the window count; duration > 0 also
            // avoids dividing by zero.
            if (duration > 0 && curr.timestamp > windowStart && last.timestamp < windowEnd) {
                long start = Math.max(last.timestamp, windowStart);
                long end = Math.min(curr.timestamp, windowEnd);
                long step = end - start;
                lastWeight += step;
                for (int k = 0; k < sampleSize; k++) {
                    // 进行数据简单的线性处理
                    float diff = curr.values[k] - last.values[k];
                    // The value at the overlap's midpoint times its length is the exact integral
                    // of the straight segment, so dividing the sum by lastWeight gives the
                    // time-weighted mean.
                    double calc = last.values[k] + diff / duration * (0.5 * step + start - last.timestamp);
                    output[k] += calc * step;
                }
                usedIndex = i;
            }
        }
        // 回调
        if (listener != null && lastWeight != 0) {
            for (int i = 0; i < sampleSize; i++) {
                output[i] /= lastWeight;
            }
            listener.onResampled(windowEnd, output);
        }
        // 移出多余数据
        for (int i = 0; i < usedIndex - 1; i++) {
            if (samples.size() > 0) {
                pool.recycle(samples.removeFirst());
            }
        }
    }

    private void alignNextBoundary(long timestamp) {
        if (timestamp % sampleInterval == 0) {
            nextBoundary = timestamp + sampleInterval;
        } else {
            nextBoundary = (long) Math.ceil((double) timestamp / (double) sampleInterval) * sampleInterval;
        }
    }

    public static interface ResampleListener {
        void onResampled(long timestamp, float[] values);
    }

    public static class Sample {
        public long timestamp;  // 时间戳，传感器采集时的时间戳
        public float[] values;  // 数据，可以是三轴加速度，可以是三轴陀螺仪

        public Sample() {
            values = new float[sampleSize];
        }

        public void set(long timestamp, float[] values) {
            this.timestamp = timestamp;
            if (values.length <= this.values.length) {
                System.arraycopy(values, 0, this.values, 0, values.length);
            }
        }
    }

    public static class BufferPool {
        private Queue<Sample> free;

        public BufferPool() {
            free = new LinkedList<>();
            float[] zeros = new float[sampleSize];
            // Pre-fills ten zeroed samples so the first readings need no allocation.
            for (int i = 0; i < 10; i++) {
                Sample sample = new Sample();
                sample.set(0, zeros);
                recycle(sample);
            }
        }

        public Sample obtain() {
            Sample sample = free.poll();
            if (sample == null) {
                // Allocates when the pool is empty, so obtain never returns null.
                sample = new Sample();
            }
            return sample;
        }

        public void recycle(Sample sample) {
            if (sample != null) {
                // Keeps at most ten samples; extra ones are dropped and left to garbage
                // collection.
                if (free.size() >= 10) return;
                free.offer(sample);
            }
        }
    }
}
