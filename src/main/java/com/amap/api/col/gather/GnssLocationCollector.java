/*
 * Buffers GNSS location fixes and writes them as one batch of records into a BufferBuilder. Fixes
 * come from the host's Icecream signal listener when config.sourceType is 1, or from passive GNSS
 * updates otherwise. Both paths end in addLocation, which appends to locations and drops the
 * oldest entry once the list grows past config.maxCount. start/stop and resume/pause share a
 * single registration, tracked by the inherited started and resumed flags. serialize holds the
 * write lock while it takes and writes the batch, so it cannot run at the same time as
 * addLocation, which holds the read lock.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.util.ArrayList;
import java.util.List;

public final class GnssLocationCollector extends SignalCollector {

    /**
     * Pending fixes in arrival order, oldest first; addLocation appends and trims it, and
     * serialize reads it through BatchCutter.takeBatch.
     */
    public List<TimedValue<AmapLocation>> locations = new ArrayList<>();
    public BatchCutter<TimedValue<AmapLocation>> buffer = new BatchCutter<>();
    private CollectorConfig config;

    /**
     * Passive-update listener used when sourceType is not 1, registered with the handler's looper;
     * only onLocationChanged does any work.
     */
    private AmapLocationListener locationListener = new AmapLocationListener("Gather_GnssCollector") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // On this path only fixes that GpsValidator accepts are buffered; the others are
            // dropped without logging.
            if(GpsValidator.isValidGps(location)) {
                TimedValue<AmapLocation> locationTimedValue = new TimedValue<>();
                locationTimedValue.value = location;
                addLocation(locationTimedValue);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private IcecreamSignalListener signalListener = new IcecreamSignalListener() {
        @Override
        public void onSignalReceive(final long elapsedRealtimeMs, final Object... args) {
            // A signal is dropped when there is no handler; otherwise the add is posted to the
            // handler instead of running inside this callback.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TimedValue<AmapLocation> locationTimedValue = new TimedValue<>();
                            // args[0] is cast to AmapLocation without the GpsValidator check; a
                            // missing or wrongly typed argument throws, and the catch logs it and
                            // drops that signal.
                            locationTimedValue.value = (AmapLocation) args[0];
                            addLocation(locationTimedValue);
                        } catch (Exception e) {
                            ALLog.e(logTag, e);
                        }
                    }
                });
            }
        }

        @Override
        public long getType() {
            return 1L;
        }
    };

    public GnssLocationCollector(AmapLooper handler, CollectorConfig config) {
        super(handler);
        this.config = config;
    }

    @Override
    public void start() {
        // If either flag is already set, the listener is already registered, so start only records
        // the flag; for example, resume followed by start registers once.
        if (started || resumed) {
            started = true;
            return;
        }

        // source type 1: signals are delivered by the host through Icecream
        if (config.sourceType == 1) {
            IcecreamHostUtils.addSystemSignalListener(signalListener);
        } else {
            AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, handler.getLooper());
        }
        started = true;
    }

    @Override
    public void stop() {
        // Unregisters only when start is the last holder. Trace: start, resume, stop leaves the
        // listener registered, and the later pause removes it; started is cleared in every case.
        if (started && !resumed) {
            if (config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
            }
        }
        started = false;
    }

    @Override
    public void resume() {
        // With maxCount of 1 or less, resume and pause do nothing, so the listener is attached
        // only through start.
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
            AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, handler.getLooper());
        }
        resumed = true;
    }

    @Override
    public void pause() {
        if (config.maxCount <= 1) {
            return;
        }

        // Mirror of stop: unregisters only when start does not also hold the registration; resumed
        // is cleared either way.
        if (resumed && !started) {
            if (config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(signalListener);
            } else {
                AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
            }
        }
        resumed = false;
    }

    /**
     * Returns the offset of the vector of per-fix records, or -1 if any step throws; in that case
     * the batch list is not cleared.
     */
    public int serialize(BufferBuilder bufferBuilder) {
        lock.writeLock().lock();
        int result = -1;

        try {
            // The batch is taken under the write lock, so addLocation cannot change locations
            // while it is read and written.
            List<TimedValue<AmapLocation>> list = BatchCutter.takeBatch(locations);
            int count = list.size();
            int[] entries = new int[count];

            for (int i = 0; i < count; i++) {
                TimedValue<AmapLocation> timedLocation = list.get(i);
                AmapLocation location = timedLocation.value;
                long mElapsedTime = timedLocation.elapsedMs;
                long mWallTime = timedLocation.wallTimeMs;

                if (location != null) {
                    long time = location.getLocationUtcTime();
                    long elapsedRealtime  = location.getLocationTickTime();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    double altitude = location.getAltitude();
                    float speed = location.getSpeed();
                    float bearing = location.getBearing();
                    float accuracy = location.getAccuracy();
                    float verticalAccuracyMeters = location.getVerticalAccuracyMeters();
                    float speedAccuracyMeters = location.getSpeedAccuracyMetersPerSecond();
                    float bearingAccuracyDegrees = location.getBearingAccuracyDegrees();
                    int type = location.getType();
                    // Missing optional attributes default to -1, so a fix without satelliteCount
                    // is written with satellites -1; the byte cast below keeps only the low 8
                    // bits, so a diagnosis type of 300 becomes 44.
                    int satellites = location.getOptAttrInt("satelliteCount", -1);
                    byte diagnosisType = (byte) location.getDiagnosisType();

                    int internal = FloatDoubleRecordBuilder.createRecord(bufferBuilder,
                            time,
                            mWallTime,
                            elapsedRealtime,
                            latitude,
                            longitude,
                            altitude,
                            speed,
                            bearing,
                            accuracy,
                            verticalAccuracyMeters,
                            speedAccuracyMeters,
                            bearingAccuracyDegrees,
                            type,
                            satellites,
                            diagnosisType);

                    // entries without a location record stay 0
                    if (internal > 0) {
                        // The location record is wrapped by createSmallRecord with the byte 1. It
                        // is then paired with a size record built from the scence and confidence
                        // attributes (each -1 when absent) and the Iod values, all keyed by the
                        // entry's elapsed and wall times.
                        int context = SmallRecordBuilder.createSmallRecord(bufferBuilder, (byte) 1, internal);
                        int metadata = SizeBuilder.createSize(bufferBuilder,
                                location.getOptAttrInt("scence", -1),
                                location.getOptAttrInt("confidence", -1),
                                location.getIod(),
                                location.getIodConfidence());
                        entries[i] = LongOffsetPairBuilder.createRecord(bufferBuilder, mElapsedTime, mWallTime, context,
                                metadata);
                    }
                }
            }

            // Entries left at 0 are still included, so the vector length always equals the batch
            // size.
            result = WifiBatchTable.createIntVector13(bufferBuilder, entries);
            list.clear();
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }

    /**
     * Caps the buffer from the front: with maxCount 3, a fourth add removes index 0 and keeps the
     * three newest. The read lock only keeps this out of serialize, which holds the write lock.
     */
    private void addLocation(TimedValue<AmapLocation> locationTimedValue) {
        lock.readLock().lock();

        try {
            locations.add(locationTimedValue);
            if (locations.size() > config.maxCount) {
                locations.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
