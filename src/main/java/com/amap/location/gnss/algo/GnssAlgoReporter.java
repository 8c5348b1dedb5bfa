/*
 * Decides, at most about once per request interval, whether recent GNSS measurements fall into
 * class 0 or class 1, and passes a debounced outcome to the caller's callback. It then logs the
 * inputs and outputs as one compressed record. process() checks the platform version, how fresh
 * the location is and the rate limit. It then picks one of three classifiers from
 * GnssConfig.runMode and state.getResultCode(): a packed feature vector fed to ModelHolder, a
 * Gnss3DmaCore solve followed by Predictor, or GnssMeasurementStats.classifyEnvironment.
 * reportResult() and its encode helpers write the measurements, clock, locations, buffers and
 * timed samples into a BufferBuilder table, which is then gzipped, Base64-encoded and sent as
 * UpTunnel block 100212. The fields carry state from one process() call to the next, so one
 * instance has to serve one stream of calls.
 */
package com.amap.location.gnss.algo;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.DmaResult;
import com.amap.location.gnss.algo.core.Gnss3DmaCore;
import com.amap.location.gnss.algo.core.FeatureExtractor;
import com.amap.location.gnss.algo.core.GnssMeasurementStats;
import com.amap.location.gnss.algo.core.HeadingTracker;
import com.amap.location.gnss.algo.core.ModelHolder;
import com.amap.location.gnss.algo.model.Predictor;
import com.amap.location.gnss.algo.core.TimedSample;
import com.amap.location.gnss.builder.GnssFixBuilder;
import com.amap.location.gnss.builder.GnssFixTable;
import com.amap.location.gnss.builder.GnssMeasurementBuilder;
import com.amap.location.gnss.builder.GnssPositionBuilder;
import com.amap.location.gnss.builder.ImuSampleTable;
import com.amap.location.gnss.builder.SatelliteListTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds debounce counters, the rate-limit timestamp and the last solver buffers between calls, so
 * results depend on the order of earlier process() calls.
 */
public class GnssAlgoReporter {
    /**
     * Heading state that is updated only in runMode 1 when switches[3] is on and the DMA flag in
     * modelData[0] is 1.0.
     */
    private HeadingTracker solver;
    /**
     * True when the last result passed on was 1; it chooses which repeat threshold the debounce in
     * process() uses.
     */
    private boolean lastStable;
    /**
     * DMA status codes from the last solve, or zeros when no solve ran; written into report slot
     * 13.
     */
    private int[] indexBuffer;
    /**
     * Bias values from the last DMA solve, or zeros when no solve ran; written into report slot
     * 14.
     */
    private double[] biasBuffer;
    /**
     * 32-slot feature vector for ModelHolder. It is allocated only in runMode 1 and otherwise
     * keeps its last value (null until the first runMode 1 call); written into report slot 15.
     */
    private double[] modelData;
    /**
     * How many calls in a row have produced the same 0/1 result; compared with the limit from
     * GnssConfig.
     */
    private int sameResultCount;
    /**
     * Scratch array passed to FeatureExtractor on each feature extraction.
     */
    private double[] rtkBuffer;
    /**
     * Incremented on every reportResult() call, even after the log limit is reached; it is also
     * passed to FeatureExtractor and written into report slot 0.
     */
    private int runCount;
    /**
     * Consecutive results other than 0 or 1; reset only by a 0 or 1 result.
     */
    private int failCount;
    private int lastResult;
    /**
     * Time of the last run that passed the gates; used for rate limiting, heading updates and
     * report slot 1.
     */
    private long lastRunTimeMillis;

    public GnssAlgoReporter() {
        this.runCount = 0;
        this.lastStable = false;
        this.rtkBuffer = new double[2];
        this.biasBuffer = new double[6];
        this.indexBuffer = new int[2];
        this.solver = new HeadingTracker();
    }

    /**
     * Returns the network location's retype, or "" when the location is not a network location or
     * its retype is empty; it is never null.
     */
    private String getNetworkRetype(final AmapLocation location) {
        if (!(location instanceof AmapLocationNetwork)) {
            return "";
        }
        final AmapLocationNetwork network = (AmapLocationNetwork)location;
        if (!TextUtils.isEmpty(network.getRetype())) {
            return network.getRetype();
        }
        return "";
    }

