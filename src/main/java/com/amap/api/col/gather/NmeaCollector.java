/*
 * Records raw NMEA sentences as timestamped text lines and groups them into batches for upload.
 * The listener keeps every sentence that contains one of the configured filter strings, and only
 * the first sentence of each run that matches none. Each kept line is added to a pending list,
 * which moves into a new batch once at least a second of elapsed time has passed since the
 * previous move. Batches live in a list capped by config.maxCount, and encode drains it under the
 * write lock into a vector of key lists. The listener is registered while the collector is started
 * or resumed, and never when no filters are configured.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers raw NMEA sentences that match the comma-separated filters in config.nmea, grouped into
 * about one batch per second.
 */
public final class NmeaCollector extends SignalCollector {
    private NmeaConfig config;
    private List<TimedValue<List<String>>> batches;
    private BatchCutter<TimedValue<List<String>>> bufferList;

    /**
     * Null when config.nmea is empty, which stops both start and resume from registering the
     * listener.
     */
    private String[] filters;
    private List<String> pendingSentences;
    private AmapNmeaListener nmeaListener;
    private long lastFlushTime;

    public NmeaCollector(AmapLooper looper, CollectorConfig collectorConfig) {
        super(looper);
        this.batches = new ArrayList();
        this.bufferList = new BatchCutter();
        this.pendingSentences = new ArrayList();

        this.nmeaListener = new AmapNmeaListener() {
            // Kept across calls so that a run of rejected sentences can be recognised; any
            // accepted sentence ends the run.
            private boolean lastRejected = false;

            public void onNmeaReceived(long utcTimestampMs, String sentence) {
                if (TextUtils.isEmpty(sentence)) {
                    return;
                } else {
                    long elapsedMs = AmapContext.getPlatformStatus().getElapsedRealtime();
                    if (NmeaCollector.this.accepts(sentence)) {
                        NmeaCollector.this.forwardSentence(elapsedMs, utcTimestampMs, sentence);
                        this.lastRejected = false;
                    } else {
                        // Of a run of sentences matching no filter, only the first is kept
                        if (!this.lastRejected) {
                            NmeaCollector.this.forwardSentence(elapsedMs, utcTimestampMs, sentence);
                            this.lastRejected = true;
                        }
                    }
                }
            }
        };

        this.config = (NmeaConfig) collectorConfig;
        if (!TextUtils.isEmpty(this.config.nmea)) {
            this.filters = this.config.nmea.split(",");
        }
    }

    @Override
    public void stop() {
        // The listener is removed only if resume is not also holding it; otherwise it stays
        // registered until pause.
        if (this.started && !this.resumed) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(this.nmeaListener);
        }

        this.started = false;
    }

    @Override
    public void resume() {
        // With maxCount at 1 or less, resume and pause change nothing, so only start and stop
        // control the listener.
        if (this.config.maxCount <= 1) return;

        if (!this.resumed && !this.started && this.filters != null && this.filters.length > 0) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(this.nmeaListener, this.handler.getLooper());
        }

        this.resumed = true;
    }

    @Override
    public void pause() {
        if (this.config.maxCount <= 1) return;

        if (this.resumed && !this.started) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(this.nmeaListener);
        }

        this.resumed = false;
    }

    @Override
    public void start() {
        if (!this.started && !this.resumed && this.filters != null && this.filters.length > 0) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(this.nmeaListener, this.handler.getLooper());
        }

        this.started = true;
    }

    /**
     * Returns -1 if anything throws. Otherwise each drained batch becomes a key list of its UTC
     * and elapsed times plus its line strings. The parts are built bottom-up, so every offset is
     * written before the object that refers to it.
     */
    public int encode(BufferBuilder builder) {
        int flatBufOffset = -1;
        this.lock.writeLock().lock();

        try {
            List<TimedValue<List<String>>> drained = BatchCutter.takeBatch(this.batches);

            int[] batchOffsets = new int[drained.size()];
            for (int b = 0; b < drained.size(); ++b) {
                TimedValue<List<String>> batch = drained.get(b);
                long elapsedMs = batch.elapsedMs;
                long utcMs = batch.wallTimeMs;
                List<String> sentences = (List) batch.value;
                int[] sentenceOffsets = new int[sentences.size()];

                for (int s = 0; s < sentenceOffsets.length; ++s) {
                    String raw = sentences.get(s);
                    // Entries that TextUtils reports as empty are written as empty strings, which
                    // keeps one slot per line.
                    if (TextUtils.isEmpty(raw)) {
                        raw = "";
                    }
                    sentenceOffsets[s] = builder.createString(raw);
                }

                int keyVectorOff = KeyListWriter.createOffsetVector(builder, sentenceOffsets);
                batchOffsets[b] = KeyListWriter.createKeyList(builder, utcMs, elapsedMs, keyVectorOff);
            }

            flatBufOffset = WifiBatchTable.createIntVector2(builder, batchOffsets);
            drained.clear();
        } catch (Exception ex) {
            ALLog.e(logTag, ex);
        } finally {
            this.lock.writeLock().unlock();
        }

        return flatBufOffset;
    }

    /**
     * Matches substrings, not prefixes: filters 'GGA,GSV' accept both '$GPGSV,...' and
     * '$GNGGA,...'.
     */
    private boolean accepts(String sentence) {
        if (this.filters != null && this.filters.length > 0) {
            for (String filterPrefix : this.filters) {
                if (sentence.contains(filterPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void forwardSentence(long elapsedMs, long utcMs, String sentence) {
        // Each line reads 'elapsed,utc,sentence', so the timestamps travel with the text.
        String line = elapsedMs + "," + utcMs + "," + sentence;
        this.pendingSentences.add(line);

        // Pending sentences are flushed into a batch at most once per second
        if (elapsedMs - this.lastFlushTime >= 1000l) {
            // lastFlushTime starts at 0, so the first sentence flushes at once. After a flush at
            // 10000, lines at 10400 and 10800 wait, and one at 11000 flushes all three. Lines stay
            // pending until a later sentence arrives.
            List copy = new ArrayList(this.pendingSentences);
            this.pendingSentences.clear();
            this.lastFlushTime = elapsedMs;
            this.flushBatch(copy);
        }

    }

    private void flushBatch(List<String> batch) {
        this.lock.readLock().lock();

        try {
            // Empty batches are never stored. Past config.maxCount entries, the cap drops the oldest.
            if (batch.size() > 0) {
                TimedValue bundle = new TimedValue();
                bundle.value = batch;
                this.batches.add(bundle);
                if (this.batches.size() > this.config.maxCount) {
                    this.batches.remove(0);
                }
            }
        } catch (Exception ex) {
            ALLog.d(ex);
        } finally {
            this.lock.readLock().unlock();
        }

    }
}
