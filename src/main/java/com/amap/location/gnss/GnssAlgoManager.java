/*
 * Runs GNSS correction algorithms on a dedicated handler thread. init creates that thread, and
 * once its looper is ready it builds the handler and the two trackers and applies the cloud
 * settings. The public start, stop, requestAlgorithm and releaseAlgorithm methods only post
 * messages, which MessageHandler executes on that thread. Measurement batches arrive through
 * measurementListener and are buffered. Each batch triggers dispatchToAlgorithms, which fills a
 * GnssAlgoState for at most one registered algorithm, checked in the order 3, 0, 2, 1. destroy
 * detaches the handler and posts message 4, which tears the engine down and quits the looper.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.EphemerisTracker;
import com.amap.location.gnss.algo.Gnss3DmaProcessor;
import com.amap.location.gnss.algo.GnssAlgoReporter;
import com.amap.location.gnss.algo.GnssAlgoState;
import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.gnss.algo.GnssDriftChecker;
import com.amap.location.gnss.algo.GnssSoftProcessor;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.RotationVectorTracker;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class GnssAlgoManager {
    /**
     * Selects the 1000 ms or 5000 ms period of pollTask and is passed to the type 1 and type 2
     * states as their ready flag.
     */
    private boolean highRate;
    /**
     * Volatile because it is set at the end of the looper callback on the handler thread but read
     * by the public entry points on other threads.
     */
    private volatile boolean initialized = false;
    // 0启动引擎 1停止引擎 2注册算法 3反注册算法 4注销引擎
    private AmapHandler handler;
    private AmapHandlerThread handlerThread;
    private ReentrantReadWriteLock handlerLock = new ReentrantReadWriteLock();
    /**
     * Static, so every instance shares one engine flag. startEngine and stopEngine only do work
     * when this flag changes.
     */
    private static boolean started = false;
    private EphemerisTracker algoHandler;
    private RotationVectorTracker assistant;
    /**
     * Bounded buffer of measurement batches, oldest first and newest last. This same list
     * reference is handed to the algorithm states.
     */
    private List<AmapGnssMeasurementsEvent> measurementsEvents = new CopyOnWriteArrayList<>();
    /**
     * Keyed by algorithm type. Registering a type again replaces the earlier state.
     */
    private HashMap<Integer, GnssAlgoState> algorithms = new HashMap<>();
    private GnssSoftProcessor driftAlgorithm;
    private Gnss3DmaProcessor dma3Algorithm;
    private GnssAlgoReporter rtkAlgorithm;
    private GnssDriftChecker softAlgorithm;
    /**
     * Result of rtkNativeInit. dispatchToAlgorithms only proceeds when it equals 1, and stopEngine
     * resets it to 0.
     */
    private int rtkState;
    private AmapLocation fixLocation;
    private AmapLocation lastLocation;
    /**
     * Wall-clock time of the last fix, compared with measurement unix times and with the current
     * time for the type 2 algorithm.
     */
    private long fixWallTime;
    /**
     * Elapsed-realtime time of the last fix, compared with measurement tick times in
     * isLocationFresh.
     */
    private long fixElapsedTime;
    private List<AmapSatellite> satellites;
    private long satelliteWallTime;
    private long satelliteElapsedTime;
    private AmapLooper looper;
    /**
     * Rough count of seconds since the type 1 timer started: pollTask adds 1 per run at high rate
     * and 5 per run otherwise.
     */
    private int tickCount;
    private boolean timerRunning;
    /**
     * Created only when 3D matching is enabled by the cloud config. While it is null, the type 3
     * branch of dispatch never runs.
     */
    private ThreeDmaDetector locator;

    public GnssAlgoManager() {
    }

    /**
     * 初始化gnss状态算法
     *
     * @param localCloud 云控配置
     * @param remote 是否为远程进程
     */
    public void init(JSONObject localCloud, boolean remote) {
        // In a non-remote process nothing is set up, so initialized stays false and every public
        // entry point returns early.
        if (!remote) {
            return;
        }
        if (!initialized) {
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("gnssalgo", "init");
            }
            // The callback runs on the new thread once its looper exists, so the fields below are
            // assigned on that thread, not on the caller's thread.
            handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread("GnssAlgoManager", 10, new OnLooperPrepared() {
                @Override
                public void onAmapLooperPrepared(AmapLooper looper) {
                    // rtk算法线程初始化
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("gnssalgo", "onAmapLooperPrepared, isRemoteProcess:" + remote + ", localCloud:" + String.valueOf(localCloud));
                    }

                    GnssAlgoManager.this.looper = looper;
                    handler = AmapContext.getHandlerThreadManager().createHandler(looper, new MessageHandler());
                    algoHandler = new EphemerisTracker(GnssAlgoManager.this.looper);
                    assistant = new RotationVectorTracker();

                    // getCloudConfig turns a missing section into an empty JSONObject, so each
                    // apply call receives a non-null object.
                    if (remote && localCloud != null) {
                        try {
                            JSONObject rtkConfig = getCloudConfig(localCloud, "gnssrtk");
                            GnssConfig.applyFenceConfig(rtkConfig);
                            GnssConfig.applySoftConfig(getCloudConfig(localCloud, "gnsssoft"));
                            GnssConfig.applyDriftConfig(getCloudConfig(localCloud, "gnssdrift"));
                            GnssConfig.applyThreeDimConfig(getCloudConfig(localCloud, "gnss3dma"));
                            if (HeaderConfig.getProductId() == 8) {
                                ALLog.d("gnssalgo", "GnssAlgoConfig.s3dmaEnable:" + GnssConfig.threeDimMatchEnabled);
                            }

                            if (GnssConfig.threeDimMatchEnabled) {
                                locator = new ThreeDmaDetector(looper);
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    } else {
                        ALLog.i("gnssalgo", "no basic cloud");
                    }
                    // Set last, so the public methods ignore calls until the handler and both
                    // trackers exist.
                    initialized = true;
                }
            });
            handlerThread.start();
        }
    }

    /**
     * 缓存gnss的测量数据，超过上限则移除最早的一包
     */
    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
            // Pairs the measurement list with its clock so later code can read the batch's tick
            // time and unix time.
            AmapGnssMeasurementsEvent event = new AmapGnssMeasurementsEvent(measurements, clock);
            measurementsEvents.add(event);
            // One removal per added batch keeps the buffer at no more than epochSize. For example,
            // with epochSize 10, the 11th batch evicts index 0.
            if (measurementsEvents.size() > GnssConfig.epochSize) {
                measurementsEvents.remove(0);
            }

            // Every incoming batch drives one dispatch pass.
            dispatchToAlgorithms();
        }

        @Override
        public void onStatusChanged(int status) {
        }
    };

    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFirstFix(int ttff) {
        }

        @Override
        public void onSatelliteChanged(int visibleSatellites, float cn0, List<AmapSatellite> satellites) {
            // Both timestamps are stored with the list. isLocationFresh compares the elapsed one
            // against the measurement tick time.
            GnssAlgoManager.this.satellites = satellites;
            GnssAlgoManager.this.satelliteElapsedTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            GnssAlgoManager.this.satelliteWallTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        }
    };

    /**
     * 启动修正引擎
     */
    private void startEngine() {
        // A no-op when the engine is already running. Measurement callbacks are only registered on
        // API level 26 and above, and are delivered to the handler thread's looper.
        if (!started) {
            if (HeaderConfig.getSystemVersionInt() >= 26) {
                // 注册gnss测量值监听
                AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);
            }
            // 启动星历追踪
            algoHandler.start();
            // dispatchToAlgorithms needs this value to be exactly 1.
            rtkState = AmapContext.getNativeAbility().rtkNativeInit();
            ALLog.i("gnssalgo", "rgm start");
        }
        started = true;
    }

    /**
     * 结束RTK
     */
    private void stopEngine() {
        if (started) {
            if (HeaderConfig.getSystemVersionInt() >= 26) {
                // 注销gnss测量值监听
                AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            }
            AmapContext.getNativeAbility().rtkNativeUnInit();
            rtkState = 0;
            ALLog.i("gnssalgo", "rgm stop");
        }
        started = false;
    }

    /**
     * 引擎释放
     */
    public void destroy() {
        if (!initialized) {
            return;
        }
        // Clearing this makes a pending pollTask return without rescheduling itself.
        timerRunning = false;
        AmapHandler oldHandler;
        // Swapping the handler out under the write lock means a concurrent postMessage either
        // finishes first or sees null.
        handlerLock.writeLock().lock();
        oldHandler = handler;
        handler = null;
        handlerLock.writeLock().unlock();
        if (oldHandler != null) {
            // Pending messages are dropped, leaving teardown message 4 to run on the handler
            // thread through the saved reference.
            oldHandler.removeCallbacksAndMessages(null);
            oldHandler.sendMessage(4);
        }
        initialized = false;
    }

    /**
     * 添加状态引擎
     *
     * @param type 算法类型
     * @param state gnss状态引擎
     */
    private void addAlgorithm(int type, GnssAlgoState state) {
        // Any registration starts the engine first, so measurements begin flowing.
        startEngine();
        algorithms.put(type, state);
        // Only type 3 needs satellite status, which isLocationFresh and the satellite info in the
        // state depend on.
        if (type == 3) {
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
        }
        ALLog.i("gnssalgo", "request gnss algo type is : " + type);
        // Registering type 1 restarts the statistics timer from zero. removeCallbacks prevents a
        // second chain if the type is registered again.
        if (type == 1) {
            AmapHandler currentHandler = handler;
            if (currentHandler != null) {
                tickCount = 0;
                timerRunning = true;
                currentHandler.removeCallbacks(pollTask);
                currentHandler.postDelayed(pollTask, highRate ? 1000L : 5000L);
            }
        }
        // A type 2 registration is dispatched at once, rather than waiting for the next batch, but
        // only when type 0 is absent.
        if (!algorithms.containsKey(0)) {
            if (type == 2) {
                dispatchToAlgorithms();
            }
        }
    }

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) {
                return;
            }
            // For example, at low rate the first run gives tickCount 5, so the key becomes 100780
            // + 10 + 3 = 100793. At high rate the first run gives tickCount 1, so the key is
            // 100781.
            tickCount = tickCount + (highRate ? 1 : 5);
            int countKey = 100780;
            if (!highRate) {
                countKey += 10;
            }
            if (tickCount < 2) {
                ++countKey;
            } else if (tickCount < 5) {
                countKey += 2;
            } else if (tickCount < 30) {
                countKey += 3;
            } else if (tickCount < 60) {
                countKey += 4;
            } else {
                countKey += 5;
            }
            UpTunnel.addCount(countKey);
            // The task reschedules itself while a handler exists. The timerRunning check at the
            // top ends the chain.
            AmapHandler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.postDelayed(pollTask, highRate ? 1000L : 5000L);
            }
        }
    };

    /**
     * 删除引擎
     *
     * @param type 算法类型
     */
    private void removeAlgorithm(int type) {
        algorithms.remove(type);
        ALLog.i("gnssalgo", "remove gnss algo type is : " + type);
        if (type == 3) {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
        }
        // The engine keeps running with no algorithms if either the soft or the drift config flag
        // is enabled.
        if (algorithms.size() == 0 && !GnssConfig.softEnabled && !GnssConfig.driftEnabled) {
            stopEngine();
        }
        if (type == 1) {
            // timerRunning is only cleared when a handler exists. Without a handler, a running
            // task keeps counting until destroy clears it.
            AmapHandler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.removeCallbacks(pollTask);
                timerRunning = false;
            }
        }
    }

    /**
     * 启动算法引擎
     */
    public void start() {
        if (!initialized) {
            return;
        }
        postMessage(0, 0, null);
    }

    /**
     * 注册算法引擎
     *
     * @param type 算法类型
     * @param state 算法引擎状态
     */
    public void requestAlgorithm(int type, GnssAlgoState state) {
        if (!initialized) {
            return;
        }
        postMessage(2, type, state);
    }

    /**
     * 关闭引擎
     */
    public void stop() {
        if (!initialized) {
            return;
        }
        postMessage(1, 0, null);
    }

    /**
     * 统一发送message
     *
     * @param type 0启动引擎 1停止引擎 2注册算法 3反注册算法 4注销引擎
     * @param arg 算法类型
     * @param obj 算法引擎状态
     */
    private void postMessage(int type, int arg, Object obj) {
        // The read lock lets posts run concurrently while excluding destroy's swap. Messages are
        // silently dropped once the handler is null.
        handlerLock.readLock().lock();
        try {
            if (handler != null) {
                handler.sendMessage(type, arg, 0, obj);
            }
        } finally {
            handlerLock.readLock().unlock();
        }
    }

    /**
     * 取消注册算法引擎
     *
     * @param type 算法类型
     */
    public void releaseAlgorithm(int type) {
        if (!initialized) {
            return;
        }
        postMessage(3, type, null);
    }

    public void onLocationUpdate(AmapLocation location) {
        // location must not be null. It is stamped in place with the current wall time, which
        // changes the caller's object.
        lastLocation = location;
        lastLocation.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        if (locator != null) {
            locator.feedLocation(location);
        }
    }

    /**
     * 设置刷新频率
     *
     * @param highRate true为1000ms，false为5000ms
     */
    public void setHighRate(boolean highRate) {
        this.highRate = highRate;
        // The threshold is 90% of the period: 900 at high rate, 4500 otherwise. A running pollTask
        // picks up the new period on its next reschedule.
        GnssConfig.distanceThreshold = (highRate ? 1000 : 5000) * 0.9f;
    }

    public void onLocationFix(AmapLocation location) {
        fixLocation = location;
        fixWallTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        fixElapsedTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (locator != null) {
            locator.feedLocation(location);
        }
    }

    /**
     * Requires the newest batch's tick time to be within 1200 ms of both the last fix and the last
     * satellite update. For example, tick 10000 with fix 9000 passes, but a satellite update at
     * 8700 (1300 ms off) fails.
     */
    private boolean isLocationFresh() {
        AmapGnssMeasurementsEvent measurementsEvent = getLatestMeasurement();
        if (measurementsEvent == null) {
            return false;
        }
        if (Math.abs(measurementsEvent.tickTime - fixElapsedTime) > 1200L) {
            return false;
        }
        if (Math.abs(measurementsEvent.tickTime - satelliteElapsedTime) > 1200L) {
            return false;
        }
        return true;
    }

    /**
     * 将最新的gnss测量数据分发给已注册的算法
     */
    private void dispatchToAlgorithms() {
        // Nothing runs on API levels below 26, before the engine starts, without a successful
        // native init, or before the ephemeris tracker reports RTK navigation ready.
        if (!started) {
            return;
        }
        if (HeaderConfig.getSystemVersionInt() >= 26) {
            if (rtkState != 1) {
                return;
            }
            if (algorithms.size() == 0) {
                return;
            }
            if (!algoHandler.isRtkNavOk()) {
                return;
            }
            // Type 3 wins only when the locator is active and the data is fresh. Otherwise control
            // falls through to type 0, then 2, then 1, and only one branch runs per batch.
            if (algorithms.containsKey(3) && locator != null && locator.isActive() && isLocationFresh()) {
                GnssAlgoState state = algorithms.get(3);
                if (state == null) {
                    return;
                }
                state.setMeasurementEvents(measurementsEvents);
                state.setLocation(fixLocation);
                state.setFixTime(fixWallTime);
                state.setSampleTime(fixElapsedTime);
                state.setLastLocation(lastLocation);
                state.setSource(locator.getCurrentFenceName());
                state.setSatelliteInfo(satellites, satelliteElapsedTime, satelliteWallTime);
                // Each processor is created lazily on first use and reused afterwards.
                if (dma3Algorithm == null) {
                    dma3Algorithm = new Gnss3DmaProcessor();
                }
                dma3Algorithm.process(state);
            } else if (algorithms.containsKey(0)) {
                GnssAlgoState state = algorithms.get(0);
                if (state == null) {
                    return;
                }
                state.setMeasurementEvents(measurementsEvents);
                state.setLocation(fixLocation);
                state.setFixTime(fixWallTime);
                state.setSampleTime(fixElapsedTime);
                state.setLastLocation(lastLocation);
                // Hands over the rotation samples that the assistant has collected since the
                // previous drain.
                state.setResultList(assistant.drainSamples());
                // The assistant's thread is started once, at the same time the reporter is first
                // created.
                if (rtkAlgorithm == null) {
                    rtkAlgorithm = new GnssAlgoReporter();
                    assistant.startHandlerThread();
                }
                assistant.startListening();
                rtkAlgorithm.process(state);
            } else if (algorithms.containsKey(2)) {
                GnssAlgoState state = algorithms.get(2);
                if (state == null) {
                    return;
                }
                state.setMeasurementEvents(measurementsEvents);
                state.setLocation(fixLocation);
                state.setReady(highRate);
                state.setFixTime(fixWallTime);
                state.setSampleTime(fixElapsedTime);
                if (softAlgorithm == null) {
                    softAlgorithm = new GnssDriftChecker();
                }
                // A fix older than 1200 ms by wall clock unregisters type 2, which may also stop
                // the engine. A fixWallTime of 0 means no fix yet, so the check is skipped.
                if (fixWallTime != 0 && AmapContext.getPlatformStatus().getCurrentTimeMillis() - fixWallTime > 1200L) {
                    removeAlgorithm(2);
                    return;
                }
                AmapGnssMeasurementsEvent event = getLatestMeasurement();
                // Drift is only checked when the newest batch's unix time is within 500 ms of the
                // fix, for example 1000 against 1300.
                if (event != null && Math.abs(event.unixTimeMillis - fixWallTime) < 500) {
                    softAlgorithm.checkDrift(state);
                }
            } else if (algorithms.containsKey(1)) {
                GnssAlgoState state = algorithms.get(1);
                if (state == null) {
                    return;
                }
                state.setMeasurementEvents(measurementsEvents);
                state.setLocation(fixLocation);
                state.setLastLocation(lastLocation);
                state.setFixTime(fixWallTime);
                state.setSampleTime(fixElapsedTime);
                state.setReady(highRate);
                if (driftAlgorithm == null) {
                    driftAlgorithm = new GnssSoftProcessor();
                }
                driftAlgorithm.process(state);
            }
        }
    }

    /**
     * Returns the newest buffered batch, or null when the buffer is empty.
     */
    private AmapGnssMeasurementsEvent getLatestMeasurement() {
        AmapGnssMeasurementsEvent event = null;
        if (measurementsEvents != null && measurementsEvents.size() != 0) {
            event = measurementsEvents.get(measurementsEvents.size() - 1);
        }
        return event;
    }

    /**
     * Never returns null: a missing key or a non-object value yields a new empty object.
     * localCloud itself must not be null.
     */
    private static JSONObject optJsonObject(JSONObject localCloud, String key) {
        JSONObject localCloudObject = localCloud.optJSONObject(key);
        if (localCloudObject != null) {
            return localCloudObject;
        }
        return new JSONObject();
    }

    public static JSONObject getCloudConfig(JSONObject localCloud, String key) {
        return optJsonObject(localCloud, key);
    }

    /**
     * Runs on the handler thread, so all engine and algorithm changes happen on one thread. The
     * codes are: 0 start, 1 stop, 2 register, 3 unregister, 4 destroy.
     */
    public final class MessageHandler implements OnHandleMessage {
        private MessageHandler() {
        }

        @Override
        public final void handleMessage(int type, int arg1, int arg2, Object obj) {
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            // Teardown quits the looper last, so no later message can run against
                            // released trackers.
                            if (type == 4) {
                                stopEngine();
                                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                                AmapContext.getNativeAbility().destroy3DMA();
                                if (algoHandler != null) {
                                    algoHandler.stop();
                                }
                                if (assistant != null) {
                                    assistant.release();
                                }
                                if (looper != null) {
                                    looper.quit();
                                }
                            }
                        } else {
                            removeAlgorithm(arg1);
                        }
                    } else {
                        // A registration without a state is ignored, so the map never gains a null
                        // entry from this path.
                        if (obj == null) {
                            return;
                        }
                        GnssAlgoState state = (GnssAlgoState) obj;
                        addAlgorithm(arg1, state);
                    }
                } else {
                    stopEngine();
                }
            } else {
                startEngine();
            }
        }
    }
}
