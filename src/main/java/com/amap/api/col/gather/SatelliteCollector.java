/*
 * Collects snapshots of the visible GNSS satellites for upload. config.sourceType picks where the
 * lists come from: the host signal listener when it is 1, the framework satellite status callback
 * for any other value. Each list becomes a batch that passes through dispatchBatch into addBatch,
 * which keeps at most config.maxCount batches. encode drains those batches under the write lock.
 * For each satellite it writes fix use, id, C/N0, elevation, azimuth, constellation, ephemeris and
 * almanac flags and carrier frequency. Only one source is registered at a time, and it is added
 * when the collector is first started or resumed.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.List;

public final class SatelliteCollector extends SignalCollector {
    private CollectorConfig config;
    private List<TimedValue<List<AmapSatellite>>> satelliteBatches;
    private BatchCutter<TimedValue<List<AmapSatellite>>> batchBuffer;

    private AmapSatelliteStatusListener satelliteListener;
    private IcecreamSignalListener signalListener;

    public SatelliteCollector(AmapLooper looper, CollectorConfig collectorConfig) {
        super(looper);

        this.satelliteBatches = new ArrayList();
        this.batchBuffer = new BatchCutter();

        // Framework satellite status listener, used unless config.g == 1
        this.satelliteListener = new AmapSatelliteStatusListener() {
            public void onStarted() {
            }

            public void onStopped() {
            }

            public void onFirstFix(int i) {
            }

            public void onSatelliteChanged(int i, float v, List<AmapSatellite> list) {
                // Null or empty lists are dropped here, so this path never stores an empty batch.
                if (list != null && list.size() > 0) {
                    TimedValue batch = new TimedValue();
                    batch.value = list;
                    dispatchBatch(SatelliteCollector.this, batch);
                }
            }
        };
        // Host signal listener, used when config.g == 1; the satellite list is the third argument
        this.signalListener = new IcecreamSignalListener() {
            public long getType() {
                return 0x10l;
            }

            public void onSignalReceive(long l, Object... objects) {
                // With no handler the signal is dropped. Otherwise the work is posted, so addBatch
                // runs on the handler's looper.
                AmapHandler handler = SatelliteCollector.this.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                TimedValue batch = new TimedValue();
                                // Fewer than three arguments, or a third argument that is not a
                                // List, throws here and is only logged. An empty list is stored as
                                // it is.
                                batch.value = (List<AmapSatellite>)objects[2];
                                dispatchBatch(SatelliteCollector.this, batch);
                            } catch (Exception ex) {
                                ALLog.e(logTag, ex);
                            }
                        }
                    });
                }
            }
        };
        this.config = collectorConfig;
    }

    /**
     * Static bridge that lets the anonymous listeners reach the private addBatch.
     */
    public static void dispatchBatch(SatelliteCollector collector, TimedValue batch) {
        collector.addBatch(batch);
    }

    @Override
    public void stop() {
        if (this.started && !this.resumed) {
            // The source is read again from config.sourceType here. That value must not change
            // between adding and removing, or the wrong source would be removed.
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(this.satelliteListener);
            }
        }

        this.started = false;
    }

    @Override
    public void resume() {
        // A maxCount of 1 or less turns resume and pause into no-ops.
        if (this.config.maxCount <= 1) return;

        // Registers only if start has not already done so; pause undoes this only while start is
        // off.
        if (!this.resumed && !this.started) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(this.satelliteListener, this.handler.getLooper());
            }
        }

        this.resumed = true;
    }

    @Override
    public void pause() {
        if (this.config.maxCount <= 1) return;

        if (this.resumed && !this.started) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(this.satelliteListener);
            }
        }

        this.resumed = false;
    }

    @Override
    public void start() {
        if (!this.started && !this.resumed) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(this.satelliteListener, this.handler.getLooper());
            }
        }

        this.started = true;
    }

    /**
     * Returns -1 if anything throws. For each drained batch, one sample is written per satellite,
     * then a vector of those samples, then a pair index holding the batch's times and that vector.
     * Each object is therefore written after the offsets it refers to.
     */
    public int encode(BufferBuilder builder) {
        int flatbufferHandle = -1;
        this.lock.writeLock().lock();

        try {
            List<TimedValue<List<AmapSatellite>>> drainedBatches = BatchCutter.takeBatch(this.satelliteBatches);
            int[] batchHandles = new int[drainedBatches.size()];

            for (int batchIdx = 0; batchIdx < drainedBatches.size(); ++batchIdx) {
                TimedValue batch = drainedBatches.get(batchIdx);
                long utcTimestampMs = batch.elapsedMs;
                long wallClockMs = batch.wallTimeMs;
                List satelliteList = (List) batch.value;
                int[] itemHandles = new int[satelliteList.size()];

                for (int satIdx = 0; satIdx < itemHandles.length; ++satIdx) {
                    // Booleans are stored as bytes 1 or 0; the other fields are copied unchanged
                    // from the satellite.
                    Satellite satellite = (AmapSatellite) satelliteList.get(satIdx);
                    byte usedInFix = (byte) (satellite.isUsedInFix() ? 1 : 0);
                    int svid = satellite.getSvid();
                    float cn0DbHz = satellite.getCn0();
                    float elevation = satellite.getElevation();
                    float azimuth = satellite.getAzimuth();
                    int constellationType = satellite.getSystemType();
                    byte hasEphemeris = (byte) (satellite.isHasEphemeris() ? 1 : 0);
                    byte hasAlmanac = (byte) (satellite.isHasAlmanac() ? 1 : 0);
                    float carrierFreqHz = satellite.getCarrierFrequencyHz();
                    itemHandles[satIdx] = SensorSampleWriter.createSensorSample(builder,
                            usedInFix, svid, cn0DbHz, elevation, azimuth,
                            constellationType, hasEphemeris, hasAlmanac, carrierFreqHz);
                }

                int itemsVector = PairIndexWriter.createOffsetVector(builder, itemHandles);
                // wallClockMs is passed before utcTimestampMs, which holds the batch's elapsedMs.
                batchHandles[batchIdx] = PairIndexWriter.createPairIndex(builder, wallClockMs, utcTimestampMs, itemsVector);
            }

            flatbufferHandle = WifiBatchTable.createIntVector3(builder, batchHandles);
            drainedBatches.clear();
        } catch (Exception ex) {
            ALLog.e(logTag, ex);
        } finally {
            this.lock.writeLock().unlock();
        }

        return flatbufferHandle;
    }

    /**
     * Appends the newest batch and, once the count exceeds config.maxCount, drops one batch from
     * the front. With maxCount 5, a sixth batch evicts the first.
     */
    private void addBatch(TimedValue<List<AmapSatellite>> batch) {
        this.lock.readLock().lock();

        try {
            this.satelliteBatches.add(batch);
            if (this.satelliteBatches.size() > this.config.maxCount) {
                this.satelliteBatches.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }
}
