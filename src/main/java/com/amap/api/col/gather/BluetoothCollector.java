/*
 * Buffers Bluetooth iBeacon scan lists and writes them into a BufferBuilder on demand. When
 * config.sourceType is 1, lists arrive through an Icecream host system-signal listener, which
 * reposts each delivery onto this collector's handler. Otherwise they arrive through the signal
 * manager's iBeacon updates on that handler's looper. Both paths wrap each list in a TimedValue
 * and append it to a bounded list via enqueueBatch, and encodeBatches later takes a batch from
 * that list under the write lock. start/stop and resume/pause share one registration: whichever
 * pair turns on first makes it, and whichever turns off last removes it.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothCollector extends SignalCollector {
    /**
     * Cast from the constructor's CollectorConfig. sourceType picks the input path, interval is
     * handed to the iBeacon listener, and maxCount bounds the buffered list.
     */
    private PlainItem config;
    /**
     * Buffered scan lists, oldest first. enqueueBatch appends to it and encodeBatches reads it,
     * each under one side of the shared lock.
     */
    private List<TimedValue<List<AmapBluetooth>>> batches = new ArrayList();
    private BatchCutter<TimedValue<List<AmapBluetooth>>> batchQueue = new BatchCutter<>();
    /**
     * Listener for the signal manager path. It is registered with the handler's looper, so its
     * callbacks run on that thread.
     */
    private AmapIBeaconListener beaconListener = new AmapIBeaconListener() {

        @Override // com.amap.location.support.signal.bluetooth.AmapIBeaconListener
        public final long getInterval() {
            AppMethodBeat.i(69586);
            long j = BluetoothCollector.getConfig(BluetoothCollector.this).interval;
            AppMethodBeat.o(69586);
            return j;
        }

        @Override // com.amap.location.support.signal.bluetooth.AmapIBeaconListener
        public final void onBluetoothChanged(int i, List<AmapBluetooth> list) {
            AppMethodBeat.i(69587);
            // Only state code 2 with a non-null, non-empty list is buffered; other codes and empty
            // scans are dropped.
            if (i == 2 && list != null && list.size() > 0) {
                TimedValue timedValue = new TimedValue();
                timedValue.value = list;
                BluetoothCollector.addBatch(BluetoothCollector.this, timedValue);
            }
            AppMethodBeat.o(69587);
        }

        @Override // com.amap.location.support.signal.bluetooth.AmapIBeaconListener
        public final int getBluetoothType() {
            return 2;
        }
    };
    /**
     * Listener used when sourceType is 1. Each delivery is reposted to the handler, so buffering
     * happens on the handler's thread.
     */
    private IcecreamSignalListener signalListener = new IcecreamSignalListener() {

        @Override // com.amap.location.support.icecream.IcecreamSignalListener
        public final void onSignalReceive(long j, Object... objArr) {
            AppMethodBeat.i(69598);
            AmapHandler amapHandler = BluetoothCollector.this.handler;
            // With no handler, the delivery is dropped.
            if (amapHandler != null) {
                amapHandler.post(new Runnable() {

                    @Override
                    public final void run() {
                        AppMethodBeat.i(69593);
                        try {
                            TimedValue timedValue = new TimedValue();
                            // The scan list is expected at index 1 of the arguments. A shorter
                            // array or a non-List value throws; the exception is caught and logged
                            // below, and that delivery is lost.
                            timedValue.value = (List) objArr[1];
                            BluetoothCollector.addBatch(BluetoothCollector.this, timedValue);
                        } catch (Exception e) {
                            ALLog.e(SignalCollector.logTag, e);
                            AppMethodBeat.o(69593);
                            return;
                        }
                        AppMethodBeat.o(69593);
                    }
                });
            }
            AppMethodBeat.o(69598);
        }

        @Override // com.amap.location.support.icecream.IcecreamSignalListener
        public final long getType() {
            return 32;
        }
    };

    /**
     * Static entry point the anonymous listeners use to reach the private enqueueBatch.
     */
    public static void addBatch(BluetoothCollector bluetoothCollector, TimedValue timedValue) {
        AppMethodBeat.i(69622);
        bluetoothCollector.enqueueBatch(timedValue);
        AppMethodBeat.o(69622);
    }

    public static PlainItem getConfig(BluetoothCollector bluetoothCollector) {
        return bluetoothCollector.config;
    }

    public BluetoothCollector(AmapLooper amapLooper, CollectorConfig collectorConfig) {
        super(amapLooper);
        AppMethodBeat.i(69604);
        this.config = (PlainItem) collectorConfig;
        AppMethodBeat.o(69604);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void start() {
        AppMethodBeat.i(69607);
        // Registers only if a handler exists and neither start nor resume has registered yet. The
        // started flag is set either way.
        if (!this.started && !this.resumed && this.handler != null) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.signalListener);
            } else if (AmapContext.getSignalManager().getBluetooth().isBluetoothEnable()) {
                AmapContext.getSignalManager().getBluetooth().requestIBeaconUpdate(this.beaconListener, this.handler.getLooper());
            }
        }
        this.started = true;
        AppMethodBeat.o(69607);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void stop() {
        AppMethodBeat.i(69609);
        // Unregisters only when resume is not also holding the registration; otherwise pause
        // removes it later.
        if (this.started && !this.resumed) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getBluetooth().removeIBeaconUpdate(this.beaconListener);
            }
        }
        this.started = false;
        AppMethodBeat.o(69609);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void resume() {
        AppMethodBeat.i(69611);
        // Mirrors start for the resumed flag. If start already registered, this call only records
        // the flag.
        if (!this.resumed && !this.started && this.handler != null) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(this.signalListener);
            } else if (AmapContext.getSignalManager().getBluetooth().isBluetoothEnable()) {
                AmapContext.getSignalManager().getBluetooth().requestIBeaconUpdate(this.beaconListener, this.handler.getLooper());
            }
        }
        this.resumed = true;
        AppMethodBeat.o(69611);
    }

    @Override // com.amap.api.col.gather.SignalCollector
    public final void pause() {
        AppMethodBeat.i(69613);
        // Removes the listener only if start is not holding it too.
        if (this.resumed && !this.started) {
            if (this.config.sourceType == 1) {
                IcecreamHostUtils.removeSystemSignalListener(this.signalListener);
            } else {
                AmapContext.getSignalManager().getBluetooth().removeIBeaconUpdate(this.beaconListener);
            }
        }
        this.resumed = false;
        AppMethodBeat.o(69613);
    }

    /**
     * Returns the offset of the segment vector in bufferBuilder, or -1 if any step throws. Holding
     * the write lock keeps enqueueBatch from adding while the batch is encoded.
     */
    public final int encodeBatches(BufferBuilder bufferBuilder) {
        AppMethodBeat.i(69619);
        this.lock.writeLock().lock();
        try {
            List<TimedValue<List<AmapBluetooth>>> takeBatch = BatchCutter.takeBatch(this.batches);
            // Holds one segment offset per list, in the order takeBatch returns them.
            int[] iArr = new int[takeBatch.size()];
            for (int i = 0; i < takeBatch.size(); i++) {
                TimedValue<List<AmapBluetooth>> timedValue = takeBatch.get(i);
                long j = timedValue.wallTimeMs;
                long j2 = timedValue.elapsedMs;
                List<AmapBluetooth> list = timedValue.value;
                // Slots for entries that are not AmapBluetoothIBeacon keep the int array's default
                // value of 0.
                int[] iArr2 = new int[list.size()];
                for (int i2 = 0; i2 < list.size(); i2++) {
                    AmapBluetooth amapBluetooth = list.get(i2);
                    if (amapBluetooth instanceof AmapBluetoothIBeacon) {
                        AmapBluetoothIBeacon amapBluetoothIBeacon = (AmapBluetoothIBeacon) amapBluetooth;
                        // Names and uuids that TextUtils.isEmpty accepts are written as empty
                        // strings, and the bonded and connected flags are stored as bytes 1 or 0.
                        iArr2[i2] = RoadBuilder.createRoad(bufferBuilder, bufferBuilder.createString(TextUtils.isEmpty(amapBluetoothIBeacon.name) ? "" : amapBluetoothIBeacon.name), amapBluetoothIBeacon.mac, (byte) (amapBluetoothIBeacon.bonded ? 1 : 0), (byte) (amapBluetoothIBeacon.connected ? 1 : 0), amapBluetoothIBeacon.rssi, bufferBuilder.createString(TextUtils.isEmpty(amapBluetoothIBeacon.uuid) ? "" : amapBluetoothIBeacon.uuid), amapBluetoothIBeacon.major, amapBluetoothIBeacon.minor, amapBluetoothIBeacon.txPower, amapBluetoothIBeacon.distance, amapBluetoothIBeacon.type, amapBluetoothIBeacon.mainDeviceType, amapBluetoothIBeacon.subDeviceType, amapBluetoothIBeacon.systemUtcTime, amapBluetoothIBeacon.systemTickTime);
                    }
                }
                // Each segment stores the elapsed time, then the wall time, then the vector of
                // per-beacon offsets.
                iArr[i] = SegmentBuilder.createSegment(bufferBuilder, j2, j, SegmentBuilder.createOffsetVector(bufferBuilder, iArr2));
            }
            int createIntVector7 = WifiBatchTable.createIntVector7(bufferBuilder, iArr);
            // Clearing happens only after the vector is built. If an exception is thrown first,
            // the taken list is left as it is.
            takeBatch.clear();
            return createIntVector7;
        } catch (Exception e) {
            ALLog.e(logTag, e);
            return -1;
        } finally {
            this.lock.writeLock().unlock();
            AppMethodBeat.o(69619);
        }
    }

    /**
     * Keeps at most config.maxCount lists by dropping the oldest. With maxCount 3, a fourth add
     * makes the size 4, so index 0 is removed and the newest three remain. With maxCount 0 or
     * less, each add is removed at once.
     */
    private void enqueueBatch(TimedValue<List<AmapBluetooth>> timedValue) {
        AppMethodBeat.i(69620);
        this.lock.readLock().lock();
        try {
            this.batches.add(timedValue);
            if (this.batches.size() > this.config.maxCount) {
                this.batches.remove(0);
            }
        } finally {
            this.lock.readLock().unlock();
            AppMethodBeat.o(69620);
        }
    }
}
