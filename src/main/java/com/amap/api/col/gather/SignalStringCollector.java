/*
 * Buffers host system signals that carry a string, storing each with its signal type and
 * timestamps, and encodes them as time ranges on demand. The listener hands each signal to the
 * handler thread, which adds it through addSampleLocked under the read lock; collectAndEncode
 * drains the buffer under the write lock. Registration follows the shared started/resumed pattern:
 * whichever of start or resume comes first adds the listener, and it is removed only when the
 * other flag is clear.
 */
package com.amap.api.col.gather;

import android.text.TextUtils;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class SignalStringCollector extends SignalCollector {
    /**
     * Oldest first, capped at settings.maxCount; first holds the signal type and second the string
     * from the signal.
     */
    private List<TimestampedPair<Long, String>> samples = new ArrayList();
    private CollectorConfig settings;
    private BatchCutter<TimestampedPair<Long, String>> sampleQueue = new BatchCutter();
    /**
     * Signals are dropped when the handler is null; otherwise they are processed on the handler
     * thread.
     */
    private IcecreamSignalListener signalListener = new IcecreamSignalListener() {
        @Override
        public final long getType() {
            return 192;
        }

        @Override
        public final void onSignalReceive(final long signalType, Object... args) {
            AppMethodBeat.i(69821);
            if (SignalStringCollector.this.handler != null) {
                SignalStringCollector.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        AppMethodBeat.i(69812);
                        TimestampedPair timestampedPair = new TimestampedPair();
                        timestampedPair.first = Long.valueOf(signalType);
                        // args[0] must be a String or null. This runnable has no catch, so any
                        // other type throws ClassCastException on the handler thread.
                        timestampedPair.second = (String) args[0];
                        SignalStringCollector.this.addSampleLocked(timestampedPair);
                        AppMethodBeat.o(69812);
                    }
                });
            }
            AppMethodBeat.o(69821);
        }
    };

    public SignalStringCollector(AmapLooper amapLooper, CollectorConfig collectorConfig) {
        super(amapLooper);
        AppMethodBeat.i(69825);
        this.settings = collectorConfig;
        AppMethodBeat.o(69825);
    }

    @Override
    public final void stop() {
        AppMethodBeat.i(69831);
        // Leaves the listener registered while resumed is set; started is cleared regardless.
        if (this.started && !this.resumed) {
            IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
        }
        this.started = false;
        AppMethodBeat.o(69831);
    }

    @Override
    public final void resume() {
        AppMethodBeat.i(69832);
        if (!(this.resumed || this.started)) {
            IcecreamHostUtils.addSystemSignalListener(this.signalListener);
        }
        this.resumed = true;
        AppMethodBeat.o(69832);
    }

    @Override
    public final void pause() {
        AppMethodBeat.i(69834);
        if (this.resumed && !this.started) {
            IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
        }
        this.resumed = false;
        AppMethodBeat.o(69834);
    }

    @Override
    public final void start() {
        AppMethodBeat.i(69828);
        if (!(this.started || this.resumed)) {
            IcecreamHostUtils.addSystemSignalListener(this.signalListener);
        }
        this.started = true;
        AppMethodBeat.o(69828);
    }

    /**
     * Returns the offset of a vector holding one time range for each drained sample, or -1 if
     * anything throws. Every sample gets an entry: a null or empty string is written as the text
     * "null", so the sample (5, "") is encoded with the string null.
     */
    public final int collectAndEncode(BufferBuilder bufferBuilder) {
        AppMethodBeat.i(69838);
        this.lock.writeLock().lock();
        int result = -1;
        try {
            List takeBatch = BatchCutter.takeBatch(this.samples);
            int[] rangeOffsets = new int[takeBatch.size()];
            for (int i = 0; i < takeBatch.size(); i++) {
                TimestampedPair timestampedPair = (TimestampedPair) takeBatch.get(i);
                int createString = bufferBuilder.createString(TextUtils.isEmpty((CharSequence) timestampedPair.second) ? "null" : (String) timestampedPair.second);
                rangeOffsets[i] = TimeRangeBuilder.createTimeRange(bufferBuilder, timestampedPair.elapsedMillis, timestampedPair.wallTimeMillis, ((Long) timestampedPair.first).longValue(), createString);
            }
            result = WifiBatchTable.createIntVector11(bufferBuilder, rangeOffsets);
            takeBatch.clear();
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            this.lock.writeLock().unlock();
            AppMethodBeat.o(69838);
        }
        return result;
    }

    /**
     * Holds the read lock, so it cannot run during collectAndEncode. With maxCount 3, a fourth
     * add drops the oldest entry.
     */
    private void addSampleLocked(TimestampedPair<Long, String> timestampedPair) {
        AppMethodBeat.i(69840);
        this.lock.readLock().lock();
        try {
            this.samples.add(timestampedPair);
            if (this.samples.size() > this.settings.maxCount) {
                this.samples.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
            AppMethodBeat.o(69840);
        }
    }
}
