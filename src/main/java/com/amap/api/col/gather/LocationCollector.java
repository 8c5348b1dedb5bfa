/*
 * Buffers location fixes from a host location listener and writes them into a binary buffer in
 * batches. The listener wraps each non-null fix in a TimedValue and appends it to a list capped at
 * config.maxCount. Two flags, started and resumed, control the listener: the first of start or
 * resume to be set registers it, and the host removes it once both are cleared. encodeLocations
 * holds the write lock while it takes a batch from the list and writes one tagged record per fix.
 * It returns the offset of the resulting vector, or -1 on failure.
 */
package com.amap.api.col.gather;

import android.text.TextUtils;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.type.location.Location;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class LocationCollector extends SignalCollector {
    /**
     * Its maxCount sets the size of the buffered list; at 1 or less, resume and pause return at
     * once, so only start and stop affect the listener.
     */
    private CollectorConfig config;
    private List<TimedValue<AmapLocation>> locations = new ArrayList<>();
    private BatchCutter<TimedValue<AmapLocation>> locationStore = new BatchCutter<>();

    public LocationCollector(AmapLooper looper, CollectorConfig config) {
        super(looper);
        AppMethodBeat.i(70230);
        this.config = config;
        AppMethodBeat.o(70230);
    }

    /**
     * Only location changes are acted on; the provider enable, disable and status callbacks are
     * left empty.
     */
    private AmapLocationListener locationListener = new AmapLocationListener("gather_stgy") {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            AppMethodBeat.i(70217);
            // Null fixes are dropped before they reach the buffer.
            if (amapLocation == null) {
                AppMethodBeat.o(70217);
                return;
            }

            TimedValue<AmapLocation> te = new TimedValue<>();
            te.value = amapLocation;

            addLocation(te);
            AppMethodBeat.o(70217);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }
    };


    @Override
    public void stop() {
        AppMethodBeat.i(70233);
        // Unregister only when resume does not also need the listener; if resumed is still true,
        // the listener stays until pause clears it.
        if (started && !resumed) {
            IcecreamHostUtils.removeLocationListener(locationListener);

        }
        started = false;
        AppMethodBeat.o(70233);
    }

    @Override
    public void resume() {
        AppMethodBeat.i(70237);

        // With maxCount at 1 or less, resumed is never set here, so pause, which checks the same
        // limit, never has to undo it.
        if (config.maxCount <= 1) {
            AppMethodBeat.o(70237);
            return;
        }
        if (!resumed) {
            // If start already ran, the listener is registered, so it is added only when neither
            // flag was set.
            if (!started) {
                IcecreamHostUtils.addLocationListener(locationListener);

            }

        }
        resumed = true;
        AppMethodBeat.o(70237);
    }

    @Override
    public void pause() {
        AppMethodBeat.i(70239);

        if (config.maxCount <= 1) {
            AppMethodBeat.o(70239);
            return;
        }
        if (resumed) {
            // While start still holds the listener, pausing only clears the flag and leaves the
            // listener registered.
            if (!started) {
                IcecreamHostUtils.removeLocationListener(locationListener);

            }
        }
        resumed = false;

        AppMethodBeat.o(70239);
    }

    @Override
    public void start() {
        AppMethodBeat.i(70232);
        if (!started) {
            // Resume may already have registered the listener; adding it only when resumed is
            // false avoids a second registration.
            if (!resumed) {
                IcecreamHostUtils.addLocationListener(locationListener);

            }

        }
        started = true;
        AppMethodBeat.o(70232);
    }

    public int encodeLocations(BufferBuilder bufferBuilder) {
        AppMethodBeat.i(70253);
        // addLocation holds the read lock, and this write lock excludes it, so no fix is appended
        // while the batch is taken and encoded.
        lock.writeLock().lock();
        try {
            List<TimedValue<AmapLocation>> res = BatchCutter.takeBatch(locations);

            // One slot for each taken entry; a slot skipped for a null location keeps its default
            // of 0.
            int[] locList = new int[res.size()];
            for (int i = 0; i < res.size(); i++) {
                TimedValue<AmapLocation> timedLoc = res.get(i);
                Location loc = timedLoc.value;
                long wallTime = timedLoc.wallTimeMs;
                long elapsedRealTime = timedLoc.elapsedMs;
                int offset;
                if (loc == null) {
                    // entries without a location keep offset 0
                    continue;
                } else {
                    // The provider selects the record layout, and the tag given to
                    // SmallRecordBuilder records which one was used: gps 1, network 2, agnss 3,
                    // anything else 4.
                    if ("gps".equals(loc.getProvider())) {
                        offset = FloatDoubleRecordBuilder.createRecord(bufferBuilder, loc.getLocationUtcTime()
                                , wallTime
                                , loc.getLocationTickTime(), loc.getLatitude(), loc.getLongitude(), loc.getAltitude()
                                , loc.getSpeed(), loc.getBearing(), loc.getAccuracy(), loc.getVerticalAccuracyMeters()
                                , loc.getSpeedAccuracyMetersPerSecond(), loc.getBearingAccuracyDegrees()
                                , loc.getType(), loc.getOptAttrInt("satelliteCount", -1)
                                , ((byte) loc.getDiagnosisType()));


                        offset = SmallRecordBuilder.createSmallRecord(bufferBuilder, ((byte) 1), offset);
                    } else if ("agnss".equals(loc.getProvider())) {
                        offset = DoubleFloatTailRecordBuilder.createRecord(bufferBuilder, loc.getLocationUtcTime()
                                , loc.getLatitude(), loc.getLongitude(), loc.getSpeed(), loc.getBearing(), loc.getAccuracy()
                                , loc.getSpeedAccuracyMetersPerSecond(), loc.getOptAttrInt("satelliteCount", -1)
                                , loc.getSubType(), loc.getOptAttrInt("satunms", -1), loc.getOptAttrDouble("chipSpeedConfidence", -9999.0d));

                        offset = SmallRecordBuilder.createSmallRecord(bufferBuilder, ((byte) 3), offset);
                    } else if (loc instanceof AmapLocationNetwork) {
                        AmapLocationNetwork ln = (AmapLocationNetwork) loc;
                        // The byte cast keeps only the low 8 bits, so a type of 300 is stored as
                        // 44; values from -128 to 127 pass unchanged.
                        int locType = (byte) ln.getLocType();
                        // TextUtils.isEmpty is true for null as well as for empty strings, so a
                        // missing field is written as an empty string rather than failing.
                        int retype = bufferBuilder.createString(TextUtils.isEmpty(ln.getRetype()) ? "" : ln.getRetype());
                        int cenType = bufferBuilder.createString(TextUtils.isEmpty(ln.getServerTraceId()) ? "" : ln.getServerTraceId());
                        int poiid = bufferBuilder.createString(TextUtils.isEmpty(ln.getPoiid()) ? "" : ln.getPoiid());

                        String parkinfo = "";
                        // parkInfo is decoded with the platform default charset only when it is a
                        // byte array; any other type leaves it empty.
                        if (loc.getOptAttr(("parkInfo")) instanceof byte[]) {
                            parkinfo = new String((byte[]) loc.getOptAttr(("parkInfo")));
                        }

                        int parkinfoOffset = bufferBuilder.createString(TextUtils.isEmpty(parkinfo) ? "" : parkinfo);
                        offset = OffsetDoubleRecordBuilder.createRecord(bufferBuilder, ((byte) locType), retype, cenType, ln.getLocationUtcTime()
                                , ln.getLatitude(), ln.getLongitude(), ln.getAltitude(), ln.getAccuracy(), ln.getIod()
                                , ln.getIodConfidence(), poiid, ln.getFloor(), parkinfoOffset);
                        offset = SmallRecordBuilder.createSmallRecord(bufferBuilder, ((byte) 2), offset);
                    } else {
                        // A null or empty provider is written as an empty string, and the provider
                        // name is stored because this layout serves every provider that has no
                        // dedicated record.
                        String provider = TextUtils.isEmpty(loc.getProvider()) ? "" : loc.getProvider();
                        int providerOffset = bufferBuilder.createString(provider);
                        offset = DoubleFloatRecordBuilder.createRecord(bufferBuilder, providerOffset, loc.getLocationUtcTime(), wallTime, loc.getLocationTickTime()
                                , loc.getLatitude(), loc.getLongitude(), loc.getAltitude(), loc.getSpeed(), loc.getBearing()
                                , loc.getAccuracy(), loc.getVerticalAccuracyMeters(), loc.getSpeedAccuracyMetersPerSecond()
                                , loc.getBearingAccuracyDegrees());
                        offset = SmallRecordBuilder.createSmallRecord(bufferBuilder, ((byte) 4), offset);
                    }
                    // Every tagged record is wrapped with its elapsed and wall times, plus a size
                    // record built from the scence, confidence and iod values; -1 stands for an
                    // absent optional value.
                    offset = LongOffsetPairBuilder.createRecord(bufferBuilder, elapsedRealTime, wallTime, offset, SizeBuilder.createSize(bufferBuilder
                            , loc.getOptAttrInt("scence", -1), loc.getOptAttrInt("confidence", -1), loc.getIod(), loc.getIodConfidence()));

                }
                locList[i] = offset;
            }

            int offset = WifiBatchTable.createIntVector9(bufferBuilder, locList);
            // The taken batch is emptied after its offsets are in the vector, so these fixes are
            // not encoded again from this list.
            res.clear();

            return offset;
        } catch (Exception e) {
            // Any failure during encoding is logged and ends with -1. The finally block still
            // releases the write lock.
            ALLog.e(logTag, e);
        } finally {
            lock.writeLock().unlock();
            AppMethodBeat.o(70253);
        }

        return -1;
    }

    private void addLocation(TimedValue<AmapLocation> value) {
        AppMethodBeat.i(70255);
        lock.readLock().lock();
        try {
            locations.add(value);
            // Oldest-first eviction: with maxCount 3, adding a fourth fix makes the size 4, so the
            // entry at index 0 is removed and 3 remain.
            if (locations.size() > config.maxCount) {
                locations.remove(0);
            }
        } finally {
            lock.readLock().unlock();
            AppMethodBeat.o(70255);
        }
    }
}