    /**
     * Every early exit calls the callback with a code (0 = nothing to report, 3 = stop, 4 = stale
     * location). A finished run sends 0, 1 or 2 and then reports. An exception is only logged, and
     * the callback may not have been called.
     */
    public void process(final GnssAlgoState state) {
        // Platform versions below 26 always get code 0 and nothing else.
        if (HeaderConfig.getSystemVersionInt() < 26) {
            state.getCallback().onResult(0, null);
            return;
        }
        final long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        final AmapLocation location = state.getLocation();
        // A missing location, or one more than 10 000 ms older than now, gets code 4 and does not
        // advance the rate-limit clock.
        if (location == null || currentTimeMillis - location.getLocationUtcTime() > 10000L) {
            state.getCallback().onResult(4, null);
            return;
        }
        // With the default requestIntervalMs of 1000, a call less than 900 ms after the last
        // accepted run gets code 0. Rejected calls leave lastRunTimeMillis unchanged, so they do
        // not push the next allowed run back.
        if (currentTimeMillis - this.lastRunTimeMillis < GnssConfig.requestIntervalMs * 0.9) {
            state.getCallback().onResult(0, null);
            return;
        }
        // Stamped before any measurement checks, so a run that later exits early (no events, a DMA
        // error) still counts toward the rate limit.
        this.lastRunTimeMillis = currentTimeMillis;
        try {
            final List<AmapGnssMeasurementsEvent> measurementEvents = state.getMeasurementEvents();
            if (measurementEvents == null || measurementEvents.size() <= 0) {
                state.getCallback().onResult(0, null);
                return;
            }
            // Only the newest event in the list is classified.
            final AmapGnssMeasurementsEvent event = measurementEvents.get(measurementEvents.size() - 1);
            if (event == null) {
                state.getCallback().onResult(0, null);
                return;
            }
            final List<AmapGnssMeasurement> measurementList = event.measurementList;
            final AmapGnssClock clock = event.clock;
            // Fresh zero buffers make a run that skips the DMA solve report zeros instead of the
            // previous run's values.
            this.biasBuffer = new double[6];
            this.indexBuffer = new int[2];
            final double[] dmaArgs = { 30.0 };
            RtkSolM rtkSolM = new RtkSolM();
            final int measurementCount = event.measurementList.size();
            int dmaStatus = -1;
            int result;
            // Model path: packs up to 32 features in the order DMA (6), stats (7), extracted
            // features (17), heading (2), with each block enabled by switches[0..3].
            if (GnssConfig.runMode == 1) {
                this.modelData = new double[32];
                // If the model reads a slot past index 31, runMode is switched to 2 for the whole
                // process. A size error is sent as block 100225, so later calls take the other
                // paths.
                if (ModelHolder.maxNodeIndex > this.modelData.length - 1) {
                    GnssConfig.runMode = 2;
                    UpTunnel.reportBlockData(100225, ("modle size error:" + ModelHolder.maxNodeIndex).getBytes());
                    state.getCallback().onResult(0, null);
                    return;
                }
                // Write cursor into modelData. When a block is switched off, the blocks after it
                // move up; with only switches[1] and [2] on, stats fill slots 0..6 and features
                // fill 7..23.
                int offset = 0;
                if (GnssConfig.switches[0] == 1) {
                    final DmaResult dmaResult = Gnss3DmaCore.solve(0, currentTimeMillis, event, null, null, false, 0, dmaArgs);
                    final int[] statusCodes = dmaResult.statusCodes;
                    dmaStatus = statusCodes[0];
                    this.biasBuffer = Gnss3DmaCore.lastBias;
                    this.indexBuffer = statusCodes;
                    rtkSolM = Gnss3DmaCore.lastRtkSol;
                    // Status -2 or -3 ends the run with code 0 and status -9 with code 3. In both
                    // cases no result is debounced and nothing is reported.
                    if (dmaResult == null || dmaStatus == -2 || dmaStatus == -3) {
                        state.getCallback().onResult(0, null);
                        return;
                    }
                    if (dmaStatus == -9) {
                        state.getCallback().onResult(3, null);
                        return;
                    }
                    if (dmaStatus == 1) {
                        // Slot 0 is a DMA success flag: 1.0 only when the solve status is 1.
                        this.modelData[0] = 1.0;
                    }
                    else {
                        this.modelData[0] = 0.0;
                    }
                    // Share of valid measurements, for example 12 valid of 20 gives 0.6.
                    this.modelData[1] = dmaResult.validCount * 1.0 / measurementList.size();
                    // Only the first four bias values go into slots 2..5, so the DMA block takes
                    // exactly 6 slots.
                    System.arraycopy(this.biasBuffer, 0, this.modelData, 2, 4);
                    offset = 6;
                }
                if (GnssConfig.switches[1] == 1) {
                    System.arraycopy(GnssMeasurementStats.computeStats(measurementList, state.getCoefficients()), 0, this.modelData, offset, 7);
                    offset += 7;
                }
                if (GnssConfig.switches[2] == 1) {
                    System.arraycopy(FeatureExtractor.extractFeatures(measurementList, clock, this.runCount, location, this.rtkBuffer), 0, this.modelData, offset, 17);
                    offset += 17;
                }
                // Uses the last 2 slots and needs modelData[0] to be 1.0. With switches[0] on,
                // that means the DMA status was 1. The cursor is not advanced because this is the
                // last block.
                if (GnssConfig.switches[3] == 1 && this.modelData[0] == 1.0) {
                    System.arraycopy(this.solver.update(rtkSolM, this.lastRunTimeMillis, state.getResultList()), 0, this.modelData, offset, 2);
                }
                result = ModelHolder.predict(this.modelData);
            }
            else if (state.getResultCode() == 0) {
                final DmaResult dmaResult = Gnss3DmaCore.solve(0, currentTimeMillis, event, null, null, false, 0, dmaArgs);
                final int[] statusCodes = dmaResult.statusCodes;
                dmaStatus = statusCodes[0];
                this.biasBuffer = Gnss3DmaCore.lastBias;
                this.indexBuffer = statusCodes;
                if (dmaResult == null || dmaStatus == -2 || dmaStatus == -3) {
                    state.getCallback().onResult(0, null);
                    return;
                }
                if (dmaStatus == -9) {
                    state.getCallback().onResult(3, null);
                    return;
                }
                if (dmaStatus == 1) {
                    result = Predictor.predict(this.biasBuffer);
                }
                else {
                    result = -1;
                }
            }
            else {
                // Fallback path with no DMA solve, so the report carries status -1 and the fresh
                // zero buffers.
                dmaStatus = -1;
                result = GnssMeasurementStats.classifyEnvironment(measurementList);
            }
            int callbackCode;
            // Example with dataCountLimit 3 and lastStable false: results 1, 1, 1 give codes 0, 0,
            // 2 and set lastStable. From then on nodeCountLimit applies. The check uses ==, so a
            // fourth 1 (count 4) gives 0 again, and each run of equal results is passed on only
            // once.
            if (result == 0 || result == 1) {
                // a result is only passed on after it repeated the configured number of times
                if (result != this.lastResult) {
                    this.sameResultCount = 0;
                }
                ++this.sameResultCount;
                if (this.sameResultCount == ((this.lastStable) ? GnssConfig.nodeCountLimit : GnssConfig.dataCountLimit)) {
                    callbackCode = 1;
                    // Code 1 passes on a stable 0 and code 2 a stable 1.
                    this.lastStable = (result != 0);
                    if (this.lastStable) {
                        callbackCode = 2;
                    }
                }
                else {
                    callbackCode = 0;
                }
                this.lastResult = result;
                this.failCount = 0;
            }
            else {
                // Example with errorCountLimit 20: the 20th result in a row that is not 0 or 1
                // returns code 3 with no report. Because failCount is not reset here, every later
                // failure also returns 3 until a 0 or 1 result arrives.
                ++this.failCount;
                if (this.failCount >= GnssConfig.errorCountLimit) {
                    state.getCallback().onResult(3, null);
                    return;
                }
                callbackCode = 0;
            }
            // The callback fires before reportResult(), so a failure while encoding or sending
            // cannot change the code already delivered.
            state.getCallback().onResult(callbackCode, null);
            this.reportResult(result, measurementCount, dmaStatus, measurementList, clock, location, state.getFixTime(), state.getSampleTime(), state.getLastLocation(), state.getResultCode(), state.getSource(), state.getResultList());
        }
        catch (Exception obj) {
            ALLog.e("gnssalgo", obj);
        }
    }

