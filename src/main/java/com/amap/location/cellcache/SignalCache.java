/*
 * Keeps, for cell and Wi-Fi separately, the last reported signal of each key and when it last
 * changed, and turns that into a signed age. Each update builds the next map from the incoming
 * samples in the spare map, swaps it in as current and empties the old one, so only keys in the
 * latest batch survive. Readers and writers of one kind share that kind's lock, and signalOf
 * reports seconds since the recorded time, negative when the record is not marked fresh.
 */
package com.amap.location.cellcache;

import com.amap.location.support.AmapContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalCache {

    /**
     * Guards the lazy creation of the single instance in getInstance.
     */
    private static Object lock = new Object();
    private static volatile SignalCache instance = null;

    private Object cellLock = new Object();
    private Object wifiLock = new Object();
    /**
     * The current map is what readers see; the spare map is empty between updates and receives the
     * next batch.
     */
    private Map<Long, Record> cellCurrent = new HashMap<>();
    private Map<Long, Record> cellSpare = new HashMap<>();

    private Map<Long, Record> wifiCurrent = new HashMap<>();
    private Map<Long, Record> wifiSpare = new HashMap<>();

    private SignalCache() {

    }

    public static SignalCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SignalCache();
                }
            }
        }
        return instance;
    }

    private static long now() {
        return AmapContext.getPlatformStatus().getCurrentTimeMillis();
    }

    /**
     * Only the current maps are emptied, because the spare maps are already empty after each
     * update; the next update then treats every sample as a first batch with fresh false.
     */
    public void clear() {
        synchronized (cellLock) {
            cellCurrent.clear();
        }
        synchronized (wifiLock) {
            wifiCurrent.clear();
        }
    }

    public void updateCells(List<SignalSample> cellSamples) {
        if ((cellSamples == null) || (cellSamples.isEmpty())) return;
        synchronized (cellLock) {
            // fillEntries writes into spare, the swap makes that the new current, and clearing
            // tmp, the former current, leaves the new spare empty for the next call. Carried-over
            // records are the same objects, so clearing the old map does not lose them.
            fillEntries(cellSamples, cellCurrent, cellSpare);
            Map<Long, Record> tmp = cellCurrent;
            cellCurrent = cellSpare;
            cellSpare = tmp;
            tmp.clear();
        }
    }

    public void updateWifis(List<SignalSample> wifiSamples) {
        if ((wifiSamples == null) || (wifiSamples.isEmpty())) return;
        synchronized (wifiLock) {
            fillEntries(wifiSamples, wifiCurrent, wifiSpare);
            Map<Long, Record> tmp = wifiCurrent;
            wifiCurrent = wifiSpare;
            wifiSpare = tmp;
            tmp.clear();
        }
    }

    public short getCellSignal(long key) {
        synchronized (cellLock) {
            return signalOf(cellCurrent, key);
        }
    }

    /**
     * When current is empty, every sample becomes a record with fresh false. Otherwise an unseen
     * key gets a fresh record, a seen key with a different signal is updated in place and marked
     * fresh with the sample's time, and a seen key with the same signal keeps its record, flag and
     * time unchanged. For example -80 then -80 keeps the first time, while -80 then -75 resets it.
     */
    private void fillEntries(List<SignalSample> samples, Map<Long, Record> current, Map<Long, Record> spare) {
        Record entry;
        now();
        if (current.size() == 0) {
            for (SignalSample sample : samples) {
                entry = new Record();
                entry.fresh = false;
                entry.signal = sample.getSignal();
                entry.timeMillis = sample.getTime();
                spare.put(sample.getKey(), entry);
            }
            return;
        }
        for (SignalSample sample2 : samples) {
            long key = sample2.getKey();
            Record record = current.get(key);
            if (record == null) {
                record = new Record();
                record.fresh = true;
                record.signal = sample2.getSignal();
                record.timeMillis = sample2.getTime();
            } else if (record.signal != sample2.getSignal()) {
                record.fresh = true;
                record.signal = sample2.getSignal();
                record.timeMillis = sample2.getTime();
            }
            spare.put(key, record);
        }
    }

    public short getWifiSignal(long key) {
        synchronized (wifiLock) {
            return signalOf(wifiCurrent, key);
        }
    }

    // Age in seconds clamped to [1, 32767]; negated when the record is not marked fresh.
    private short signalOf(Map<Long, Record> bucket, long key) {
        synchronized (bucket) {
            Record record = bucket.get(key);
            if (record == null) return 0;
            // Example: a record 5,400 ms old gives 5, returned as 5 or -5 by its flag. Anything
            // under 1 s, or timed after now, clamps to 1, so 0 is returned only for a missing key.
            long elapsed = (now() - record.timeMillis) / 1000;
            int ageSeconds = (short) Math.max(1L, Math.min(32767L, elapsed));
            if (!record.fresh) {
                ageSeconds = (short) (-ageSeconds);
            }
            return (short) ageSeconds;
        }
    }

    /**
     * Holds one key's last signal, the time taken from its sample, and whether it was new or
     * changed at the last update that touched it; only this class can create one.
     */
    public static class Record {
        public boolean fresh;
        public int signal;
        public long timeMillis;

        private Record() {}
    }
}
