/*
 * Packs GNSS algorithm results, raw measurement events, satellite lists and fix locations into one
 * of three binary record layouts, gzip-compresses the bytes, Base64-encodes them and sends them
 * through UpTunnel under a block id per layout. The three public report methods share private
 * helpers, and each helper writes a sub-record into the same BufferBuilder and returns its offset,
 * or -1 when there is nothing to write. The parent record then attaches only offsets above zero.
 * In each report, every string, vector and child record is created before the parent's start call,
 * and the add calls after it only attach those offsets. buildMeasurementEvents marks each event it
 * takes as uploaded, so the detailed and simple reports consume their event lists and later
 * reports skip those events.
 */
package com.amap.location.gnss.feedback;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.location.gnss.algo.GnssAlgoState;
import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.DmaResult;
import com.amap.location.gnss.algo.core.GnssConfigHolder;
import com.amap.location.gnss.builder.GnssEpochBuilder;
import com.amap.location.gnss.builder.GnssFixBuilder;
import com.amap.location.gnss.builder.GnssFixTable;
import com.amap.location.gnss.builder.GnssObservationBuilder;
import com.amap.location.gnss.builder.GnssPositionBuilder;
import com.amap.location.gnss.builder.GnssSatelliteBuilder;
import com.amap.location.gnss.builder.GnssTimeBuilder;
import com.amap.location.gnss.builder.ImuSampleTable;
import com.amap.location.gnss.builder.SensorSampleTable;
import com.amap.location.gnss.builder.TimeSeriesTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.List;

public class GnssFeedbackReporter {
    private static final String TAG = "gnss_fb";