    /**
     * Returns the offset of a vector of per-measurement records, or -1 on platform versions below
     * 26, on a null list, or when every entry is null. Each record and its code-type string are
     * written to the builder before the vector that refers to them.
     */
    private int encodeMeasurements(final BufferBuilder bufferBuilder, final List<AmapGnssMeasurement> list) {
        if (HeaderConfig.getSystemVersionInt() < 26 || list == null) {
            return -1;
        }
        // Null entries are dropped, so the vector length can be smaller than the list size that
        // reportResult writes to slot 10.
        final List<AmapGnssMeasurement> measurements = new ArrayList<>();
        for (final AmapGnssMeasurement amapGnssMeasurement : list) {
            if (amapGnssMeasurement != null) {
                measurements.add(amapGnssMeasurement);
            }
        }
        final int size = measurements.size();
        if (size == 0) {
            return -1;
        }
        final int[] offsets = new int[size];
        for (int i = 0; i < size; ++i) {
            final AmapGnssMeasurement measurement = measurements.get(i);
            final int systemVersionInt = HeaderConfig.getSystemVersionInt();
            String codeType = "null";
            // The code type is read only on platform version 29 or later; otherwise, or when it is
            // empty, the string "null" is stored.
            if (systemVersionInt >= 29 && !TextUtils.isEmpty(measurement.codeType)) {
                codeType = measurement.codeType;
            }
            final int codeTypeOffset = bufferBuilder.createString(codeType);
            final int accumulatedDeltaRangeState = measurement.accumulatedDeltaRangeState;
            final double accumulatedDeltaRangeMeters = measurement.accumulatedDeltaRangeMeters;
            final double accumulatedDeltaRangeUncertaintyMeters = measurement.accumulatedDeltaRangeUncertaintyMeters;
            // -9999 marks values the device did not provide
            double automaticGainControlLevelDb;
            // Double.MAX_VALUE, Long.MAX_VALUE and -1.0f are the raw "unset" markers here; each
            // one is replaced by the -9999 marker of the matching type.
            if ((automaticGainControlLevelDb = measurement.automaticGainControlLevelDb) == Double.MAX_VALUE) {
                automaticGainControlLevelDb = -9999.0;
            }
            float carrierFrequencyHz;
            if ((carrierFrequencyHz = measurement.carrierFrequencyHz) == -1.0f) {
                carrierFrequencyHz = -9999.0f;
            }
            long carrierCycles;
            if ((carrierCycles = measurement.carrierCycles) == Long.MAX_VALUE) {
                carrierCycles = -9999L;
            }
            double carrierPhase;
            if ((carrierPhase = measurement.carrierPhase) == Double.MAX_VALUE) {
                carrierPhase = -9999.0;
            }
            double carrierPhaseUncertainty;
            if ((carrierPhaseUncertainty = measurement.carrierPhaseUncertainty) == Double.MAX_VALUE) {
                carrierPhaseUncertainty = -9999.0;
            }
            final double cn0DbHz = measurement.cn0DbHz;
            final int constellationType = measurement.constellationType;
            final int multipathIndicator = measurement.multipathIndicator;
            final double pseudorangeRateMetersPerSecond = measurement.pseudorangeRateMetersPerSecond;
            final double pseudorangeRateUncertaintyMetersPerSecond = measurement.pseudorangeRateUncertaintyMetersPerSecond;
            final long receivedSvTimeNanos = measurement.receivedSvTimeNanos;
            final long receivedSvTimeUncertaintyNanos = measurement.receivedSvTimeUncertaintyNanos;
            double snrInDb;
            if ((snrInDb = measurement.snrInDb) == Double.MAX_VALUE) {
                snrInDb = -9999.0;
            }
            offsets[i] = GnssFixTable.createGnssFix(bufferBuilder, accumulatedDeltaRangeState, accumulatedDeltaRangeMeters, accumulatedDeltaRangeUncertaintyMeters, automaticGainControlLevelDb, carrierFrequencyHz, carrierCycles, carrierPhase, carrierPhaseUncertainty, cn0DbHz, codeTypeOffset, constellationType, multipathIndicator, pseudorangeRateMetersPerSecond, pseudorangeRateUncertaintyMetersPerSecond, receivedSvTimeNanos, receivedSvTimeUncertaintyNanos, snrInDb, measurement.state, measurement.svid, measurement.timeOffsetNanos);
        }
        return GnssMeasurementBuilder.createOffsetVector(bufferBuilder, offsets);
    }

