/*
 * Collects GNSS satellite status and raw measurement callbacks and uploads each batch as block
 * data. A registered listener hands each non-empty satellite list to reportSatellites and each
 * measurement batch to reportMeasurements. Each report builds child records and vectors in a fresh
 * BufferBuilder, then wraps them in a root table with wall-clock and elapsed-realtime stamps. It
 * finishes the buffer, gzips it, Base64-encodes it and sends it through UpTunnel. Encoders return
 * -1 when there is nothing to write or when they fail, and the root table then leaves that slot
 * out. register and unregister share the registered flag and are synchronized on the instance.
 */
package com.amap.location.gnss;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.location.gnss.builder.GnssFixBuilder;
import com.amap.location.gnss.builder.GnssFixTable;
import com.amap.location.gnss.builder.GnssOffsetVectorBuilder;
import com.amap.location.gnss.builder.GnssTimeBuilder;
import com.amap.location.gnss.builder.SensorSampleTable;
import com.amap.location.gnss.builder.TimeSeriesTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GnssSignalCollector {

    private static final String TAG = "GnssSignalCollector";

    /**
     * Guards against double registration; register sets it to true even when a registration call
     * throws, so a later register does nothing until unregister runs.
     */
    private boolean registered;

    /**
     * Created from the constructor's looper; its looper is passed to both registrations, so the
     * callbacks run on that looper's thread.
     */
    private AmapHandler handler;
    private AmapGnssMeasurementListener measurementListener;
    private AmapSatelliteStatusListener satelliteListener;

    /**
     * Incremented only after a batch encodes to a non-empty string and is handed to UpTunnel, so
     * these count sent reports, not callbacks.
     */
    private int satelliteReportCount;
    private int measurementReportCount;

    public GnssSignalCollector(AmapLooper looper) {
        registered = false;

        measurementListener = new AmapGnssMeasurementListener() {
            @Override
            public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
                reportMeasurements(measurements, clock);
            }

            @Override
            public void onStatusChanged(int status) {}
        };

        satelliteListener = new AmapSatelliteStatusListener() {
            @Override
            public void onStarted() { }

            @Override
            public void onStopped() { }

            @Override
            public void onSatelliteChanged(int numSatellites, float avgCn0,
                                           List<AmapSatellite> satelliteList) {
                // Null or empty lists are dropped here, so an empty satellite report is never
                // built or counted.
                if (satelliteList != null && satelliteList.size() > 0) {
                    reportSatellites(satelliteList);
                }
            }

            @Override
            public void onFirstFix(int ttffMillis) {

            }
        };

        // The second argument is null, so this handler is only used for its looper and handles no
        // messages of its own.
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public synchronized void register() {
        if (!registered) {
            try {
                AmapContext.getSignalManager().getGnss()
                        .registerSatelliteStatusCallback(satelliteListener, handler.getLooper());
                // Raw measurements are requested only when the system version is 26 or higher;
                // satellite status is requested on every version.
                if (HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss()
                            .registerGnssMeasurementsCallback(measurementListener, handler.getLooper());
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
        registered = true;
    }

    public synchronized void unregister() {
        if (registered) {
            try {
                AmapContext.getSignalManager().getGnss()
                        .unregisterSatelliteStatusCallback(satelliteListener);
                // This version check must match the one in register, so only a listener that could
                // have been registered is removed.
                if (HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss()
                            .unregisterGnssMeasurementsCallback(measurementListener);
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
        registered = false;
    }

    /**
     * Failures anywhere in encoding, compressing or sending are caught below, so a bad batch is
     * logged and dropped without reaching the listener.
     */
    private void reportMeasurements(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        try {
            BufferBuilder bufferBuilder = new BufferBuilder();
            // Both nested objects are written before startTable, so the root table only has to
            // store their offsets.
            int measurmentOffsetVector = encodeMeasurements(bufferBuilder, measurements);
            int clockOffsetVector = encodeClock(bufferBuilder, clock);

            TimeSeriesTable.startTable(bufferBuilder);
            TimeSeriesTable.addLongAt0(bufferBuilder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            TimeSeriesTable.addLongAt1(bufferBuilder, AmapContext.getPlatformStatus().getElapsedRealtime());
            // A result of -1 means a null list, no non-null items, or an encode error; the slot is
            // then left out. For example, a null clock leaves only slots 0, 1 and 2 in the table.
            if (measurmentOffsetVector > 0) {
                TimeSeriesTable.addOffsetAt2(bufferBuilder, measurmentOffsetVector);
            }
            if (clockOffsetVector > 0) {
                TimeSeriesTable.addOffsetAt3(bufferBuilder, clockOffsetVector);
            }
            int offset = TimeSeriesTable.endTable(bufferBuilder);

            // Marks the root table so sizedByteArray returns exactly the finished bytes.
            bufferBuilder.finish(offset);
            byte[] resultBytes = GZipUtils.compress(bufferBuilder.sizedByteArray());
            String resultStr = Base64.encodeToString(resultBytes, 2);
            // The counter and the upload both depend on this check, so an empty encoding is
            // neither counted nor sent.
            if (!TextUtils.isEmpty(resultStr)) {
                measurementReportCount++;
                // Measurement batches and satellite batches use different block ids, so the two
                // payload layouts are told apart by id alone.
                UpTunnel.reportBlockData(100713, resultStr.getBytes());
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Mirrors reportMeasurements but uses GnssTimeBuilder for the root table and has a single
     * vector slot.
     */
    private void reportSatellites(List<AmapSatellite> satellites) {
        try {
            BufferBuilder bufferBuilder = new BufferBuilder();
            int offsetVector = encodeSatellites(bufferBuilder, satellites);

            GnssTimeBuilder.startTable(bufferBuilder);
            GnssTimeBuilder.setLongSlot0(bufferBuilder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            GnssTimeBuilder.setLongSlot1(bufferBuilder, AmapContext.getPlatformStatus().getElapsedRealtime());
            // encodeSatellites returns -1 when nothing was written, which leaves slot 2 absent and
            // keeps only the two timestamps.
            if (offsetVector > 0) {
                GnssTimeBuilder.setOffsetSlot2(bufferBuilder, offsetVector);
            }
            int offset = GnssTimeBuilder.endTable(bufferBuilder);
            bufferBuilder.finish(offset);

            byte[] resultBytes = GZipUtils.compress(bufferBuilder.sizedByteArray());
            String resultStr = Base64.encodeToString(resultBytes, 2);
            if (!TextUtils.isEmpty(resultStr)) {
                satelliteReportCount++;
                UpTunnel.reportBlockData(100712, resultStr.getBytes());
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Returns the offset of a vector of sensor samples, or -1 for a null list, a list holding only
     * nulls, or an exception.
     */
    private int encodeSatellites(BufferBuilder builder, List<AmapSatellite> satellites) {
        if (satellites == null) {
            return -1;
        }
        try {
            // Nulls are removed first, so the offsets array size and its indexes match the
            // filtered list, with no gaps.
            List<AmapSatellite> amapSatellites = new ArrayList<>();
            for (AmapSatellite amapSatellite : satellites) {
                if (amapSatellite != null) {
                    amapSatellites.add(amapSatellite);
                }
            }
            if (amapSatellites.size() == 0) {
                return -1;
            }

            int[] gnssSensorSampleOffsets = new int[amapSatellites.size()];
            for (int i = 0; i < amapSatellites.size(); i++) {
                AmapSatellite satellite = amapSatellites.get(i);
                // Booleans are stored as bytes, 1 for true and 0 for false, and the other
                // satellite fields are copied unchanged in list order.
                gnssSensorSampleOffsets[i] = SensorSampleTable.createSensorSample(builder,
                        (byte) (satellite.isUsedInFix() ? 1 : 0),
                        satellite.getSvid(), satellite.getCn0(),
                        satellite.getElevation(), satellite.getAzimuth(),
                        satellite.getSystemType(),
                        (byte) (satellite.isHasEphemeris() ? 1 : 0),
                        (byte) (satellite.isHasAlmanac() ? 1 : 0),
                        satellite.getCarrierFrequencyHz());
            }
            int vector = GnssTimeBuilder.createOffsetVector(
                    builder, gnssSensorSampleOffsets
            );
            return vector;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        // Reached only after an exception; callers treat any value not above zero as no vector.
        return -1;
    }

    /**
     * Returns the offset of a vector of measurement records, or -1 for a null list, a list holding
     * only nulls, or an exception.
     */
    private int encodeMeasurements(BufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        if (measurements == null) {
            return -1;
        }
        try {
            List<AmapGnssMeasurement> amapGnssMeasurements = new ArrayList<>();
            for (AmapGnssMeasurement measurement : measurements) {
                if (measurement != null) {
                    amapGnssMeasurements.add(measurement);
                }
            }
            int size = amapGnssMeasurements.size();
            if (size == 0) {
                return -1;
            }

            int[] measurementOffsets = new int[size];

            // Values the platform marks as unavailable are reported as -9999.
            for (int i = 0; i < size; i++) {
                AmapGnssMeasurement measurement = amapGnssMeasurements.get(i);
                // Each measurement writes its own copy of the text "null" into the buffer and uses
                // that string offset as the record's name.
                int name = builder.createString("null");
                int accumulatedDeltaRangeState = measurement.accumulatedDeltaRangeState;
                double accumulatedDeltaRangeMeters = measurement.accumulatedDeltaRangeMeters;
                double accumulatedDeltaRangeUncertaintyMeters =
                        measurement.accumulatedDeltaRangeUncertaintyMeters;
                double automaticGainControlLevelDb = measurement.automaticGainControlLevelDb;
                // Fields that use Double.MAX_VALUE or Long.MAX_VALUE to mean unavailable are
                // rewritten to -9999. For example, an AGC level of Double.MAX_VALUE is stored as
                // -9999.0.
                if (automaticGainControlLevelDb == Double.MAX_VALUE) {
                    automaticGainControlLevelDb = -9999.0d;
                }
                float carrierFrequencyHz = measurement.carrierFrequencyHz;
                // Carrier frequency uses -1 rather than a MAX_VALUE to mean unavailable, so it
                // gets its own comparison.
                if (carrierFrequencyHz == -1f) {
                    carrierFrequencyHz = -9999f;
                }
                long carrierCycles = measurement.carrierCycles;
                if (carrierCycles == Long.MAX_VALUE) {
                    carrierCycles = -9999L;
                }
                double carrierPhase = measurement.carrierPhase;
                if (carrierPhase == Double.MAX_VALUE) {
                    carrierPhase = -9999.0d;
                }
                double carrierPhaseUncertainty = measurement.carrierPhaseUncertainty;
                if (carrierPhaseUncertainty == Double.MAX_VALUE) {
                    carrierPhaseUncertainty = -9999.0d;
                }
                // The fields from here on are copied without any check for unavailable values.
                double cn0DbHz = measurement.cn0DbHz;
                int constellationType = measurement.constellationType;
                int multipathIndicator = measurement.multipathIndicator;
                double pseudorangeRateMetersPerSecond = measurement.pseudorangeRateMetersPerSecond;
                double pseudorangeRateUncertaintyMetersPerSecond =
                        measurement.pseudorangeRateUncertaintyMetersPerSecond;
                long receivedSvTimeNanos = measurement.receivedSvTimeNanos;
                long receivedSvTimeUncertaintyNanos = measurement.receivedSvTimeUncertaintyNanos;
                double snrInDb = measurement.snrInDb;
                if (snrInDb == Double.MAX_VALUE) {
                    snrInDb = -9999.0d;
                }
                int state = measurement.state;
                int svid = measurement.svid;
                double timeOffsetNanos = measurement.timeOffsetNanos;

                // Each record's offset is saved at the same index as its measurement, so the
                // vector keeps the callback's order minus the dropped nulls.
                measurementOffsets[i] = GnssFixTable.createGnssFix(builder,
                        accumulatedDeltaRangeState,
                        accumulatedDeltaRangeMeters,
                        accumulatedDeltaRangeUncertaintyMeters,
                        automaticGainControlLevelDb,
                        carrierFrequencyHz, carrierCycles,
                        carrierPhase, carrierPhaseUncertainty,
                        cn0DbHz, name, constellationType,
                        multipathIndicator, pseudorangeRateMetersPerSecond,
                        pseudorangeRateUncertaintyMetersPerSecond,
                        receivedSvTimeNanos, receivedSvTimeUncertaintyNanos,
                        snrInDb, state, svid, timeOffsetNanos);
            }

            int vector = GnssOffsetVectorBuilder.createOffsetVector(
                    builder, measurementOffsets
            );
            return vector;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return -1;
    }

    /**
     * Builds a single clock record and returns its offset, which the caller stores in root slot 3,
     * or -1 for a null clock or an exception.
     */
    private int encodeClock(BufferBuilder builder, AmapGnssClock clock) {
        if (clock == null) {
            return -1;
        }
        try {
            double biasNanos = clock.biasNanos;
            // Bias, drift and full bias use MAX_VALUE to mean unavailable, while the uncertainty
            // fields and leapSecond use -1; each is rewritten to -9999 by its own rule.
            if (biasNanos == Double.MAX_VALUE) {
                biasNanos = -9999.0d;
            }
            double biasUncertaintyNanos = clock.biasUncertaintyNanos;
            if (biasUncertaintyNanos == -1d) {
                biasUncertaintyNanos = -9999.0d;
            }
            double driftNanosPerSecond = clock.driftNanosPerSecond;
            if (driftNanosPerSecond == Double.MAX_VALUE) {
                driftNanosPerSecond = -9999.0d;
            }
            double driftUncertaintyNanosPerSecond = clock.driftUncertaintyNanosPerSecond;
            if (driftUncertaintyNanosPerSecond == -1d) {
                driftUncertaintyNanosPerSecond = -9999.0d;
            }
            long fullBiasNanos = clock.fullBiasNanos;
            if (fullBiasNanos == Long.MAX_VALUE) {
                fullBiasNanos = -9999L;
            }
            // The discontinuity count and timeNanos are passed through unchanged.
            int hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
            int leapSecond = clock.leapSecond;
            if (leapSecond == -1) {
                leapSecond = -9999;
            }
            long timeNanos = clock.timeNanos;
            double timeUncertaintyNanos = clock.timeUncertaintyNanos;
            if (timeUncertaintyNanos == -1d) {
                timeUncertaintyNanos = -9999.0d;
            }
            // Starts at -9999 and is replaced only when the system version is 29 or higher and the
            // clock reports the value as present.
            long elapsedRealtimeNanos = -9999L;
            if (HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeNanos()) {
                elapsedRealtimeNanos = clock.elapsedRealtimeNanos;
            }

            // Follows the same version-29 and presence rule as elapsedRealtimeNanos.
            double elapsedRealtimeUncertaintyNanos = -9999.0d;
            if (HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeUncertaintyNanos()) {
                elapsedRealtimeUncertaintyNanos = clock.elapsedRealtimeUncertaintyNanos;
            }

            int clockOffsetVector = GnssFixBuilder.createFixRecord(builder,
                    biasNanos, biasUncertaintyNanos,
                    driftNanosPerSecond, driftUncertaintyNanosPerSecond,
                    fullBiasNanos, hardwareClockDiscontinuityCount,
                    leapSecond, timeNanos, timeUncertaintyNanos,
                    elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos);
            return clockOffsetVector;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }

        // Reached only after an exception, which leaves the clock slot out of the root table.
        return -1;
    }
}
