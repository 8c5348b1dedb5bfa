/*
 * Collects readings from the configured sensors on a dedicated handler thread, packs them into a
 * little-endian byte stream, cuts that stream into blocks about once a second and hands the blocks
 * to gather for encoding. The constructor starts the thread; the looper callback then creates the
 * handler, builds one registration per available sensor and replays any lifecycle tasks queued
 * before it. start, stop, resume and pause only post tasks, so each registration change runs on
 * that thread in call order.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sensor采集
 */
public final class SensorCollector extends SignalCollector {


    private SensorConfig config;

    /**
     * Keyed by sensor type, so a second spec with the same type replaces the first. Filled by the
     * looper callback and read only inside tasks that run on the handler thread.
     */
    private Map<Integer, SensorRegistration> registrations = new HashMap<Integer, SensorRegistration>();

    private AmapHandlerThread handlerThread;

    private AmapHandler handler;

    /**
     * Tasks posted before the handler exists, or before those are replayed, wait here. The looper
     * callback replays them in order and then clears the list.
     */
    private final List<Runnable> pendingTasks = new ArrayList<Runnable>();

    /**
     * Holds encoded samples since the last flush; it is written only from tasks on the handler
     * thread, and 10 KiB is just the starting capacity.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024 * 10);

    /**
     * Flushed byte blocks wait here for gather. There are at most config.maxCount of them, and
     * the oldest is dropped first.
     */
    private List<TimedValue<byte[]>> batches;

    /**
     * Starts at 0, so the first sample always triggers a flush, because the current time is far
     * more than 1000 ms past it.
     */
    private long lastFlushTime = 0;
    private BatchCutter<TimedValue<byte[]>> batchQueue = new BatchCutter<TimedValue<byte[]>>();

    /**
     * Only starts the thread; the handler and registrations come later from LooperInitializer, so
     * lifecycle calls made meanwhile wait in pendingTasks.
     */
    public SensorCollector(AmapLooper looper, CollectorConfig config) {
        super(looper);
        this.batches = new ArrayList<TimedValue<byte[]>>(20);
        this.config = (SensorConfig) config;
        LooperInitializer initializer = new LooperInitializer();
        initializer.ready = false;
        handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread("senorcol", 10, initializer);
        handlerThread.start();
    }

    @Override
    public void resume() {
        postTask(new Runnable() {

            @Override
            public void run() {
                // Only specs marked cache follow resume and pause; the rest follow the
                // collector's start and stop alone.
                for (SensorRegistration registration : registrations.values()) {
                    if (registration.getConfig().cache) {
                        registration.start();
                    }
                }
            }

        });
    }

    @Override
    public void pause() {
        postTask(new Runnable() {

            @Override
            public void run() {
                for (SensorRegistration registration : registrations.values()) {
                    if (registration.getConfig().cache) {
                        registration.stop();
                    }
                }
            }

        });
    }

