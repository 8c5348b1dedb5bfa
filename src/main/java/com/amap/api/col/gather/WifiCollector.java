/*
 * Gathers Wi-Fi samples and serializes them into a builder batch. Each sample pairs the current
 * connection info with a list of scan results, carries wall-clock and elapsed timestamps, and has
 * a reason code: 0 for scan results that were pushed in, and 1 for a timed poll. With sourceType 1
 * it listens for host system signals and polls every 5000 ms through sampleTask. Otherwise it
 * registers a Wi-Fi change listener on the handler's looper and, unless the config is passive,
 * triggers scans through periodicScanTask. Every path feeds addSample, and serialize takes the
 * write lock, takes a batch and writes one record per sample.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamSignalListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wifi收集器。会对当前的 Wifi info 进行采样。同时也会进行扫描收集。
 */
public final class WifiCollector extends SignalCollector {
    /**
     * Wifi 扫描间隔
     */
    private final long scanIntervalMs = 5000;

    /**
     * 上次 Wifi 扫描成功的时间
     */
    private long lastScanTime;

    /**
     * Wifi 配置
     */
    private PassiveConfig config;

    /**
     * 缓存的原始 wifi 采样数据
     */
    public List<TimestampedTriple<AmapWifi, List<AmapWifi>, Integer>> wifiSamples = new ArrayList<>();

    /**
     * 批量缓存池
     */
    public BatchCutter<TimestampedTriple<AmapWifi, List<AmapWifi>, Integer>> sampleBuffer = new BatchCutter<>();

    /**
     * Polls the connection info and the cached scan results with reason 1, then reposts itself
     * every scanIntervalMs, so it keeps running until stop or pause removes it or handler is null.
     */
    private Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            TimestampedTriple<AmapWifi, List<AmapWifi>, Integer> triple = new TimestampedTriple<>();
            triple.first = AmapContext.getSignalManager().getWifi().getConnectionInfo();
            triple.second = AmapContext.getSignalManager().getWifi().getScanResults();
            triple.third = 1;
            addSample(triple);