    /**
     * Builds and sends one log record. The offset of every string, vector and child record is
     * computed before startTable(), because the slot setters between startTable and endTable take
     * only scalars and existing offsets.
     */
    private void reportResult(final int result, final int measurementCount, final int dmaStatus, final List<AmapGnssMeasurement> list, final AmapGnssClock amapGnssClock, final AmapLocation amapLocation, final long fixTime, final long sampleTime, final AmapLocation lastLocation, final int resultCode, final String source, final List<TimedSample> samples) {
        // runCount is incremented before the check. With the default logCountLimit of 1800, calls
        // 1..1799 are reported and later calls return at once.
        if (++this.runCount >= GnssConfig.logCountLimit) {
            return;
        }
        try {
            final BufferBuilder bufferBuilder = new BufferBuilder();
            final int productVersionOffset = bufferBuilder.createString(HeaderConfig.getProductVersion());
            final int encodeLocationFix = this.encodeLocationFix(bufferBuilder, amapLocation, fixTime, sampleTime);
            final int encodeMeasurements = this.encodeMeasurements(bufferBuilder, list);
            final int encodeClock = this.encodeClock(bufferBuilder, amapGnssClock);
            final int encodeLocation = this.encodeLocation(bufferBuilder, lastLocation);
            String appTag;
            if (TextUtils.isEmpty(GnssConfig.appTag)) {
                appTag = "null";
            }
            else {
                appTag = GnssConfig.appTag;
            }
            final int appTagOffset = bufferBuilder.createString(appTag);
            int intVector;
            // -1 marks an absent vector; slots 13..19 and 21 are set only for offsets above 0.
            if (this.indexBuffer != null) {
                intVector = GnssMeasurementBuilder.createIntVector(bufferBuilder, this.indexBuffer);
            }
            else {
                intVector = -1;
            }
            int doubleVectorAlt;
            if (this.biasBuffer != null) {
                doubleVectorAlt = GnssMeasurementBuilder.createDoubleVectorAlt(bufferBuilder, this.biasBuffer);
            }
            else {
                doubleVectorAlt = -1;
            }
            int doubleVector;
            if (this.modelData != null) {
                doubleVector = GnssMeasurementBuilder.createDoubleVector(bufferBuilder, this.modelData);
            }
            else {
                doubleVector = -1;
            }
            String modelName;
            // The model name is reported as "<modelName>_<modelVersion>", for example "m_v2" with
            // the default version, or as "null" when no model name is set.
            if (TextUtils.isEmpty(ModelHolder.modelName)) {
                modelName = "null";
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append(ModelHolder.modelName);
                sb.append("_");
                sb.append(GnssConfig.modelVersion);
                modelName = sb.toString();
            }
            final int modelNameOffset = bufferBuilder.createString(modelName);
            String sourceValue;
            if (TextUtils.isEmpty(source)) {
                sourceValue = "null";
            }
            else {
                sourceValue = source;
            }
            final int sourceOffset = bufferBuilder.createString(sourceValue);
            // Requires a non-null sample list, because encodeEntries calls size() on it; an
            // exception here is caught below and no record is sent.
            final int encodeEntries = this.encodeEntries(bufferBuilder, samples);
            GnssMeasurementBuilder.startTable(bufferBuilder);
            GnssMeasurementBuilder.setIntSlot0(bufferBuilder, this.runCount);
            GnssMeasurementBuilder.setLongSlot1(bufferBuilder, this.lastRunTimeMillis);
            GnssMeasurementBuilder.setIntSlot2(bufferBuilder, result);
            GnssMeasurementBuilder.setIntSlot3(bufferBuilder, this.lastStable ? 1 : 0);
            GnssMeasurementBuilder.setIntSlot4(bufferBuilder, GnssConfig.runMode);
            GnssMeasurementBuilder.setOffsetSlot5(bufferBuilder, modelNameOffset);
            GnssMeasurementBuilder.setIntSlot6(bufferBuilder, resultCode);
            GnssMeasurementBuilder.setOffsetSlot7(bufferBuilder, sourceOffset);
            GnssMeasurementBuilder.setIntSlot8(bufferBuilder, GnssConfig.dataCountLimit);
            GnssMeasurementBuilder.setIntSlot9(bufferBuilder, GnssConfig.nodeCountLimit);
            // A null measurement list is reported as size -1.
            int size;
            if (list != null) {
                size = list.size();
            }
            else {
                size = -1;
            }
            GnssMeasurementBuilder.setIntSlot10(bufferBuilder, size);
            GnssMeasurementBuilder.setIntSlot11(bufferBuilder, measurementCount);
            GnssMeasurementBuilder.setIntSlot12(bufferBuilder, dmaStatus);
            if (intVector > 0) {
                GnssMeasurementBuilder.setOffsetSlot13(bufferBuilder, intVector);
            }
            if (doubleVectorAlt > 0) {
                GnssMeasurementBuilder.setOffsetSlot14(bufferBuilder, doubleVectorAlt);
            }
            if (doubleVector > 0) {
                GnssMeasurementBuilder.setOffsetSlot15(bufferBuilder, doubleVector);
            }
            if (encodeLocationFix > 0) {
                GnssMeasurementBuilder.setOffsetSlot16(bufferBuilder, encodeLocationFix);
            }
            if (encodeLocation > 0) {
                GnssMeasurementBuilder.setOffsetSlot17(bufferBuilder, encodeLocation);
            }
            if (encodeMeasurements > 0) {
                GnssMeasurementBuilder.setOffsetSlot18(bufferBuilder, encodeMeasurements);
            }
            if (encodeClock > 0) {
                GnssMeasurementBuilder.setOffsetSlot19(bufferBuilder, encodeClock);
            }
            // The app tag and product version offsets always exist, so slots 20 and 22 are set
            // unconditionally.
            GnssMeasurementBuilder.setOffsetSlot20(bufferBuilder, appTagOffset);
            if (encodeEntries > 0) {
                GnssMeasurementBuilder.setOffsetSlot21(bufferBuilder, encodeEntries);
            }
            GnssMeasurementBuilder.setOffsetSlot22(bufferBuilder, productVersionOffset);
            bufferBuilder.finish(GnssMeasurementBuilder.endTable(bufferBuilder));
            // The finished buffer is gzipped, Base64-encoded with flag 2 and sent only when the
            // result is not empty.
            final String encodeToString = Base64.encodeToString(GZipUtils.compress(bufferBuilder.sizedByteArray()), 2);
            if (!TextUtils.isEmpty(encodeToString)) {
                UpTunnel.reportBlockData(100212, encodeToString.getBytes());
            }
        }
        catch (Exception obj) {
            ALLog.e("gnssalgo", obj);
        }
    }

