/*
 * Buffers GNSS raw measurement snapshots and writes them as a batch into a BufferBuilder. Each
 * snapshot pairs a list of per-satellite measurements with the receiver clock. Snapshots come from
 * the Icecream host signal listener when config.sourceType is 1, or from the GNSS measurements
 * callback otherwise. Both feed addSnapshot, which keeps at most config.maxCount entries by
 * dropping the oldest, and the started and resumed flags let start/stop and resume/pause share one
 * registration. serialize runs under the write lock and writes each snapshot's measurement vector
 * and clock record before the stats table that refers to them, mapping sentinel values to -9999.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class GnssMeasurementCollector extends SignalCollector {

    /**
     * Pending snapshots, oldest first; first is the measurement list and second the clock, and
     * either may be null, in which case it is left out of its stats table.
     */
    private List<TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock>> measurements = new ArrayList<>();
    private BatchCutter<TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock>> buffer = new BatchCutter<>();
    private CollectorConfig config;

    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onStatusChanged(int status) {
        }

        // Snapshots are buffered as given, with no null check; a null list or clock is handled
        // during serialization.
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> pseudoranges,
                                               AmapGnssClock clock) {
            TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock> timestampedPair = new TimestampedPair<>();
            timestampedPair.first = pseudoranges;
            timestampedPair.second = clock;
            addSnapshot(timestampedPair);
        }
    };

    private IcecreamSignalListener signalListener = new IcecreamSignalListener() {
        @Override
        public void onSignalReceive(final long elapsedRealtimeMs, final Object... args) {
            // A signal is dropped when there is no handler; otherwise the add is posted to the
            // handler.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock> timestampedPair = new TimestampedPair<>();
                            // The host passes the clock at args[0] and the measurement list at
                            // args[1], the reverse of the pair's field order; a bad cast or a
                            // short args array throws, and the catch logs it.
                            timestampedPair.first = (List<AmapGnssMeasurement>) args[1];
                            timestampedPair.second = (AmapGnssClock) args[0];
                            addSnapshot(timestampedPair);
                        } catch (Exception e) {
                            ALLog.e(logTag, e);
                        }
                    }
                });
            }
        }

        @Override
        public long getType() {
            return 8L;
        }
    };

    public GnssMeasurementCollector(AmapLooper handler, CollectorConfig config) {
        super(handler);
        this.config = config;
    }

    @Override
    public void start() {
        // Registration is shared with resume: if either flag is set the callback is already
        // registered, so only started is set.
        if (started || resumed) {
            started = true;
            return;
        }

        // source type 1: signals are delivered by the host through Icecream
        if (config.sourceType == 1) {
            IcecreamHostUtils.addSystemSignalListener(signalListener);
        } else {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener,
                    handler.getLooper());
        }
        started = true;
    }

    @Override
    public void stop() {
        // Unregisters only when resume does not still hold the registration; started is cleared
        // either way.
        if (started && !resumed) {
            if (config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            }
        }
        started = false;
    }

    @Override
    public void resume() {
        // With maxCount of 1 or less, resume and pause are no-ops, and the callback depends on
        // start alone.
        if (config.maxCount <= 1) {
            return;
        }

        if (resumed || started) {
            resumed = true;
            return;
        }

        if (config.sourceType == 1) {
            IcecreamHostUtils.addSystemSignalListener(signalListener);
        } else {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener,
                    handler.getLooper());
        }
        resumed = true;
    }

    @Override
    public void pause() {
        if (config.maxCount <= 1) {
            return;
        }

        // Mirror of stop: unregisters only when start does not hold the registration.
        if (resumed && !started) {
            if (config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            }
        }
        resumed = false;
    }

    /**
     * Returns the offset of a vector with one stats table per snapshot, in buffer order, or -1 if
     * anything throws; in that case the batch is not cleared.
     */
    public int serialize(BufferBuilder bufferBuilder) {
        lock.writeLock().lock();
        int vectorOffset = -1;

        try {
            List<TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock>> list =
                    BatchCutter.takeBatch(measurements);
            int segmentCount = list.size();
            int[] segments = new int[segmentCount];

            for (int index = 0; index < segmentCount; index++) {
                TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock> segment = list.get(index);
                // Both child objects are built before startStats opens the table, and only their
                // offsets are added inside it.
                int measurementVector = serializeMeasurements(bufferBuilder, segment.first);
                int clockOffset = serializeClock(bufferBuilder, segment.second);

                StatsBuilder.startStats(bufferBuilder);
                // Wall time goes into the long1 slot and elapsed time into long0.
                StatsBuilder.addLong1(bufferBuilder, segment.wallTimeMillis);
                StatsBuilder.addLong0(bufferBuilder, segment.elapsedMillis);

                // A null clock yields 0 and a null measurement list yields -1, so these checks
                // leave the field unset rather than writing either value as an offset.
                if (clockOffset > 0) {
                    StatsBuilder.addOffset3(bufferBuilder, clockOffset);
                }
                if (measurementVector > 0) {
                    StatsBuilder.addOffset2(bufferBuilder, measurementVector);
                }
                segments[index] = StatsBuilder.finishStats(bufferBuilder);
            }

            vectorOffset = WifiBatchTable.createIntVector4(bufferBuilder, segments);
            list.clear();
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            lock.writeLock().unlock();
        }

        return vectorOffset;
    }

    /**
     * Writes one geo record per measurement and returns their offset vector, or -1 when the list
     * is null; an empty list passes an empty offsets array to createOffsetVector.
     */
    private static int serializeMeasurements(BufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        int measurementVector = -1;
        if (measurements != null) {
            int count = measurements.size();
            int[] offsets = new int[count];

            for (int index = 0; index < count; index++) {
                AmapGnssMeasurement target = measurements.get(index);
                String codeTypeValue = target.codeType;
                // A code type that TextUtils reports as empty is replaced by an empty string, so
                // each record still gets a string offset.
                if (TextUtils.isEmpty(codeTypeValue)) {
                    codeTypeValue = "";
                }
                int codeTypeRef = builder.createString(codeTypeValue);

                // unavailable values are written as -9999
                int adrState = target.accumulatedDeltaRangeState;
                double adrMeters = target.accumulatedDeltaRangeMeters;
                double adrUncertainty = target.accumulatedDeltaRangeUncertaintyMeters;
                // Each field is compared with its own marker: Double.MAX_VALUE for gain, carrier
                // phase and SNR, -1.0f for carrier frequency and Long.MAX_VALUE for carrier
                // cycles. For example, an agc of Double.MAX_VALUE is written as -9999.0, while
                // 12.5 passes through unchanged.
                double agc = target.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999.0 :
                        target.automaticGainControlLevelDb;
                float frequency = target.carrierFrequencyHz == -1.0f ? -9999.0f : target.carrierFrequencyHz;
                long carrierCycles = target.carrierCycles == Long.MAX_VALUE ? -9999L : target.carrierCycles;
                double carrierPhase = target.carrierPhase == Double.MAX_VALUE ? -9999.0 :
                        target.carrierPhase;
                double carrierPhaseUnc = target.carrierPhaseUncertainty ==
                        Double.MAX_VALUE ? -9999.0 : target.carrierPhaseUncertainty;
                // These fields, like the accumulated delta range values above, are written without
                // any sentinel mapping.
                double cn0 = target.cn0DbHz;
                int constType = target.constellationType;
                int multipathIndicator = target.multipathIndicator;
                double rangeRate = target.pseudorangeRateMetersPerSecond;
                double rangeRateUnc = target.pseudorangeRateUncertaintyMetersPerSecond;
                long rcvSvTime = target.receivedSvTimeNanos;
                long rcvSvTimeUnc = target.receivedSvTimeUncertaintyNanos;
                double snr = target.snrInDb == Double.MAX_VALUE ? -9999.0 : target.snrInDb;
                int state = target.state;
                int svid = target.svid;
                double timeOffset = target.timeOffsetNanos;

                offsets[index] = GeoRecordWriter.createGeoRecord(builder, adrState, adrMeters, adrUncertainty,
                        agc, frequency, carrierCycles, carrierPhase, carrierPhaseUnc, cn0, codeTypeRef,
                        constType, multipathIndicator, rangeRate, rangeRateUnc, rcvSvTime, rcvSvTimeUnc,
                        snr, state, svid, timeOffset);
            }
            measurementVector = StatsBuilder.createOffsetVector(builder, offsets);
        }
        return measurementVector;
    }

    private static int serializeClock(BufferBuilder builder, AmapGnssClock clock) {
        // Starts at 0 rather than -1, so the > 0 check in serialize skips a null clock.
        int clockOffset = 0;
        if (clock != null) {
            // Clock markers are Double.MAX_VALUE for bias and drift, Long.MAX_VALUE for full bias,
            // and -1 for the uncertainties, leap second and elapsed realtime. For example, a
            // leapSecond of -1 becomes -9999 while 5 stays 5; the discontinuity count and
            // timeNanos are written unchanged.
            double bias = clock.biasNanos == Double.MAX_VALUE ? -9999.0 : clock.biasNanos;
            double biasUnc = clock.biasUncertaintyNanos == -1 ? -9999.0 : clock.biasUncertaintyNanos;
            double drift = clock.driftNanosPerSecond == Double.MAX_VALUE ? -9999.0 :
                    clock.driftNanosPerSecond;
            double driftUnc = clock.driftUncertaintyNanosPerSecond == -1 ? -9999.0 :
                    clock.driftUncertaintyNanosPerSecond;
            long fullBias = clock.fullBiasNanos == Long.MAX_VALUE ? -9999L : clock.fullBiasNanos;
            int hwClockDiscCnt = clock.hardwareClockDiscontinuityCount;
            int leapSecs = clock.leapSecond == -1 ? -9999 : clock.leapSecond;
            long realTimeNs = clock.timeNanos;
            double realTimeUncNs = clock.timeUncertaintyNanos == -1 ? -9999.0 : clock.timeUncertaintyNanos;
            long elapsedRealtimeNs = clock.elapsedRealtimeNanos == -1 ? -9999L : clock.elapsedRealtimeNanos;
            double elapsedRealtimeUncNs = clock.elapsedRealtimeUncertaintyNanos == -1 ? -9999.0 :
                    clock.elapsedRealtimeUncertaintyNanos;

            clockOffset = BoundsBuilder.createBounds(builder, bias, biasUnc, drift, driftUnc, fullBias,
                    hwClockDiscCnt, leapSecs, realTimeNs, realTimeUncNs, elapsedRealtimeNs, elapsedRealtimeUncNs);
        }
        return clockOffset;
    }

    /**
     * Appends under the read lock and trims from the front, so with maxCount 2 a third snapshot
     * evicts the first.
     */
    private void addSnapshot(TimestampedPair<List<AmapGnssMeasurement>, AmapGnssClock> snapshot) {
        lock.readLock().lock();

        try {
            measurements.add(snapshot);
            if (measurements.size() > config.maxCount) {
                measurements.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
