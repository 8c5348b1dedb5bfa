/*
 * Builds one binary message per collection cycle from a configurable set of signal collectors and
 * uploads it through UpTunnel. getCollector creates the collectors lazily from
 * IceGatherConfig.gatherItems, and they are driven through start/stop or pause/resume. A cycle
 * runs either on a repeating timer or from a passive GNSS fix that passes the time, distance and
 * speed filters; a fix-driven cycle also restarts the timer. After each cycle the daily limit is
 * checked, and once it is exceeded the manager pauses and stops its collectors and calls the
 * callback.
 */
package com.amap.api.col.gather;

import android.util.Log;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;

/**
 * 多传感器数据采集管理器
 *
 * 按配置创建各类采集器，定时或在位置满足过滤条件时汇总各采集器数据，
 * 压缩编码后通过上报通道上报；达到上报上限时停止采集并回调。
 */
public final class GatherManager {

    /**
     * Overwritten with IceGatherConfig.getGatherTag() in every constructor; because it is static,
     * the newest instance's tag applies to all.
     */
    private static String TAG = "ice_gather";


    private GatherCallback callback;

    /**
     * True when any time, distance or speed limit is positive. It is computed once in the
     * constructor, so later config changes don't switch passive location updates on or off.
     */
    private boolean hasFilters;


    /**
     * Each collector field is tied to its type code only in getCollector: this one holds the
     * WifiCollector for type 12 and feeds message field 6.
     */
    private WifiCollector sensorCollector;

    private CellInfoCollector wifiCollector;

    private BluetoothCollector infoCollector;

    private SatelliteCollector gpsCollector;

    private NmeaCollector bluetoothCollector;

    private GnssMeasurementCollector magnetCollector;

    private GnssNavigationCollector pressureCollector;

    private SensorCollector gyroCollector;

    private NetworkLocationCollector accelCollector;

    /**
     * Holds the type 15 reporter; like the type 16 GnssDriftReporter, it is started and stopped
     * but adds no table to the message.
     */
    private BluetoothStateReporter infoCollectorUnused;

    private LocationCollector stepCollector;

    private PhoneStateCollector batteryCollector;

    private SignalStringCollector cellCollector;

    private GnssDriftReporter trafficCollector;

    private ParamCollector appCollector;

    private GnssLocationCollector baseCollector;

    /**
     * Set by start and cleared by stop and reset; collectRunnable returns at once when it is
     * false, which ends the timer loop.
     */
    private boolean running = false;

    /**
     * Created on the constructor's looper; timer posts, the passive location listener and every
     * collector use this looper.
     */
    private AmapHandler handler;

    /**
     * Exists only when IceGatherConfig.tunnelConfig is set; each upload that completes asks it for
     * one network fix.
     */
    private NetworkLocationGatherer networkGatherer;

    public GatherManager(AmapLooper looper, GatherCallback callback) {
        TAG = IceGatherConfig.getGatherTag();
        this.callback = callback;

        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        hasFilters = (IceGatherConfig.distanceLimit > 0
                || IceGatherConfig.speedHighLimit > 0
                || IceGatherConfig.speedLowLimit > 0
                || IceGatherConfig.timeLimit > 0);

        if (IceGatherConfig.tunnelConfig != null) {
            networkGatherer = new NetworkLocationGatherer(looper, IceGatherConfig.tunnelConfig);
        }
    }

    /**
     * Timer cycle: collect, then check the daily limit. Under the limit, it re-posts itself after
     * interval ms. Over the limit, it pauses and stops the collectors and calls back without
     * re-posting, so the loop ends.
     */
    private Runnable collectRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            collectAndReport();

            if (DailyUploadLimiter.isOverLimit(IceGatherConfig.cooldown)) {
                stopBurst();
                stop();

                if (callback != null) {
                    callback.onTriggered();
                }

                return;
            }