            if (handler != null) {
                handler.postDelayed(sampleTask, scanIntervalMs);
            }
        }
    };

    /**
     * Receives scan results in the non-host mode. A null list is ignored entirely, while an empty
     * list only logs a warning but still reschedules the periodic scan.
     */
    private AmapWifiListener wifiListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifiInfoList, boolean willCache) {
            if (wifiInfoList == null) {
                return;
            }

            try {
                if (wifiInfoList == null || wifiInfoList.size() == 0) {
                    ALLog.w("WiFiCollector", "nl wifi scan size = 0");
                } else {
                    // Only a non-empty result refreshes lastScanTime, which periodicScanTask
                    // compares against to skip redundant scans.
                    lastScanTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                    AmapWifi currentWifi = AmapContext.getSignalManager().getWifi().getConnectionInfo();
                    TimestampedTriple<AmapWifi, List<AmapWifi>, Integer> truple = new TimestampedTriple<>();
                    truple.first = currentWifi;
                    truple.second = wifiInfoList;
                    truple.third = 0;
                    addSample(truple);
                }

                if (handler != null) {
                    // Pushing periodicScanTask back a full interval after each delivered result
                    // means its next run comes 5000 ms after the latest result.
                    if (!config.passive) {
                        handler.removeCallbacks(periodicScanTask);
                        handler.postDelayed(periodicScanTask, scanIntervalMs);
                    }
                }
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    };

    /**
     * Requests a scan only when more than scanIntervalMs has passed since the last non-empty
     * result. For example, with lastScanTime 10000 and now 14000 the gap is 4000, which is not
     * above 5000, so no scan runs; at now 15001 the gap is 5001 and a scan starts. lastScanTime
     * starts at 0, so the first run scans whenever the clock is above 5000.
     */
    private Runnable periodicScanTask = new Runnable() {
        @Override
        public void run() {
            long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            if (now - lastScanTime > scanIntervalMs) {
                AmapContext.getSignalManager().getWifi().startScan();
            }

            if (handler != null) {
                handler.postDelayed(periodicScanTask, scanIntervalMs);
            }
        }
    };

    /**
     * Receives host-pushed scan lists of type 4 and moves the work onto the handler thread.
     * data[0] must be a List<AmapWifi>; a missing or mistyped element throws inside the posted
     * runnable, where the catch logs it.
     */
    private IcecreamSignalListener systemSignalListener = new IcecreamSignalListener() {
        @Override
        public void onSignalReceive(long type, Object... data) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TimestampedTriple<AmapWifi, List<AmapWifi>, Integer> truple = new TimestampedTriple<>();
                            truple.first = AmapContext.getSignalManager().getWifi().getConnectionInfo();
                            truple.second = (List<AmapWifi>)data[0];
                            truple.third = 0;
                            addSample(truple);
                            // After a pushed sample the next poll is pushed back a full interval,
                            // so polled samples come 5000 ms after the latest pushed one.
                            if (handler != null) {
                                handler.removeCallbacks(sampleTask);
                                handler.postDelayed(sampleTask, scanIntervalMs);
                            }
                        } catch (Exception e) {
                            ALLog.e(SignalCollector.logTag, e);
                        }
                    }
                });
            }
        }

        @Override
        public long getType() {
            return 4L;
        }

    };

    public WifiCollector(AmapLooper looper, CollectorConfig config) {
        super(looper);
        // The config must be a PassiveConfig; any other subtype throws ClassCastException here.
        this.config = (PassiveConfig)config;
    }

    @Override
    public final void start() {
        // Registers only when neither started nor resumed is set, so start and resume never
        // register the same listener twice; started is set even when nothing was registered.
        if (!started && !resumed) {
            if (handler != null) {
                // sourceType 1 selects the host signal path with timed polling and runs the first
                // poll right away; any other value uses the Wi-Fi change listener.
                if (config.sourceType == 1) {
                    IcecreamHostUtils.addSystemSignalListener(systemSignalListener);

                    if (handler != null) {
                        handler.removeCallbacks(sampleTask);
                        handler.post(sampleTask);
                    }
                } else {
                    AmapContext.getSignalManager().getWifi()
                            .addWifiChangedListener(wifiListener, handler.getLooper());

                    if (!config.passive) {
                        handler.removeCallbacks(periodicScanTask);
                        handler.postDelayed(periodicScanTask, scanIntervalMs);
                    }
                }
            }

        }

        started = true;
    }

    @Override
    public final void stop() {
        // Unregisters only when activation came through start rather than resume, since pause
        // handles the resume case; started is cleared either way.
        if (started && !resumed) {
            if (handler != null) {
                if (config.sourceType == 1) {
                    IcecreamHostUtils.removeSystemSignalListener(systemSignalListener);
                    handler.removeCallbacks(sampleTask);
                } else {
                    handler.removeCallbacks(periodicScanTask);
                    AmapContext.getSignalManager().getWifi().removeWifiChangedListener(wifiListener);
                }
            }
        }

        started = false;
    }

    @Override
    public final void resume() {
        // Mirrors start but is keyed on the resumed flag, so activation through resume must be
        // undone with pause rather than stop.
        if (!resumed && !started) {
            if (config.sourceType == 1) {
                IcecreamHostUtils.addSystemSignalListener(systemSignalListener);

                if (handler != null) {
                    handler.removeCallbacks(sampleTask);
                    handler.post(sampleTask);
                }
            } else {
                AmapContext.getSignalManager().getWifi()
                        .addWifiChangedListener(wifiListener, handler.getLooper());

                if (!config.passive) {
                    handler.removeCallbacks(periodicScanTask);
                    handler.postDelayed(periodicScanTask, scanIntervalMs);
                }
            }
        }

        resumed = true;
    }

    @Override
    public final void pause() {
        if (resumed && !started) {
            if (handler != null) {
                if (config.sourceType == 1) {
                    IcecreamHostUtils.removeSystemSignalListener(systemSignalListener);
                    handler.removeCallbacks(sampleTask);
                } else {
                    handler.removeCallbacks(periodicScanTask);
                    AmapContext.getSignalManager().getWifi().removeWifiChangedListener(wifiListener);
                }
            }
        }

        resumed = false;
    }

    /**
     * Writes the pending samples as one vector of records and returns its offset, or -1 if any
     * step throws. The write lock excludes addSample's read lock while the batch is taken, written
     * and cleared.
     */
    public final int serialize(BufferBuilder builder) {
        this.lock.writeLock().lock();

        int wifiBatchOffset = -1;

        try {
            List<TimestampedTriple<AmapWifi, List<AmapWifi>, Integer>> targets
                    = BatchCutter.takeBatch(this.wifiSamples);

            int[] wifiRecordOffsets = new int[targets.size()];
            for (int i = 0; i < targets.size(); ++i) {
                // take target
                TimestampedTriple<AmapWifi, List<AmapWifi>, Integer> target = targets.get(i);

                // save references
                long walltime = target.wallTimeMillis;
                long elapseTime = target.elapsedRealtimeMillis;
                AmapWifi connectionWifi = target.first;
                List<AmapWifi> scanWifis = target.second;
                // Unboxes the Integer reason; every sample created in this class sets it to 0 or
                // 1.
                int reason = target.third;

                // process connection wifi, create one and save the offset
                int connectionWifiOffset = -1;
                if (connectionWifi != null) {
                    connectionWifiOffset = encodeWifi(builder, connectionWifi);
                }

                // process scan wifis, create a vector then
                int scanWifiListVectorOffset = -1;
                // Each scan entry is written first and its offsets are gathered into a vector, so
                // the record stores only the vector offset; a null list leaves the offset at -1.
                if (scanWifis != null) {
                    int []scanWifiOffsets  = new int[scanWifis.size()];
                    for (int k = 0; k < scanWifis.size(); ++k) {
                        scanWifiOffsets[k] = encodeWifi(builder, scanWifis.get(k));
                    }

                    scanWifiListVectorOffset = MixedRecordBuilder.createIntVector(builder, scanWifiOffsets);
                }

                // process netstatus
                boolean netStatus = AmapContext.getSignalManager().getPhoneStat().isActiveNetworkMetered();

                // write wifi record
                MixedRecordBuilder.startRecord(builder);
                MixedRecordBuilder.addLongField0(builder, elapseTime);
                MixedRecordBuilder.addLongField1(builder, walltime);
                // The offsets stay -1 when connection info or the scan list is missing, and the >
                // 0 checks leave those fields out of the record.
                if (connectionWifiOffset > 0) {
                    MixedRecordBuilder.addOffsetField2(builder, connectionWifiOffset);
                }

                if (scanWifiListVectorOffset > 0) {
                    MixedRecordBuilder.addOffsetField3(builder, scanWifiListVectorOffset);
                }
                // The metered flag is read while serializing, not at sampling time, and is stored
                // as byte 1 or 0.
                MixedRecordBuilder.addByteField4(builder, netStatus ? (byte)1 : (byte)0);
                MixedRecordBuilder.addIntField5(builder, reason);
                wifiRecordOffsets[i] = MixedRecordBuilder.endRecord(builder);
            }

            // Record offsets are collected in sample order and passed to createIntVector14 as one
            // batch vector.
            wifiBatchOffset = WifiBatchTable.createIntVector14(builder, wifiRecordOffsets);
            // The batch list is emptied only after the vector is written; an exception before this
            // point skips the clear and the method returns -1.
            targets.clear();
        } catch (Exception e) {
            ALLog.e(logTag, e);
        } finally {
            this.lock.writeLock().unlock();
        }

        return wifiBatchOffset;
    }

    /**
     * Keeps at most config.maxCount samples. For example, with a limit of 100 the 101st add
     * drops the oldest sample at index 0.
     */
    private void addSample(TimestampedTriple<AmapWifi, List<AmapWifi>, Integer> sample) {
        lock.readLock().lock();

        try {
            wifiSamples.add(sample);

            // trim
            if (wifiSamples.size() > config.maxCount) {
                wifiSamples.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Writes one Wi-Fi entry (mac, rssi, ssid, frequency, timestamp) and returns its record
     * offset, or -1 for null. A null or empty ssid is written as an empty string, so createString
     * always gets a value.
     */
    private static int encodeWifi(BufferBuilder builder, AmapWifi wifi) {
        if (wifi != null) {
            int ssidOffset = builder.createString(TextUtils.isEmpty(wifi.ssid) ? "" : wifi.ssid);

            int offset = LongOffsetRecordBuilder.createRecord(builder, wifi.mac, wifi.rssi,
                    ssidOffset, wifi.frequency, wifi.timestamp);
            return offset;
        } else {
            return -1;
        }
    }
}
