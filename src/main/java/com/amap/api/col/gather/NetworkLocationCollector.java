/*
 * Buffers network location fixes and writes them into a BufferBuilder on demand. A
 * NetworkLocationListener is registered with the network locator on the handler's looper. It wraps
 * each non-null fix in a TimedValue and appends it to a list bounded by config.maxCount.
 * encodeLocations later takes a batch under the write lock and writes one record per fix.
 * start/stop and resume/pause share one registration, as in the other collectors, but resume and
 * pause do nothing when maxCount is 1 or less.
 */
package com.amap.api.col.gather;

import android.text.TextUtils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class NetworkLocationCollector extends SignalCollector {
    /**
     * Cast from the constructor's CollectorConfig. interval sets the listener's update interval,
     * and maxCount bounds the buffer and gates resume and pause.
     */
    private GatherParams config;
    private List<TimedValue<AmapLocationNetwork>> locations = new ArrayList();
    private BatchCutter<TimedValue<AmapLocationNetwork>> locationQueue = new BatchCutter<>();
    /**
     * Built in the constructor so it can capture this collector. Its callbacks run on the looper
     * passed at registration.
     */
    private NetworkLocationListener locationListener;

    public static void addLocation(NetworkLocationCollector networkLocationCollector, TimedValue timedValue) {
        AppMethodBeat.i(69657);
        networkLocationCollector.enqueueLocation(timedValue);
        AppMethodBeat.o(69657);
    }

    public NetworkLocationCollector(AmapLooper amapLooper, CollectorConfig collectorConfig) {
        super(amapLooper);
        AppMethodBeat.i(69637);
        this.locationListener = new NetworkLocationListener(4) {

            @Override
            public final void onLocationChanged(AmapLocationNetwork amapLocationNetwork, AmapFps amapFps) {
                AppMethodBeat.i(69628);
                // Null fixes are dropped rather than buffered.
                if (amapLocationNetwork != null) {
                    TimedValue timedValue = new TimedValue();
                    timedValue.value = amapLocationNetwork;
                    NetworkLocationCollector.addLocation(NetworkLocationCollector.this, timedValue);
                }
                AppMethodBeat.o(69628);
            }
        };
        this.config = (GatherParams) collectorConfig;
        AppMethodBeat.o(69637);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void start() {
        AppMethodBeat.i(69640);
        // Registers only when neither flag is set and a handler exists. The interval and online
        // setting are applied just before each registration.
        if (!this.started && !this.resumed && this.handler != null) {
            this.locationListener.setInterval((long) this.config.interval);
            this.locationListener.setOnlayOnline(true);
            AmapContext.getNetworkLocator().requestLocationUpdates(this.locationListener, false, this.handler.getLooper());
        }
        this.started = true;
        AppMethodBeat.o(69640);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void stop() {
        AppMethodBeat.i(69642);
        // Leaves the listener in place while resume still holds it.
        if (this.started && !this.resumed) {
            AmapContext.getNetworkLocator().removeUpdates(this.locationListener);
        }
        this.started = false;
        AppMethodBeat.o(69642);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void resume() {
        AppMethodBeat.i(69644);
        // With at most one buffered fix, updates follow only start and stop, and the resumed flag
        // is left unchanged.
        if (this.config.maxCount <= 1) {
            AppMethodBeat.o(69644);
            return;
        }
        if (!this.resumed && !this.started && this.handler != null) {
            this.locationListener.setInterval((long) this.config.interval);
            this.locationListener.setOnlayOnline(true);
            AmapContext.getNetworkLocator().requestLocationUpdates(this.locationListener, false, this.handler.getLooper());
        }
        this.resumed = true;
        AppMethodBeat.o(69644);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void pause() {
        AppMethodBeat.i(69645);
        if (this.config.maxCount <= 1) {
            AppMethodBeat.o(69645);
            return;
        }
        // Removes the listener only if start is not holding it too.
        if (this.resumed && !this.started) {
            AmapContext.getNetworkLocator().removeUpdates(this.locationListener);
        }
        this.resumed = false;
        AppMethodBeat.o(69645);
    }

    /**
     * Returns the offset of the vector of per-fix records, or -1 if any step throws. Holding the
     * write lock keeps enqueueLocation from adding while the batch is taken and encoded.
     */
    public final int encodeLocations(BufferBuilder bufferBuilder) {
        AppMethodBeat.i(69651);
        this.lock.writeLock().lock();
        int i = -1;
        try {
            List<TimedValue<AmapLocationNetwork>> takeBatch = BatchCutter.takeBatch(this.locations);
            int[] iArr = new int[takeBatch.size()];
            int i2 = 0;
            while (true) {
                if (i2 >= takeBatch.size()) {
                    break;
                }
                TimedValue<AmapLocationNetwork> timedValue = takeBatch.get(i2);
                long j = timedValue.wallTimeMs;
                long j2 = timedValue.elapsedMs;
                AmapLocationNetwork amapLocationNetwork = timedValue.value;
                // A null value, or a record whose offset is not positive, leaves its slot at the
                // default value of 0.
                if (amapLocationNetwork != null) {
                    int createString = bufferBuilder.createString(TextUtils.isEmpty(amapLocationNetwork.getRetype()) ? "" : amapLocationNetwork.getRetype());
                    int createString2 = bufferBuilder.createString(TextUtils.isEmpty(amapLocationNetwork.getServerTraceId()) ? "" : amapLocationNetwork.getServerTraceId());
                    int createString3 = bufferBuilder.createString(TextUtils.isEmpty(amapLocationNetwork.getPoiid()) ? "" : amapLocationNetwork.getPoiid());
                    String str = "";
                    // parkInfo is written only when the optional attribute is a byte array, which
                    // is decoded with the platform default charset. Anything else becomes an empty
                    // string.
                    if (amapLocationNetwork.getOptAttr("parkInfo") instanceof byte[]) {
                        str = new String((byte[]) amapLocationNetwork.getOptAttr("parkInfo"));
                    }
                    if (TextUtils.isEmpty(str)) {
                        str = "";
                    }
                    int createString4 = bufferBuilder.createString(str);
                    // A null or empty retype, server trace id or poi id is written as an empty
                    // string, and the location type is narrowed to a byte.
                    int createRecord = OffsetDoubleRecordBuilder.createRecord(bufferBuilder, (byte) amapLocationNetwork.getLocType(), createString, createString2, amapLocationNetwork.getLocationUtcTime(), amapLocationNetwork.getLatitude(), amapLocationNetwork.getLongitude(), amapLocationNetwork.getAltitude(), amapLocationNetwork.getAccuracy(), amapLocationNetwork.getIod(), amapLocationNetwork.getIodConfidence(), createString3, amapLocationNetwork.getFloor(), createString4);
                    if (createRecord > 0) {
                        // The wrapper stores the elapsed time, then the wall time, then the record
                        // tagged with byte 2, then a size entry; -1 is passed as the default for
                        // scence and confidence.
                        iArr[i2] = LongOffsetPairBuilder.createRecord(bufferBuilder, j2, j, SmallRecordBuilder.createSmallRecord(bufferBuilder, (byte) 2, createRecord), SizeBuilder.createSize(bufferBuilder, amapLocationNetwork.getOptAttrInt("scence", -1), amapLocationNetwork.getOptAttrInt("confidence", -1), amapLocationNetwork.getIod(), amapLocationNetwork.getIodConfidence()));
                    }
                }
                i2++;
            }
            i = WifiBatchTable.createIntVector8(bufferBuilder, iArr);
            // Cleared only on success. After an exception the taken list is left as it is and -1
            // is returned.
            takeBatch.clear();
            return i;
        } catch (Exception e) {
            ALLog.e(logTag, e);
            return i;
        } finally {
            this.lock.writeLock().unlock();
            AppMethodBeat.o(69651);
        }
    }

    /**
     * Keeps the newest config.maxCount fixes. With maxCount 2, a third add makes the size 3, so
     * the oldest entry at index 0 is dropped.
     */
    private void enqueueLocation(TimedValue<AmapLocationNetwork> timedValue) {
        AppMethodBeat.i(69654);
        this.lock.readLock().lock();
        try {
            this.locations.add(timedValue);
            if (this.locations.size() > this.config.maxCount) {
                this.locations.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
            AppMethodBeat.o(69654);
        }
    }
}