            if (handler != null && IceGatherConfig.interval > 0) {
                handler.postDelayed(collectRunnable, IceGatherConfig.interval);
            }
        }
    };

    /**
     * Registered only when hasFilters is true; any valid fix that passes isNewLocationUsable
     * triggers a cycle.
     */
    private AmapLocationListener locationListener = new AmapLocationListener("Gather_ColManager") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (!GpsValidator.isValidGps(location)) {
                return;
            }
            long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            if (isNewLocationUsable(now, location)) {
                collectAndReport();
                // The filter state is updated after the cycle whether or not the upload succeeded,
                // so the next fix is compared with this one.
                lastLocation = location;
                lastCollectTime = now;

                if (IceGatherConfig.interval > 0 && handler != null) {
                    // Removing and then re-posting pushes the next timer cycle a full interval
                    // past this fix-driven cycle, so the two triggers don't run back to back.
                    handler.removeCallbacks(collectRunnable);
                    handler.postDelayed(collectRunnable, IceGatherConfig.interval);
                }

                if (DailyUploadLimiter.isOverLimit(IceGatherConfig.cooldown)) {
                    stopBurst();
                    stop();

                    if (callback != null) {
                        callback.onTriggered();
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    };

    /**
     * Both start empty: with no previous fix the distance filter is skipped, and the time filter
     * compares against 0, so the first fix passes it for any realistic timeLimit.
     */
    private AmapLocation lastLocation;
    private long lastCollectTime;

    /**
     * Serializes each collector, then the strings and optional link header, then the outer table,
     * because every offset must exist before the table references it. The finished buffer is
     * GZip-compressed, Base64-encoded with flag 2 and sent as block data under
     * IceGatherConfig.gatherId. Any Throwable is reported as an event and logged rather than
     * rethrown.
     */
    private void collectAndReport() {
        // Locks on this instance so that two callers cannot interleave building and reporting a
        // message.
        synchronized (this) {
            try {
                BufferBuilder builder = new BufferBuilder();

                // -1 marks an absent collector. The table below adds an offset only when it is
                // positive, so a collector result of 0 is also left out.
                int gServicesOffset = -1;

                if (baseCollector != null) {
                    gServicesOffset = baseCollector.serialize(builder);
                }

                int cellTableOffset = -1;

                if (wifiCollector != null) {
                    cellTableOffset = wifiCollector.collectAndEncode(builder);
                }

                int wifiTableOffset = -1;

                if (sensorCollector != null) {
                    wifiTableOffset = sensorCollector.serialize(builder);
                }

                int bluetoothTableOffset = -1;

                if (bluetoothCollector != null) {
                    bluetoothTableOffset = bluetoothCollector.encode(builder);
                }

                int satelliteTableOffset = -1;

                if (gpsCollector != null) {
                    satelliteTableOffset = gpsCollector.encode(builder);
                }

                int magnetSensorTableOffset = -1;
                int pressureSensorTableOffset = -1;

                if (magnetCollector != null) {
                    magnetSensorTableOffset = magnetCollector.serialize(builder);
                }

                if (pressureCollector != null) {
                    pressureSensorTableOffset = pressureCollector.serialize(builder);
                }

                int gyroSensorTableOffset = -1;
                if (gyroCollector != null) {
                    gyroSensorTableOffset = gyroCollector.gather(builder);
                }

                int accelTableOffset = -1;
                if (accelCollector != null) {
                    accelTableOffset = accelCollector.encodeLocations(builder);
                }

                int basicInfoTableOffset = -1;
                if (infoCollector != null) {
                    basicInfoTableOffset = infoCollector.encodeBatches(builder);
                }

                int stepTableOffset = -1;
                if (stepCollector != null) {
                    stepTableOffset = stepCollector.encodeLocations(builder);
                }

                int batteryTableOffset = -1;
                if (batteryCollector != null) {
                    batteryTableOffset = batteryCollector.encode(builder);
                }

                int cellStringTableOffset = -1;
                if (cellCollector != null) {
                    cellStringTableOffset = cellCollector.collectAndEncode(builder);
                }

                int appTableOffset = -1;
                if (appCollector != null) {
                    appTableOffset = appCollector.collectAndEncode(builder);
                }

                // A null or empty version or session id becomes an empty string, so createString
                // always gets a value.
                int versionOffset = builder.createString(TextUtils.isEmpty(IceGatherConfig.version) ? "" : IceGatherConfig.version);
                int sessionOffset = builder.createString(TextUtils.isEmpty(RequestIdGenerator.getSessionId()) ? "" : RequestIdGenerator.getSessionId());
                // Read once and used both as field 3 and to decide whether the device header is
                // attached.
                int sequence = RequestIdGenerator.nextSequence();

                int linkOffset = -1;
                // The device header (V4 tag, maker, model, OS fields) is attached only to a
                // message whose sequence is 0.
                if (sequence == 0) {
                    // V4写法
                    int protocolOffset = builder.createString("V4");
                    int makerOffset = builder.createString(HeaderConfig.getManufacturer());
                    int modelOffset = builder.createString(HeaderConfig.getDeviceMode());
                    int osOffset = builder.createString(HeaderConfig.getDiv());
                    int osVerOffset = builder.createString(HeaderConfig.getProductVersion());
                    int net1Offset = builder.createString("");

                    linkOffset = LinkBuilder.createLink(
                            builder, protocolOffset, makerOffset, modelOffset,
                            HeaderConfig.getSystemVersionInt(), osOffset, osVerOffset, net1Offset);
                }

                // The outer table is opened only after all child offsets exist; fields 0 and 1
                // take elapsed realtime and wall-clock time at build time.
                WifiBatchTable.startWifiTable(builder);
                WifiBatchTable.addLongField0(builder, AmapContext.getPlatformStatus().getElapsedRealtime());
                WifiBatchTable.addLongField1(builder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
                WifiBatchTable.addOffsetField4(builder, versionOffset);
                WifiBatchTable.addOffsetField2(builder, sessionOffset);
                WifiBatchTable.addIntField3(builder, sequence);
                // linkOffset stays -1 for a nonzero sequence, so field 19 is then left out.
                if (linkOffset > 0) {
                    WifiBatchTable.addOffsetField19(builder, linkOffset);
                }
                if (gServicesOffset > 0) {
                    WifiBatchTable.addOffsetField5(builder, gServicesOffset);
                }
                if (cellTableOffset > 0) {
                    WifiBatchTable.addOffsetField7(builder, cellTableOffset);
                }
                if (wifiTableOffset > 0) {
                    WifiBatchTable.addOffsetField6(builder, wifiTableOffset);
                }
                if (bluetoothTableOffset > 0) {
                    WifiBatchTable.addOffsetField8(builder, bluetoothTableOffset);
                }
                if (satelliteTableOffset > 0) {
                    WifiBatchTable.addOffsetField9(builder, satelliteTableOffset);
                }
                if (magnetSensorTableOffset > 0) {
                    WifiBatchTable.addOffsetField10(builder, magnetSensorTableOffset);
                }
                if (pressureSensorTableOffset > 0) {
                    WifiBatchTable.addOffsetField11(builder, pressureSensorTableOffset);
                }
                if (gyroSensorTableOffset > 0) {
                    WifiBatchTable.addOffsetField12(builder, gyroSensorTableOffset);
                }
                if (accelTableOffset > 0) {
                    WifiBatchTable.addOffsetField14(builder, accelTableOffset);
                }
                if (basicInfoTableOffset > 0) {
                    WifiBatchTable.addOffsetField13(builder, basicInfoTableOffset);
                }
                if (stepTableOffset > 0) {
                    WifiBatchTable.addOffsetField15(builder, stepTableOffset);
                }
                if (batteryTableOffset > 0) {
                    WifiBatchTable.addOffsetField16(builder, batteryTableOffset);
                }
                if (cellStringTableOffset > 0) {
                    WifiBatchTable.addOffsetField17(builder, cellStringTableOffset);
                }
                if (appTableOffset > 0) {
                    WifiBatchTable.addOffsetField18(builder, appTableOffset);
                }


                int cellContent = WifiBatchTable.endWifiTable(builder);

                builder.finish(cellContent);

                byte[] orig = builder.sizedByteArray();
                // Base64 turns every 3 compressed bytes into 4 characters, so a 300-byte GZip
                // result becomes 400 bytes, assuming no line breaks are added.
                byte[] content = Base64.encodeToString(GZipUtils.compress(orig), 2).getBytes();

                UpTunnel.reportBlockData(IceGatherConfig.gatherId, content);

                if (networkGatherer != null) {
                    networkGatherer.start();
                }

                // Reached only if nothing above threw, so a failed build or send does not count
                // toward the daily limit.
                DailyUploadLimiter.recordUpload();

            } catch (Throwable e) {
                // The full stack trace is both sent as an event and logged under TAG; the caller
                // then continues to its own limit check.
                String errmsg = IceGatherConfig.gatherName + " col error:" + Log.getStackTraceString(e);
                UpTunnel.reportEvent(190001, errmsg.getBytes());
                ALLog.e(TAG, errmsg);
            }
        }
    }

    /**
     * Unregisters and stops the collectors only while running, but always clears running.
     * removePassiveUpdates runs even when hasFilters kept the listener from being registered. It
     * does not pause collectors; the limit path calls stopBurst first.
     */
    public void stop() {
        if (running) {
            if (handler != null) {
                handler.removeCallbacks(collectRunnable);
            }

            AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);

            stopCollectors(false);
        }

        running = false;
    }

    /**
     * Burst calls only resume or pause the collectors; running, the timer and the location
     * listener are left as they are.
     */
    public void startBurst() {
        startCollectors(true);
    }

    public void stopBurst() {
        stopCollectors(true);
    }

    /**
     * Drops every collector reference so that the next getCollector builds fresh instances from
     * the current config. Only the SensorCollector gets an explicit shutdown first.
     */
    public void reset() {
        running = false;

        cellCollector = null;
        wifiCollector = null;
        sensorCollector = null;
        bluetoothCollector = null;
        magnetCollector = null;

        gpsCollector = null;
        pressureCollector = null;
        stepCollector = null;
        batteryCollector = null;
        infoCollector = null;

        if (gyroCollector != null) {
            gyroCollector.shutdown();
            gyroCollector = null;
        }

        infoCollectorUnused = null;
        trafficCollector = null;
        baseCollector = null;
        accelCollector = null;
        appCollector = null;
    }

    /**
     * On first start, registers the passive listener when filters exist, resets the request
     * session, starts each configured collector and posts the first timer cycle immediately when
     * interval is positive. While already running, it only reasserts running.
     */
    public void start() {
        if (!running) {
            if (handler != null && hasFilters) {
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, handler.getLooper());
            }
            RequestIdGenerator.resetSession();

            boolean burst = false;
            startCollectors(burst);

            if (IceGatherConfig.interval > 0 && handler != null) {
                handler.post(collectRunnable);
            }
        }

        running = true;
    }

    /**
     * true pauses and false stops the collector for each configured item. getCollector creates any
     * missing instance, so this may build a collector only to pause or stop it. Unknown type codes
     * give null and are only logged.
     */
    private void stopCollectors(boolean pause) {
        for (CollectorConfig config : IceGatherConfig.gatherItems) {
            SignalCollector collector = getCollector(config);

            if (collector != null) {
                if (pause) {
                    collector.pause();
                } else {
                    collector.stop();
                }
            } else {
                ALLog.d(TAG, "采集实例对象NULl stop" + config.type);
            }
        }
    }

    /**
     * Mirror of stopCollectors: true resumes each collector and false starts it.
     */
    private void startCollectors(boolean pause) {
        for (CollectorConfig config : IceGatherConfig.gatherItems) {
            SignalCollector collector = getCollector(config);

            if (collector != null) {
                if (pause) {
                    collector.resume();
                } else {
                    collector.start();
                }
            } else {
                ALLog.d(TAG, "采集实例对象NULl start " + config.type);
            }
        }
    }

    /**
     * Maps a type code to its collector, creating it on the handler's looper on first use and
     * reusing it afterwards. A second config with an already-built type therefore gets the first
     * instance, and its own config is ignored. Type 15 takes only the looper. Unmatched codes
     * return null.
     */
    private SignalCollector getCollector(CollectorConfig config) {
        SignalCollector collector = null;

        switch (config.type) {
            case 1:
                if (baseCollector == null) baseCollector = new GnssLocationCollector(handler.getLooper(), config);
                collector = baseCollector;
                break;
            case 13:
                if (wifiCollector == null) wifiCollector = new CellInfoCollector(handler.getLooper(), config);
                collector = wifiCollector;
                break;
            case 12:
                if (sensorCollector == null) sensorCollector = new WifiCollector(handler.getLooper(), config);
                collector = sensorCollector;
                break;
            case 4:
                if (bluetoothCollector == null) bluetoothCollector = new NmeaCollector(handler.getLooper(), config);
                collector = bluetoothCollector;
                break;
            case 3:
                if (gpsCollector == null) gpsCollector = new SatelliteCollector(handler.getLooper(), config);
                collector = gpsCollector;
                break;
            case 5:
                if (magnetCollector == null) magnetCollector = new GnssMeasurementCollector(handler.getLooper(), config);
                collector = magnetCollector;
                break;
            case 6:
                if (pressureCollector == null) pressureCollector = new GnssNavigationCollector(handler.getLooper(), config);
                collector = pressureCollector;
                break;
            case 8:
                if (gyroCollector == null) gyroCollector = new SensorCollector(handler.getLooper(), config);
                collector = gyroCollector;
                break;
            case 7:
                if (accelCollector == null) accelCollector = new NetworkLocationCollector(handler.getLooper(), config);
                collector = accelCollector;
                break;
            case 9:
                if (infoCollector == null) infoCollector = new BluetoothCollector(handler.getLooper(), config);
                collector = infoCollector;
                break;
            case 10:
                if (stepCollector == null) stepCollector = new LocationCollector(handler.getLooper(), config);
                collector = stepCollector;
                break;
            case 11:
                if (batteryCollector == null) batteryCollector = new PhoneStateCollector(handler.getLooper(), config);
                collector = batteryCollector;
                break;
            case 14:
                if (cellCollector == null) cellCollector = new SignalStringCollector(handler.getLooper(), config);
                collector = cellCollector;
                break;
            case 17:
                if (appCollector == null) appCollector = new ParamCollector(handler.getLooper(), config);
                collector = appCollector;
                break;
            case 15:
                if (infoCollectorUnused == null) infoCollectorUnused = new BluetoothStateReporter(handler.getLooper());
                collector = infoCollectorUnused;
                break;
            case 16:
                if (trafficCollector == null) trafficCollector = new GnssDriftReporter(handler.getLooper(), config);
                collector = trafficCollector;
                break;
        }

        return collector;
    }

    /**
     * Accepts a fix only if filters exist, at least timeLimit ms have passed since the last
     * collect, it is at least distanceLimit from the last fix and its speed is within bounds; a
     * limit of 0 or less disables that check.
     */
    private boolean isNewLocationUsable(long now, AmapLocation newLocation) {
        if (!hasFilters || newLocation == null) return false;

        if (IceGatherConfig.timeLimit > 0 && (now - lastCollectTime) < IceGatherConfig.timeLimit) {
            return false;
        }

        if (IceGatherConfig.distanceLimit > 0 && lastLocation != null
                && lastLocation.distanceTo(newLocation) < IceGatherConfig.distanceLimit)
            return false;

        // With both speed limits off, any speed passes; otherwise the speed must not exceed a
        // positive high limit nor fall below the low limit. Example: high 30 and low 2 accept 10
        // but reject 1 and 31; high 0 and low 2 accept 5 but reject 1.
        return (IceGatherConfig.speedHighLimit <= 0 && IceGatherConfig.speedLowLimit <= 0)
                || ((IceGatherConfig.speedHighLimit <= 0 || !(newLocation.getSpeed() > IceGatherConfig.speedHighLimit))
                && !(newLocation.getSpeed() < IceGatherConfig.speedLowLimit));
    }
}