    /**
     * Builds the fullest record: timestamp, algorithm type, fix and source locations, the three
     * counts, every not-yet-uploaded measurement event, epoch data, a DMA satellite snapshot, the
     * detail flag, config state, version and, optionally, the satellite log. Any Exception is
     * logged and nothing is sent, but an Error reaches the caller.
     */
    public static void reportFeedbackDetailed(long timestamp, DmaResult dmaResult, List<AmapGnssMeasurementsEvent> measurements,
                                              boolean isDebugDetailed, AmapLocation fixLocation, long beginTime, long endTime,
                                              AmapLocation srcLocation) {
        try {
            BufferBuilder builder = new BufferBuilder();
            int versionOffset = builder.createString(HeaderConfig.getProductVersion());
            int fixLocationOffset = buildFixLocation(builder, fixLocation, beginTime, endTime);
            int measures = GnssEpochBuilder.createMeasurementsVector(builder, buildMeasurementEvents(builder, measurements));
            int srcLocationOffset = buildLocation(builder, srcLocation);
            // A null or empty app tag is written as the text "null", so the app tag field is
            // always present.
            int appTagOffset = builder.createString(TextUtils.isEmpty(GnssConfig.appTag)? "null": GnssConfig.appTag);
            int satLogLevelOffset = -1;
            // The satellite log is included only when satLogLevel is 2. Otherwise the offset stays
            // -1 and the field is skipped further down.
            if(GnssConfig.satLogLevel == 2) {
                satLogLevelOffset = builder.createString(dmaResult.satLog);
            }
            int[] oneEpochData = dmaResult.epochData;
            int epochOffset = -1;
            if (oneEpochData != null ){
                epochOffset = GnssEpochBuilder.createEpochDataVector(builder, oneEpochData);
            }
            // Both stamps come from the platform clocks at build time, not from dmaResult.
            // buildSatelliteSnapshot stores the first as UTC time and the second as tick time.
            int satellite = buildSatelliteSnapshot(builder, dmaResult.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());
            GnssEpochBuilder.start(builder);
            GnssEpochBuilder.addTimestamp(builder, timestamp);
            GnssEpochBuilder.addAlgoType(builder, (byte) GnssConfig.algoType);
            if(fixLocationOffset > 0 ){
                GnssEpochBuilder.addFixLocation(builder, fixLocationOffset);
            }
            if(srcLocationOffset > 0){
                GnssEpochBuilder.addSrcLocation(builder, srcLocationOffset);
            }
            // Narrowing casts: a count above 32767 wraps in the short field, so 40000 is stored as
            // -25536. The status and algorithm type keep only their low 8 bits.
            GnssEpochBuilder.addSatelliteCount(builder, (short) dmaResult.satelliteCount);
            GnssEpochBuilder.addUsedCount(builder, (short) dmaResult.usedCount);
            GnssEpochBuilder.addSignalCount(builder, (short) dmaResult.signalCount);
            if(measures>0) {
                GnssEpochBuilder.addMeasurements(builder, measures);
            }
            GnssEpochBuilder.addAppTag(builder, appTagOffset);
            GnssEpochBuilder.addStatus(builder, (byte) dmaResult.status);
            if(epochOffset > 0) {
                GnssEpochBuilder.addEpochData(builder, epochOffset);
            }
            if(satellite>0) {
                GnssEpochBuilder.addSatellites(builder, satellite);
            }
            // 上传卫星是否是详细tag
            GnssEpochBuilder.addDetailed(builder,(byte) (isDebugDetailed? 1:0));
            if(satLogLevelOffset > 0) {
                GnssEpochBuilder.addSatLog(builder, satLogLevelOffset);
            }
            GnssEpochBuilder.addConfigState(builder, GnssConfigHolder.getInstance().getState());
            GnssEpochBuilder.addVersion(builder, versionOffset);
            // finish seals the root record. The sized bytes are then gzip-compressed and
            // Base64-encoded, and only a non-empty encoding is sent.
            builder.finish(GnssEpochBuilder.end(builder));
            byte[] log = GZipUtils.compress(builder.sizedByteArray());
            String s = Base64.encodeToString(log, 2);
            if(!TextUtils.isEmpty(s)) {
                UpTunnel.reportBlockData(100541, s.getBytes());
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }
    
    /**
     * Writes one record per non-null measurement and returns the vector offset. Returns -1 when
     * the system version is below 26, when the list is null, or when every entry is null.
     */
    private static int buildMeasurements(BufferBuilder builder,List<AmapGnssMeasurement> measurements) {
        // 只处理8.0及以上版本
        if (HeaderConfig.getSystemVersionInt() < 26 || measurements == null) {
            return -1;
        }
        List<AmapGnssMeasurement> validMeasurements = new ArrayList<>();
        for (AmapGnssMeasurement measure : measurements) {
            if (measure != null) {
                validMeasurements.add(measure);
            }
        }
        int size = validMeasurements.size();
        if (size == 0) {
            return -1;
        }
        int[] measureArray = new int[size];
        for(int i =0; i < size; i++) {
            AmapGnssMeasurement measure = validMeasurements.get(i);
            // codeType is written only on system version 29 or above and only when it is
            // non-empty. In every other case the literal "null" is stored.
            int codeTypeOffset = builder.createString(HeaderConfig.getSystemVersionInt() >= 29 && !TextUtils.isEmpty(measure.codeType) ? measure.codeType : "null");
            int val = measure.accumulatedDeltaRangeState;
            double doubleVal = measure.accumulatedDeltaRangeMeters;
            double doubleVal1 = measure.accumulatedDeltaRangeUncertaintyMeters;
            // 无效值统一记为-9999
            double doubleVal2 = measure.automaticGainControlLevelDb;
            // Only some fields are remapped to -9999. AGC level, carrier phase, its uncertainty
            // and SNR use Double.MAX_VALUE as the unset marker, carrier frequency uses -1f and
            // carrier cycles uses Long.MAX_VALUE.
            if(doubleVal2 == Double.MAX_VALUE){
                doubleVal2 = -9999d;
            }
            float floatVal =  measure.carrierFrequencyHz;
            if(floatVal == -1f) {
                floatVal = -9999f;
            }
            long longVal = measure.carrierCycles;
            if(longVal == Long.MAX_VALUE) {
                longVal = -9999;
            }
            double doubleVal3 = measure.carrierPhase;
            if(doubleVal3 == Double.MAX_VALUE) {
                doubleVal3 = -9999d;
            }
            double doubleVal4 = measure.carrierPhaseUncertainty;
            if(doubleVal4 == Double.MAX_VALUE) {
                doubleVal4 = -9999d;
            }
            // Accumulated delta range, cn0, constellation, multipath, pseudorange rate, received
            // time, state, svid and time offset all pass through exactly as read.
            double doubleVal5 = measure.cn0DbHz;
            int valInt = measure.constellationType;
            int valInt1 = measure.multipathIndicator;
            double doubleVal6 = measure.pseudorangeRateMetersPerSecond;
            double doubleVal7 = measure.pseudorangeRateUncertaintyMetersPerSecond;
            long doubleVal8 = measure.receivedSvTimeNanos;
            long doubleVal9 = measure.receivedSvTimeUncertaintyNanos;
            double doubleVal10 = measure.snrInDb;
            if(doubleVal10 == Double.MAX_VALUE){
                doubleVal10 = -9999d;
            }
            int valInt2 = measure.state;
            int valInt3 = measure.svid;
            // Arguments must follow the createGnssFix parameter order field for field. The
            // codeType string offset sits between cn0 and constellation type, and it was created
            // before this record started.
            measureArray[i] = GnssFixTable.createGnssFix(builder, val, doubleVal, doubleVal1, doubleVal2, floatVal,
                                             longVal, doubleVal3, doubleVal4, doubleVal5, codeTypeOffset, valInt, valInt1,
                                             doubleVal6, doubleVal7, doubleVal8, doubleVal9, doubleVal10, valInt2, valInt3, measure.timeOffsetNanos);
        }
        return TimeSeriesTable.createMeasurementsVector(builder, measureArray);
    }

    /**
     * Returns the vector offset of per-satellite records built from the non-null entries. Returns
     * -1 for a null list, a list whose entries are all null, or any exception while building,
     * which is logged.
     */
    private static int buildSatellites(BufferBuilder builder,List<AmapSatellite> satellites) {
        if (satellites == null) {
            return -1;
        }
        try {
            List<AmapSatellite> list = new ArrayList<>();
            for (AmapSatellite satellite : satellites) {
                if (satellite != null) {
                    list.add(satellite);
                }
            }
            if (list.size() == 0) {
                return -1;
            }
            int[] satelliteArray = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Satellite sat = list.get(i);
                // The used-in-fix, has-ephemeris and has-almanac booleans are stored as bytes 1 or
                // 0.
                byte val = sat.isUsedInFix() ? (byte) 1 : (byte) 0;
                int val1 = sat.getSvid();
                float val2 = sat.getCn0();
                float floatVal = sat.getElevation();
                float floatVal1 = sat.getAzimuth();
                int valInt = sat.getSystemType();
                byte val3 = sat.isHasEphemeris() ? (byte) 1 : (byte) 0;
                byte val4 = sat.isHasAlmanac() ? (byte) 1 : (byte) 0;
                float valFloat2 = sat.getCarrierFrequencyHz();
                satelliteArray[i] = SensorSampleTable.createSensorSample(builder, val, val1, val2, floatVal, floatVal1, valInt, val3, val4, valFloat2);
            }
            return GnssTimeBuilder.createSatellitesVector(builder, satelliteArray);
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return -1;
    }

    /**
     * Builds a lighter record than the detailed report. It has no source location, counts,
     * algorithm type, satellite log, config state or detail flag, but it carries the caller's
     * threshold. Like the detailed report, it consumes the not-yet-uploaded measurement events and
     * is sent under its own block id.
     */
    public static void reportFeedbackSimple(long timestamp, DmaResult dmaResult, List<AmapGnssMeasurementsEvent> measurements,
                                            AmapLocation fixLocation, long beginTime, long endTime, double threshold) {
        try {
            BufferBuilder builder = new BufferBuilder();
            int versionOffset = builder.createString(HeaderConfig.getProductVersion());
            int fixLocationOffset = buildFixLocation(builder, fixLocation, beginTime, endTime);
            int measures = GnssSatelliteBuilder.createMeasurementsVector(builder, buildMeasurementEvents(builder, measurements));
            int appTagOffset = builder.createString(TextUtils.isEmpty(GnssConfig.appTag)? "null": GnssConfig.appTag);
            int[] epoch = dmaResult.epochData;
            int epochOffset = -1;
            if (epoch != null) {
               epochOffset = GnssSatelliteBuilder.createEpochDataVector(builder, epoch);
            }
            int satellite = buildSatelliteSnapshot(builder, dmaResult.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());
            GnssSatelliteBuilder.start(builder);
            GnssSatelliteBuilder.addTimestamp(builder, timestamp);
            if(fixLocationOffset > 0 ){
                GnssSatelliteBuilder.addFixLocation(builder, fixLocationOffset);
            }
            if(measures > 0) {
                GnssSatelliteBuilder.addMeasurements(builder, measures);
            }
            GnssSatelliteBuilder.addAppTag(builder, appTagOffset);
            GnssSatelliteBuilder.addStatus(builder, (byte) dmaResult.status);
            if (epochOffset > 0) {
                GnssSatelliteBuilder.addEpochData(builder, epochOffset);
            }
            if(satellite > 0) {
                GnssSatelliteBuilder.addSatellites(builder, satellite);
            }
            GnssSatelliteBuilder.addThreshold(builder, threshold);
            GnssSatelliteBuilder.addVersion(builder, versionOffset);
            builder.finish(GnssSatelliteBuilder.end(builder));
            byte[] log = GZipUtils.compress(builder.sizedByteArray());
            String s = Base64.encodeToString(log, 2);
            if(!TextUtils.isEmpty(s)) {
                UpTunnel.reportBlockData(100542, s.getBytes());
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Returns the last element of the list, or null for a null or empty list.
     * buildMeasurementsEvent turns that null into -1.
     */
    private static AmapGnssMeasurementsEvent getLastEvent(List<AmapGnssMeasurementsEvent> measurements){
        if (measurements == null || measurements.size() == 0) {
            return null;
        }
        return measurements.get(measurements.size()-1);
    }

    /**
     * Builds a record from the algorithm state: its location with fix and sample time, its source
     * string, the DMA satellites, and, only when isDebug is true, the state's own satellite
     * snapshot and its last measurement event. It never calls buildMeasurementEvents, so it
     * neither reads nor changes any isUpLoad flag.
     */
    public static void reportFeedbackState(long timestamp, DmaResult dmaResult,
                                           GnssAlgoState gnssAlgoState, boolean isDebug) {
        try {
            BufferBuilder builder = new BufferBuilder();
            int versionOffset = builder.createString(HeaderConfig.getProductVersion());
            // The state's fix time is stored as the begin time and its sample time as the end time
            // of the fix record.
            int fixLocOffset = buildFixLocation(builder, gnssAlgoState.getLocation(), gnssAlgoState.getFixTime(), gnssAlgoState.getSampleTime());
            int appTagOffset = builder.createString(
                    TextUtils.isEmpty(GnssConfig.appTag)? "null": GnssConfig.appTag);
            int sourceOffset = builder.createString(
                    (TextUtils.isEmpty(gnssAlgoState.getSource())? "null":gnssAlgoState.getSource()));
            int epochOffset = -1;
            int[] oneEpochData = dmaResult.epochData;
            if (oneEpochData != null ){
                epochOffset = GnssObservationBuilder.createEpochDataVector(builder, oneEpochData);
            }
            int dmaSat = buildSatelliteSnapshot(builder, dmaResult.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());
            // In the debug snapshot, the state's begin time goes to the UTC field and its end time
            // to the tick field. The DMA snapshot above uses the current clocks instead.
            int satelli = isDebug? buildSatelliteSnapshot(builder,gnssAlgoState.getSatellites(),
                    gnssAlgoState.getBeginTime(),
                    gnssAlgoState.getEndTime()
                    ) : -1;

            int eventReportOffset = isDebug?  buildMeasurementsEvent(builder,
                     getLastEvent(gnssAlgoState.getMeasurementEvents())) : -1;
            GnssObservationBuilder.start(builder);
            GnssObservationBuilder.addTimestamp(builder,timestamp);
            if (eventReportOffset >0 ){
                GnssObservationBuilder.addMeasurementsEvent(builder,eventReportOffset);
            }
            if(satelli>0) {
                GnssObservationBuilder.addSatellites(builder, satelli);
            }
            GnssObservationBuilder.addAlgoType(builder,(byte) GnssConfig.algoType);
            if(fixLocOffset>0) {
                GnssObservationBuilder.addFixLocation(builder, fixLocOffset);
            }
            GnssObservationBuilder.addSatelliteCount(builder,(short) dmaResult.satelliteCount);
            GnssObservationBuilder.addUsedCount(builder,(short) dmaResult.usedCount);
            GnssObservationBuilder.addAppTag(builder, appTagOffset);
            GnssObservationBuilder.addStatus(builder, (byte) dmaResult.status);
            if (epochOffset > 0) {
                GnssObservationBuilder.addEpochData(builder, epochOffset);
            }
            if(dmaSat>0) {
                GnssObservationBuilder.addDmaSatellites(builder, dmaSat);
            }
            GnssObservationBuilder.addVersion(builder, versionOffset);
            GnssObservationBuilder.addSource(builder, sourceOffset);

            builder.finish(GnssObservationBuilder.end(builder));
            byte[] log = GZipUtils.compress(builder.sizedByteArray());
            String s = Base64.encodeToString(log, 2);
            if(!TextUtils.isEmpty(s)) {
                UpTunnel.reportBlockData(100840, s.getBytes());
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Writes a position record for the source location, or returns -1 when the location is null.
     * The provider is written as the empty string. The cache type is filled only for
     * AmapLocationNetwork instances and is the empty string for all others.
     */
    private static int buildLocation(BufferBuilder builder, AmapLocation location) {
        if (location != null) {
            int providerOffset = builder.createString("");
            int cacheTypeOffset = builder.createString(!TextUtils.isEmpty(getLocationCacheType(location)) ? getLocationCacheType(location) : "");
            return GnssPositionBuilder.createPositionRecord(builder, location.getLocationUtcTime(), location.getLongitude(),
                    location.getLatitude(), location.getAccuracy(), location.getSpeed(), providerOffset, cacheTypeOffset);
        }
        return -1;
    }

    private static String getLocationCacheType(AmapLocation location) {
        return (location instanceof AmapLocationNetwork) ? ((AmapLocationNetwork) location).getCacheType() : "";
    }

    /**
     * Stores the caller's begin and end times alongside the location's own UTC time, tick time and
     * subtype. A null or empty provider is written as the empty string, and a null location gives
     * -1.
     */
    private static int buildFixLocation(BufferBuilder builder, AmapLocation location, long beginTime, long endTime) {
        if (location != null) {
            int providerOffset = builder.createString(TextUtils.isEmpty(location.getProvider()) ? "" : location.getProvider());
            return ImuSampleTable.createImuSample(builder, beginTime, endTime, location.getLocationUtcTime(), providerOffset, location.getLongitude(),
                    location.getLatitude(), location.getAltitude(), location.getAccuracy(), location.getSpeed(), location.getBearing(),
                    location.getLocationTickTime(), location.getSubType());
        }
        return -1;
    }

    /**
     * Writes one event record the same way as each entry in buildMeasurementEvents, but it neither
     * checks nor sets isUpLoad. Clock and measurements are attached only for positive offsets, so
     * below system version 26 the record holds just the two times.
     */
    private static int buildMeasurementsEvent(BufferBuilder builder,AmapGnssMeasurementsEvent event){
        if (event == null) {
            return -1;
        }
        int measureOffset = buildMeasurements(builder, event.measurementList);
        int clockOffset = buildClock(builder, event.clock);
        TimeSeriesTable.start(builder);
        TimeSeriesTable.addUnixTimeMillis(builder, event.unixTimeMillis);
        TimeSeriesTable.addTickTime(builder, event.tickTime);
        if(clockOffset > 0) {
            TimeSeriesTable.addClock(builder, clockOffset);
        }
        if(measureOffset > 0) {
            TimeSeriesTable.addMeasurements(builder, measureOffset);
        }
        return TimeSeriesTable.end(builder);
    }

    /**
     * Takes only events whose isUpLoad is false, and sets the flag as soon as an event is
     * selected, before any record is written. If building fails later, those events stay marked
     * and are not offered again. For example, three events where the second was already sent give
     * an array of two offsets.
     */
    private static int[] buildMeasurementEvents(BufferBuilder builder,List<AmapGnssMeasurementsEvent> measurements) {
        List<AmapGnssMeasurementsEvent> validMeas = new ArrayList<>();
        for (AmapGnssMeasurementsEvent me : measurements) {
            // 避免重复上传
            if (!me.isUpLoad) {
                validMeas.add(me);
                me.isUpLoad = true;
            }
        }
        int size = validMeas.size();
        // When every event was already uploaded, the array is empty.
        int[] eventArray = new int[size];
        for(int i = 0; i < size; i++) {
            AmapGnssMeasurementsEvent event = validMeas.get(i);
            int measureOffset = buildMeasurements(builder, event.measurementList);
            int clockOffset = buildClock(builder, event.clock);
            // The child clock and measurement records are built before start, because the add
            // calls only attach offsets that already exist.
            TimeSeriesTable.start(builder);
            TimeSeriesTable.addUnixTimeMillis(builder, event.unixTimeMillis);
            TimeSeriesTable.addTickTime(builder, event.tickTime);
            if(clockOffset > 0) {
                TimeSeriesTable.addClock(builder, clockOffset);
            }
            if(measureOffset > 0) {
                TimeSeriesTable.addMeasurements(builder, measureOffset);
            }
            eventArray[i] = TimeSeriesTable.end(builder);
        }
        return eventArray;
    }

    /**
     * Returns -1 below system version 26 or for a null clock. Each field has its own unset marker,
     * and each marker is rewritten to -9999: Double.MAX_VALUE for bias and drift, -1 for their
     * uncertainties, time uncertainty and leap second, and Long.MAX_VALUE for full bias.
     */
    private static int buildClock(BufferBuilder builder, AmapGnssClock clock) {
        if (HeaderConfig.getSystemVersionInt() < 26 || clock == null) {
            return -1;
        }
        double val = clock.biasNanos;
        if(val == Double.MAX_VALUE){
            val = -9999;
        }
        double val1 =  clock.biasUncertaintyNanos;
        if(val1 == -1) {
            val1 = -9999;
        }
        double val2 =  clock.driftNanosPerSecond;
        if(val2 == Double.MAX_VALUE) {
            val2 = -9999;
        }
        double val3 =  clock.driftUncertaintyNanosPerSecond;
        if(val3 == -1) {
            val3 = -9999;
        }

        long longVal =  clock.fullBiasNanos;
        if(longVal == Long.MAX_VALUE) {
            longVal = -9999;
        }


        // The discontinuity count and timeNanos have no unset marker here and pass through
        // unchanged.
        int valInt =  clock.hardwareClockDiscontinuityCount;
        int valInt1 =  clock.leapSecond;
        if(valInt1 == -1) {
            valInt1 = -9999;
        }
        long longVal2 =  clock.timeNanos;
        double val5 =  clock.timeUncertaintyNanos;
        if(val5 == -1) {
            val5 = -9999;
        }

        // Elapsed realtime and its uncertainty default to -9999. They are read only on system
        // version 29 or above, and only when the clock reports having them.
        long longVal3 =  -9999;
        if(HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeNanos()) {
            longVal3 = clock.elapsedRealtimeNanos;
        }

        return GnssFixBuilder.createFixRecord(builder, val, val1, val2, val3,
                                longVal, valInt, valInt1, longVal2,
                                val5, longVal3, (HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeUncertaintyNanos())? clock.elapsedRealtimeUncertaintyNanos : -9999.0);
    }

    /**
     * Wraps the satellite vector in a record with tick and UTC time, writing endTime as tick time
     * and beginTime as UTC time. A null list gives -1. A list with no non-null entries still
     * yields a record that holds only the two times, and any exception is logged and gives -1.
     */
    private static int buildSatelliteSnapshot(BufferBuilder builder,List<AmapSatellite> satellites, long beginTime, long endTime) {
        if (satellites == null) {
            return -1;
        }
        try {
            // The satellite vector is built before start, so the snapshot record only attaches its
            // offset.
            int satellitesOffset = buildSatellites(builder, satellites);
            GnssTimeBuilder.start(builder);
            GnssTimeBuilder.addTickTime(builder, endTime);
            GnssTimeBuilder.addUtcTime(builder, beginTime);
            if(satellitesOffset > 0) {
                GnssTimeBuilder.addSatellites(builder, satellitesOffset);
            }
            return GnssTimeBuilder.end(builder);
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return -1;
    }
}