    /**
     * Writes the previous location as a position record with an empty string and a
     * "cacheType;retype" string. A non-network location gives ";". Returns -1 for null.
     */
    private int encodeLocation(final BufferBuilder bufferBuilder, final AmapLocation amapLocation) {
        if (amapLocation == null) {
            return -1;
        }
        return GnssPositionBuilder.createPositionRecord(bufferBuilder, amapLocation.getLocationUtcTime(), amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getAccuracy(), amapLocation.getSpeed(), bufferBuilder.createString(""), bufferBuilder.createString(this.getNetworkCacheType(amapLocation) + ";" + this.getNetworkRetype(amapLocation)));
    }

    /**
     * Returns the network location's cache type, or "" for other location types or an empty value.
     */
    private String getNetworkCacheType(final AmapLocation location) {
        if (!(location instanceof AmapLocationNetwork)) {
            return "";
        }
        final AmapLocationNetwork network = (AmapLocationNetwork)location;
        if (!TextUtils.isEmpty(network.getCacheType())) {
            return network.getCacheType();
        }
        return "";
    }

    /**
     * Writes the current location together with the fix and sample times; a missing provider is
     * stored as "". Returns -1 for a null location.
     */
    private int encodeLocationFix(final BufferBuilder bufferBuilder, final AmapLocation amapLocation, final long fixTime, final long sampleTime) {
        if (amapLocation == null) {
            return -1;
        }
        return ImuSampleTable.createImuSample(bufferBuilder, fixTime, sampleTime, amapLocation.getLocationUtcTime(), bufferBuilder.createString(TextUtils.isEmpty(amapLocation.getProvider()) ? "" : amapLocation.getProvider()), amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getAltitude(), amapLocation.getAccuracy(), amapLocation.getSpeed(), amapLocation.getBearing(), amapLocation.getLocationTickTime(), amapLocation.getSubType());
    }

