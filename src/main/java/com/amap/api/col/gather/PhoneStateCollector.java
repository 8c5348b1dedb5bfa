/*
 * Logs device and app state changes as small typed records for upload. Two listeners feed one
 * list: the system status listener handles six change codes and the message center listener
 * handles three. Each listener builds a pair of a type code and a two-slot int array, where -1
 * marks an unused slot. Pairs pass through dispatchState into addState, which keeps at most three
 * times the configured maxCount, and encode drains the list under the write lock. Both listeners
 * are added together when the collector is first started or resumed, and removed together only
 * when neither state remains.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PhoneStateCollector extends SignalCollector {
    private CollectorConfig config;
    private List<TimestampedPair<Long, int[]>> phoneStateBatches;
    private BatchCutter<TimestampedPair<Long, int[]>> bufferList;

    private PhoneStatListener phoneStatListener;
    private MessageCenterListener messageCenterListener;

    public PhoneStateCollector(AmapLooper looper, CollectorConfig collectorConfig) {
        super(looper);
        this.phoneStateBatches = new ArrayList();
        this.bufferList = new BatchCutter();

        // System-level state changes (screen, airplane, wifi, mobile, location, wifi scan)
        this.phoneStatListener = new PhoneStatListener() {
            public long getAction() {
                // The mask is the OR of the six codes handled below: 0x80 | 0x20 | 0x8 | 0x4 | 0x2
                // | 0x1 = 0xaf.
                return 0xafl;
            }

            public void onChange(long l, JSONObject jsonObject) {
                TimestampedPair pair = new TimestampedPair();
                // System codes are stored unchanged as the record type. They are 1, 2, 4, 8, 32
                // and 128, so they never clash with the app types 3, 5 and 6 set by the other
                // listener.
                pair.first = l;
                int[] stateBits = new int[]{-1, -1};

                if (l == 0x20l) {
                    // Screen on/off
                    stateBits[0] = AmapContext.getSignalManager().getPhoneStat().isScreenOn() ? 1 : 0;
                } else if (l == 0x2l) {
                    // Airplane mode
                    stateBits[0] = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn() ? 1 : 0;
                } else if (l == 0x8l) {
                    // Wifi enabled + scan always available
                    stateBits[0] = AmapContext.getSignalManager().getWifi().isWifiEnabled() ? 1 : 0;
                    stateBits[1] = AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable() ? 1 : 0;
                } else if (l == 0x4l) {
                    // Wifi enabled + coarse network type
                    stateBits[0] = AmapContext.getSignalManager().getWifi().isWifiEnabled() ? 1 : 0;
                    // This second slot holds the raw coarse network type number rather than a 0/1
                    // flag.
                    stateBits[1] = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
                } else if (l == 0x1l) {
                    // Location service on/off
                    stateBits[0] = AmapContext.getSignalManager().getPhoneStat().isLocationOn() ? 1 : 0;
                } else if (l == 0x80l) {
                    // Wifi enabled + scan always available
                    stateBits[0] = AmapContext.getSignalManager().getWifi().isWifiEnabled() ? 1 : 0;
                    stateBits[1] = AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable() ? 1 : 0;
                }

                // A code outside the six leaves both slots at -1.
                pair.second = stateBits;
                PhoneStateCollector.dispatchState(PhoneStateCollector.this, pair);
            }
        };

        // Application-level state changes (foreground/background, scene, navigation)
        this.messageCenterListener = new MessageCenterListener() {
            public long getAction() {
                // Mask 7 = 1 | 2 | 4, matching the three app codes handled in onChange.
                return 7l;
            }

            public void onChange(int l) {
                TimestampedPair pair = new TimestampedPair();
                int[] stateBits = new int[]{-1, -1};

                // App codes are remapped to record types: 1 to 5, 2 to 3 and 4 to 6. Any other
                // code leaves first unassigned and both slots at -1.
                if (l == 1) {
                    // Foreground / background
                    pair.first = 5l;
                    stateBits[0] = MessageCenter.onForeground() ? 1 : 0;
                } else if (l == 2) {
                    // Scene type
                    pair.first = 3l;
                    // The scene value is stored as it is, not as a 0/1 flag.
                    stateBits[0] = MessageCenter.getScene();
                } else if (l == 4) {
                    // Navigation state
                    pair.first = 6l;
                    stateBits[0] = MessageCenter.onNavi() ? 1 : 0;
                }

                pair.second = stateBits;
                PhoneStateCollector.dispatchState(PhoneStateCollector.this, pair);
            }
        };

        this.config = collectorConfig;
        // This changes the passed config object itself. Example: maxCount = 10 lets 30 entries be kept.
        this.config.maxCount = this.config.maxCount * 3;
    }

    /**
     * Static bridge that lets the anonymous listeners reach the private addState.
     */
    public static void dispatchState(PhoneStateCollector collector, TimestampedPair state) {
        collector.addState(state);
    }

    @Override
    public void stop() {
        // Skipped while resumed, because the listeners are still needed until pause.
        if (this.started && !this.resumed) {
            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this.phoneStatListener);
            MessageCenter.removeStatListener(this.messageCenterListener);
        }

        this.started = false;
    }

    @Override
    public void resume() {
        // Adds the listeners only if start has not already added them, so they are never
        // registered twice.
        if (!this.resumed && !this.started) {
            AmapContext.getSignalManager().getPhoneStat().addStatusListener(this.phoneStatListener, this.handler.getLooper());
            MessageCenter.addStatListener(this.messageCenterListener);
        }

        this.resumed = true;
    }

    @Override
    public void pause() {
        if (this.resumed && !this.started) {
            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this.phoneStatListener);
            MessageCenter.removeStatListener(this.messageCenterListener);
        }

        this.resumed = false;
    }

    @Override
    public void start() {
        if (!this.started && !this.resumed) {
            AmapContext.getSignalManager().getPhoneStat().addStatusListener(this.phoneStatListener, this.handler.getLooper());
            MessageCenter.addStatListener(this.messageCenterListener);
        }

        this.started = true;
    }

    /**
     * Each pair becomes an int vector of its two slots, plus a long list of elapsed time, wall
     * time, type and that vector. Returns -1 if anything throws.
     */
    public int encode(BufferBuilder builder) {
        int flatBufOffset = -1;
        this.lock.writeLock().lock();

        try {
            List<TimestampedPair<Long, int[]>> drained = BatchCutter.takeBatch(this.phoneStateBatches);
            int[] batchOffsets = new int[drained.size()];

            for (int b = 0; b < drained.size(); ++b) {
                TimestampedPair<Long, int[]> pair = drained.get(b);
                int stateVecOff = LongListWriter.createIntVector(builder, pair.second);
                batchOffsets[b] = LongListWriter.createLongList(builder,
                        pair.elapsedMillis, pair.wallTimeMillis,
                        pair.first, stateVecOff);
            }

            flatBufOffset = WifiBatchTable.createIntVector10(builder, batchOffsets);
            drained.clear();
        } catch (Exception ex) {
            ALLog.e(logTag, ex);
        } finally {
            this.lock.writeLock().unlock();
        }

        return flatBufOffset;
    }

    /**
     * When the list grows past the tripled cap, the single oldest pair at index 0 is dropped, so
     * the newest entries are kept.
     */
    private void addState(TimestampedPair<Long, int[]> state) {
        this.lock.readLock().lock();

        try {
            this.phoneStateBatches.add(state);
            if (this.phoneStateBatches.size() > this.config.maxCount) {
                this.phoneStateBatches.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }
}