    /**
     * Does nothing if the looper never came up. Otherwise the tasks already queued, such as a
     * stop, run first; then the rest is dropped and the thread quits.
     */
    public void shutdown() {
        if (handlerThread != null && handler != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    handlerThread.quitThread();
                }
            });
        }
    }

    @Override
    public void stop() {
        postTask(new Runnable() {

            @Override
            public void run() {
                // start and stop change only the enabled flag, so a registration also held on by
                // resume keeps its listener until pause.
                for (SensorRegistration registration : registrations.values()) {
                    registration.disable();
                }
            }
        });
    }

    /**
     * The second check keeps order: the callback sets handler before it replays the list, and a
     * task posted straight to the handler in that gap would run ahead of earlier queued ones.
     */
    private void postTask(Runnable task) {
        synchronized (pendingTasks) {
            if (handler == null || !pendingTasks.isEmpty()) {
                pendingTasks.add(task);
            } else {
                handler.post(task);
            }
        }
    }

    @Override
    public void start() {
        postTask(new Runnable() {

            @Override
            public void run() {
                for (SensorRegistration registration : registrations.values()) {
                    registration.enable();
                }
            }
        });
    }

    /**
     * Holds the write lock so no flush adds or drops a block while batches is cut and encoded.
     * Returns the vector offset from the builder, or -1 when nothing is waiting or encoding
     * throws.
     */
    public int gather(BufferBuilder builder) {
        lock.writeLock().lock();
        try {
            return encodeBatches(builder, batches);
        } catch (Exception e) {
            ALLog.e("ice_gather", e);
            return -1;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 编码读取的缓存
     */
    private static int encodeBatches(BufferBuilder bd, List<TimedValue<byte[]>> batches) {
        int result = -1;
        // takeBatch returns batches itself when it holds no more than uploadCount blocks, or moves
        // the first uploadCount blocks into a new list; e.g. with uploadCount 10 and 25 blocks, 10
        // are encoded and 15 stay for the next gather.
        List<TimedValue<byte[]>> chunkedBatches = BatchCutter.takeBatch(batches);
        int batchCount = chunkedBatches.size();
        if (batchCount > 0) {
            int[] bathRecords = new int[batchCount];
            for (int i = 0; i < batchCount; i++) {
                TimedValue<byte[]> batch = chunkedBatches.get(i);
                byte[] batchData = batch.value;
                long wallTimeMs = batch.wallTimeMs;
                // The byte vector is created first because the record takes its offset.
                bathRecords[i] = WifiRecordTable.writeRecord(bd, batch.elapsedMs, wallTimeMs, WifiRecordTable.createByteVector(bd, batchData));
            }
            result = WifiBatchTable.createIntVector6(bd, bathRecords);
            // In the first case this empties batches itself; in the second the blocks were already
            // removed from it, so only the copy is cleared.
            chunkedBatches.clear();
        }
        return result;
    }

    /**
     * 单个传感器的注册封装
     */
    public final class SensorRegistration {

        private AmapSensor sensor;

        private SensorSpec config;

        /**
         * enabled follows the collector's start and stop, started follows resume and pause; the
         * platform listener is registered when the first of the two turns on and removed only when
         * the last one turns off.
         */
        private boolean enabled;

        private boolean started;

        /**
         * Rate passed to registerListener, taken from the spec's period; trigger sensors do not
         * use it.
         */
        private int rate;

        public SensorRegistration(AmapSensor sensor, SensorSpec config) {
            this.sensor = sensor;
            this.config = config;
            this.rate = config.period;
        }

        public void disable() {
            // Unregisters only if this flag was the last one holding the listener; e.g. after
            // enable and start, a stop leaves it registered and this call removes it.
            if (enabled && !started) {
                if (config.event == 0) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener, sensor.type);
                } else {
                    AmapContext.getSignalManager().getSensor().cancelTriggerSensor(triggerListener, sensor.type);
                }
            }
            enabled = false;
        }

        public void start() {
            // Registers only when neither flag is set yet, so a repeated start or a start after
            // enable adds no second listener.
            if (!started && !enabled) {
                // event 0 selects a continuous listener delivered on the handler; any other value
                // selects a one-shot trigger sensor.
                if (config.event == 0) {
                    AmapContext.getSignalManager().getSensor().registerListener(sensorListener,
                            sensor.type, rate, 0, handler);
                } else {
                    AmapContext.getSignalManager().getSensor().requestTriggerSensor(triggerListener,
                            sensor.type);
                }
            }
            started = true;
        }

        public void stop() {
            if (started && !enabled) {
                if (config.event == 0) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener, sensor.type);
                } else {
                    AmapContext.getSignalManager().getSensor().cancelTriggerSensor(triggerListener,
                            sensor.type);
                }
            }
            started = false;
        }

        public void enable() {
            // Same rule as start, seen from the other flag.
            if (!enabled && !started) {
                if (config.event == 0) {
                    AmapContext.getSignalManager().getSensor().registerListener(sensorListener,
                            sensor.type, rate, 0, handler);
                } else {
                    AmapContext.getSignalManager().getSensor().requestTriggerSensor(triggerListener,
                            sensor.type);
                }
            }
            enabled = true;
        }

        public SensorSpec getConfig() {
            return config;
        }

    }

    /**
     * 触发模型
     */
    private AmapTriggerEventListener triggerListener = new AmapTriggerEventListener() {

        @Override
        public void onTrigger(int sensorType, long timeStamp, float[] arrys) {
            // Trigger values are stored in the same record layout as continuous samples.
            recordSample(sensorType, timeStamp, arrys);
            // 强触发一次就需要重新注册
            AmapContext.getSignalManager().getSensor().requestTriggerSensor(triggerListener,
                    sensorType);
        }
    };

    /**
     * 持续监听模型
     */
    private AmapSensorEventListener sensorListener = new AmapSensorEventListener() {

        @Override
        public void onSensorChanged(int sensorType, int accuracy, long timeStamp, float[] arrys) {
            recordSample(sensorType, timeStamp, arrys);
        }

        @Override
        public void onAccuracyChanged(int sensorType, int accuracy) {

        }

    };

    /**
     * 数据缓存逻辑，采用ByteArrayOutputStream<br/>
     * 2 byte sensorType <br/>
     * 8 byte elapsedRealtime <br/>
     * 8 byte timestamp <br/>
     * 1 byte length + 4 byte * length 数据 <br/>
     *
     * @param sensorType 传感器类型
     * @param timeStamp  时间戳
     * @param arrys      传感器数据
     */
    private void recordSample(final int sensorType, final long timeStamp, final float[] arrys) {
        // Samples reported before the handler exists are dropped; otherwise encoding runs on the
        // handler thread, so the buffer is touched only there.
        if (handler != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Each record is 2 bytes type, 8 bytes elapsed realtime at encoding, 8
                        // bytes sensor timestamp, 1 byte value count, then 4 bytes per value;
                        // three values give 2+8+8+1+12 = 31 bytes.
                        long ts = AmapContext.getPlatformStatus().getElapsedRealtime();
                        writeInt(sensorType, 2);
                        writeLong(ts);
                        writeLong(timeStamp);
                        // Only the low byte of the count is written.
                        writeInt(arrys.length, 1);
                        for (float f : arrys) {
                            writeFloat(f);
                        }
                        long currentTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                        // The flush happens on the first sample at least 1000 ms after the last
                        // flush, so a block spans about a second; if samples stop, the tail stays
                        // in the buffer until the next one arrives.
                        if (currentTime - lastFlushTime >= 1000L) {
                            flushBuffer();
                            lastFlushTime = currentTime;
                        }
                    } catch (Exception e) {
                        ALLog.e("ice_gather", e);
                    }
                }
            });
        }
    }

    private void flushBuffer() {
        // The buffer is copied and reset first, so later samples start a new block.
        byte[] datas = buffer.toByteArray();
        buffer.reset();
        // The read side is enough to keep this apart from gather, which holds the write side.
        lock.readLock().lock();
        try {
            // An empty buffer yields no block.
            if (datas.length > 0) {
                TimedValue<byte[]> batch = new TimedValue<byte[]>();
                batch.value = datas;
                batches.add(batch);
                //去除缓存队列中头部较为老的缓存block
                if (batches.size() > config.maxCount) {
                    batches.remove(0);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Looper准备好后创建handler并注册传感器
     */
    public final class LooperInitializer implements OnLooperPrepared {

        public volatile boolean ready = false;

        @Override
        public void onAmapLooperPrepared(AmapLooper looper) {
            // Runs on the new thread once its looper is ready; handler is set first so the replay
            // below and later postTask calls can use it.
            handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
            StringBuffer product = new StringBuffer();
            for (int i = 0; i < config.sensors.size(); i++) {
                SensorSpec spec = config.sensors.get(i);
                AmapSensor sensor = AmapContext.getSignalManager().getSensor()
                        .getDefaultSensor(spec.type);
                // Specs whose type has no default sensor on the device get no registration and are
                // skipped without a log.
                if (sensor != null) {
                    SensorRegistration registration = new SensorRegistration(sensor, spec);
                    registrations.put(spec.type, registration);
                    // 记录传感器日志
                    product.append(sensor.type).append(",").append(sensor.name).append(",").append(sensor.vendor).
                            append(",").append(sensor.version).append(",").append(sensor.resolution).append("*");
                }
            }
            // The descriptor joins type, name, vendor, version and resolution with commas and ends
            // each sensor with '*'; it is reported even when no sensor was found.
            UpTunnel.reportBlockData(100723, product.toString().getBytes());
            // Replays under the same lock postTask uses, so no new task slips in between; once the
            // list is cleared, postTask posts directly.
            synchronized (pendingTasks) {
                if (pendingTasks.size() > 0) {
                    for (Runnable task : pendingTasks) {
                        handler.post(task);
                    }
                    pendingTasks.clear();
                }
            }
        }

    }

    /**
     * Writes the low lenght bytes of val, least significant first; writeInt(0x0102, 2) writes 0x02
     * then 0x01, and any higher bytes are dropped.
     */
    private void writeInt(int val, int lenght) {
        byte[] datas = new byte[lenght];
        for (int i = 0; i < lenght; i++) {
            datas[i] = (byte) ((val >> (8 * i)) & 0xFF);
        }
        buffer.write(datas, 0, lenght);
    }

    /**
     * Same little-endian order over all 8 bytes.
     */
    private void writeLong(long val) {
        byte[] datas = new byte[8];
        for (int i = 0; i < 8; i++) {
            datas[i] = (byte) ((val >> (8 * i)) & 0xFF);
        }
        buffer.write(datas, 0, 8);
    }

    private void writeFloat(float val) {
        // Stores the IEEE 754 bits, so 1.0f becomes 0x3F800000 and is written as 00 00 80 3F.
        int intbits = Float.floatToIntBits(val);
        writeInt(intbits, 4);
    }

}