    /**
     * Writes one record per timed sample (a constant 0, its timestamp and its values as a float
     * vector) and returns the vector offset, or -1 for an empty list.
     */
    private int encodeEntries(final BufferBuilder bufferBuilder, final List<TimedSample> list) {
        final int size = list.size();
        if (size == 0) {
            return -1;
        }
        final int[] offsets = new int[size];
        for (int i = 0; i < size; ++i) {
            offsets[i] = SatelliteListTable.createChannelStatus(bufferBuilder, 0, list.get(i).timestampMs, SatelliteListTable.createFloatVector(bufferBuilder, list.get(i).values));
        }
        return GnssMeasurementBuilder.createOffsetVectorAlt(bufferBuilder, offsets);
    }

    /**
     * Writes the clock record, replacing unset markers with -9999. Bias, drift and full bias use
     * MAX_VALUE as the marker; the uncertainties and leap second use -1.
     */
    private int encodeClock(final BufferBuilder bufferBuilder, final AmapGnssClock amapGnssClock) {
        if (HeaderConfig.getSystemVersionInt() < 26 || amapGnssClock == null) {
            return -1;
        }
        double biasNanos2 = amapGnssClock.biasNanos;
        if (amapGnssClock.biasNanos == Double.MAX_VALUE) {
            biasNanos2 = -9999.0;
        }
        double biasUncertaintyNanos2 = amapGnssClock.biasUncertaintyNanos;
        if (amapGnssClock.biasUncertaintyNanos == -1.0) {
            biasUncertaintyNanos2 = -9999.0;
        }
        double driftNanosPerSecond2 = amapGnssClock.driftNanosPerSecond;
        if (amapGnssClock.driftNanosPerSecond == Double.MAX_VALUE) {
            driftNanosPerSecond2 = -9999.0;
        }
        double driftUncertaintyNanosPerSecond2 = amapGnssClock.driftUncertaintyNanosPerSecond;
        if (amapGnssClock.driftUncertaintyNanosPerSecond == -1.0) {
            driftUncertaintyNanosPerSecond2 = -9999.0;
        }
        long fullBiasNanos2 = amapGnssClock.fullBiasNanos;
        if (amapGnssClock.fullBiasNanos == Long.MAX_VALUE) {
            fullBiasNanos2 = -9999L;
        }
        final int hardwareClockDiscontinuityCount = amapGnssClock.hardwareClockDiscontinuityCount;
        int leapSecond2 = amapGnssClock.leapSecond;
        if (amapGnssClock.leapSecond == -1) {
            leapSecond2 = -9999;
        }
        final long timeNanos = amapGnssClock.timeNanos;
        double timeUncertaintyNanos2 = amapGnssClock.timeUncertaintyNanos;
        if (amapGnssClock.timeUncertaintyNanos == -1.0) {
            timeUncertaintyNanos2 = -9999.0;
        }
        long elapsedRealtimeNanos;
        // Elapsed-realtime fields are read only on platform version 29 or later and only when the
        // clock says they are present; otherwise they are -9999.
        if (HeaderConfig.getSystemVersionInt() >= 29 && amapGnssClock.hasElapsedRealtimeNanos()) {
            elapsedRealtimeNanos = amapGnssClock.elapsedRealtimeNanos;
        }
        else {
            elapsedRealtimeNanos = -9999L;
        }
        double elapsedRealtimeUncertaintyNanos;
        if (HeaderConfig.getSystemVersionInt() >= 29 && amapGnssClock.hasElapsedRealtimeUncertaintyNanos()) {
            elapsedRealtimeUncertaintyNanos = amapGnssClock.elapsedRealtimeUncertaintyNanos;
        }
        else {
            elapsedRealtimeUncertaintyNanos = -9999.0;
        }
        return GnssFixBuilder.createFixRecord(bufferBuilder, biasNanos2, biasUncertaintyNanos2, driftNanosPerSecond2, driftUncertaintyNanosPerSecond2, fullBiasNanos2, hardwareClockDiscontinuityCount, leapSecond2, timeNanos, timeUncertaintyNanos2, elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos);
    }
}
