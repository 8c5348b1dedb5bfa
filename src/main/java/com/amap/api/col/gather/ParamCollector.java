/*
 * Listens for host parameter updates in JSON form and keeps those that carry a poscol_cmd and a
 * non-empty poscol_naviid as timestamped samples, which are encoded as spans on demand. Parsing
 * runs on the handler thread, samples are added through addSampleLocked under the read lock, and
 * collectAndEncode takes the write lock to drain the buffer. Unlike the other collectors here,
 * start and stop ignore the resumed flag.
 */
package com.amap.api.col.gather;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamParamListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamCollector extends SignalCollector {
    private CollectorConfig settings;
    public List<TimestampedPair<Integer, String>> samples = new ArrayList();
    public BatchCutter<TimestampedPair<Integer, String>> sampleQueue = new BatchCutter();
    /**
     * Ignores updates when there is no handler; otherwise parsing moves onto the handler thread.
     */
    private IcecreamParamListener paramListener = new IcecreamParamListener() {
        @Override
        public final void onParamChanged(final String paramJson) {
            AppMethodBeat.i(69767);
            if (ParamCollector.this.handler == null) {
                AppMethodBeat.o(69767);
                return;
            }
            ParamCollector.this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    AppMethodBeat.i(69762);
                    try {
                        JSONObject json = new JSONObject(paramJson);
                        // A missing poscol_cmd defaults to -1 and is dropped, as is an explicit
                        // -1; any other value passes. For example
                        // {"poscol_cmd":0,"poscol_naviid":"x"} becomes the sample (1, "x"), while
                        // {"poscol_naviid":"x"} is ignored.
                        if (json.optInt("poscol_cmd", -1) == -1) {
                            AppMethodBeat.o(69762);
                            return;
                        }
                        String naviId = json.optString("poscol_naviid", "");
                        if (TextUtils.isEmpty(naviId)) {
                            AppMethodBeat.o(69762);
                            return;
                        }
                        TimestampedPair timestampedPair = new TimestampedPair();
                        timestampedPair.first = Integer.valueOf(1);
                        timestampedPair.second = naviId;
                        ParamCollector.this.addSampleLocked(timestampedPair);
                    } catch (JSONException e) {
                        ALLog.d(e);
                    }
                    AppMethodBeat.o(69762);
                }
            });
            AppMethodBeat.o(69767);
        }
    };

    public ParamCollector(AmapLooper amapLooper, CollectorConfig collectorConfig) {
        super(amapLooper);
        AppMethodBeat.i(69781);
        this.settings = collectorConfig;
        AppMethodBeat.o(69781);
    }

    @Override
    public final void stop() {
        AppMethodBeat.i(69788);
        if (!this.started) {
            AppMethodBeat.o(69788);
            return;
        }
        IcecreamHostUtils.removeParamListener(this.paramListener);
        this.started = false;
        AppMethodBeat.o(69788);
    }

    @Override
    public final void resume() {
        AppMethodBeat.i(69791);
        if (!(this.resumed || this.started)) {
            // Registers only when neither flag is set; pause removes the listener only when start
            // is not holding it.
            IcecreamHostUtils.addParamListener(this.paramListener);
        }
        this.resumed = true;
        AppMethodBeat.o(69791);
    }

    @Override
    public final void pause() {
        AppMethodBeat.i(69794);
        if (this.resumed && !this.started) {
            IcecreamHostUtils.removeParamListener(this.paramListener);
        }
        this.resumed = false;
        AppMethodBeat.o(69794);
    }

    @Override
    public final void start() {
        AppMethodBeat.i(69783);
        if (this.started) {
            AppMethodBeat.o(69783);
            return;
        }
        // Registers whenever not already started, even if resume already added the listener, so
        // with both flags set addParamListener has been called twice. stop likewise removes the
        // listener without checking resumed.
        IcecreamHostUtils.addParamListener(this.paramListener);
        this.started = true;
        AppMethodBeat.o(69783);
    }

    /**
     * Drains the buffered samples into span records and returns the vector offset, or -1 if
     * anything throws. A sample with an empty string leaves 0 in its slot; the listener never adds
     * one, because it rejects empty ids.
     */
    public final int collectAndEncode(BufferBuilder bufferBuilder) {
        AppMethodBeat.i(69798);
        this.lock.writeLock().lock();
        int result = -1;
        try {
            List takeBatch = BatchCutter.takeBatch(this.samples);
            int[] spanOffsets = new int[takeBatch.size()];
            for (int i = 0; i < takeBatch.size(); i++) {
                TimestampedPair timestampedPair = (TimestampedPair) takeBatch.get(i);
                int intValue = ((Integer) timestampedPair.first).intValue();
                String str = (String) timestampedPair.second;
                long wallTimeMillis = timestampedPair.wallTimeMillis;
                long elapsedMillis = timestampedPair.elapsedMillis;
                if (!TextUtils.isEmpty(str)) {
                    spanOffsets[i] = SpanBuilder.createSpan(bufferBuilder, elapsedMillis, wallTimeMillis, intValue, bufferBuilder.createString(str));
                }
            }
            result = WifiBatchTable.createIntVector12(bufferBuilder, spanOffsets);
            takeBatch.clear();
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            this.lock.writeLock().unlock();
            AppMethodBeat.o(69798);
        }
        return result;
    }

    /**
     * Holds the read lock, so collectAndEncode's write lock excludes it. Once size passes
     * maxCount the oldest entry is dropped.
     */
    private void addSampleLocked(TimestampedPair<Integer, String> timestampedPair) {
        AppMethodBeat.i(69799);
        this.lock.readLock().lock();
        try {
            this.samples.add(timestampedPair);
            if (this.samples.size() > this.settings.maxCount) {
                this.samples.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
            AppMethodBeat.o(69799);
        }
    }
}
