/*
 * Collects game-rotation-vector samples in short bursts on a dedicated handler thread.
 * startHandlerThread creates the thread only in run mode 1 and when the sensor exists. started
 * becomes true later, when the looper is ready, and the other public methods do nothing until
 * then. startListening registers the listener, clears old samples and schedules stopTask so the
 * listener stops after a delay. drainSamples hands over the capped buffer, and release removes the
 * listener and ends the thread.
 */
package com.amap.location.gnss.algo.core;

import android.hardware.Sensor;

import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RotationVectorTracker {
    private AmapHandler handler;
    private AmapSensorEventListener sensorListener;
    /**
     * Set in the looper-prepared callback and in release, and read by callers on other threads;
     * volatile makes those writes visible.
     */
    private volatile boolean started = false;
    /**
     * Changed inside runnables posted to handler and in release.
     */
    private boolean listening = false;
    /**
     * Once the buffer holds this many samples, new ones are dropped, not rotated in, until
     * drainSamples empties the list.
     */
    private final int maxSamples = 100;
    private int samplingPeriod = 200000;
    private List<TimedSample> samples = new ArrayList<>();
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private AmapHandlerThread handlerThread;
    private Runnable stopTask;

    public RotationVectorTracker() {
        sensorListener = new AmapSensorEventListener() {
            @Override
            public void onSensorChanged(int sensorType, int samplingPeriodUs, long scanTime, float[] values) {
                if (sensorType != Sensor.TYPE_GAME_ROTATION_VECTOR) {
                    return;
                }
                // Events with fewer than four values are ignored, so each stored sample has at
                // least four components.
                if (values.length < 4) {
                    return;
                }

                lock.readLock().lock();
                try {
                    TimedSample sample = new TimedSample(scanTime, values);
                    if (samples.size() < maxSamples) {
                        samples.add(sample);
                    }
                } finally {
                    lock.readLock().unlock();
                }
            }

            @Override
            public void onAccuracyChanged(int sensorType, int accuracy) {
            }
        };

        stopTask = new Runnable() {
            @Override
            public void run() {
                stop();
            }
        };
    }

    public void stop() {
        if (!started) {
            return;
        }
        // Unregistering runs on the handler thread, in order with the registration that
        // startListening posts there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
                    ALLog.i("gnssalgo", "GameRotationVector stop");
                }
                listening = false;
            }
        });
    }

    /**
     * Returns an empty list before start. Otherwise it copies every buffered sample and clears the
     * buffer under the write lock, so each sample is handed out only once.
     */
    public List<TimedSample> drainSamples() {
        List<TimedSample> out = new ArrayList<>();
        if (!started) {
            return out;
        }
        lock.writeLock().lock();
        try {
            out.addAll(samples);
            samples.clear();
        } finally {
            lock.writeLock().unlock();
        }
        return out;
    }

    /**
     * started is cleared first so later calls return early, and pending posts, including a
     * scheduled stop, are removed before the listener is unregistered from the caller's thread.
     * Once handlerThread is null, startHandlerThread can create a new thread.
     */
    public void release() {
        try {
            if (handlerThread != null && handler != null) {
                started = false;
                handler.removeCallbacksAndMessages(null);
                AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
                listening = false;
                handlerThread.quitThread();
                handlerThread = null;
            }

        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
            return;
        }

    }

    public void startListening() {
        if (!started) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the first call of a burst registers the listener and clears stale samples;
                // repeated calls only push back the stop.
                if (!listening) {

                    AmapContext.getSignalManager().getSensor().registerListener(sensorListener,
                            Sensor.TYPE_GAME_ROTATION_VECTOR, samplingPeriod, 0, handler);
                    lock.writeLock().lock();
                    try {
                        samples.clear();
                    } finally {
                        lock.writeLock().unlock();
                    }

                    ALLog.i("gnssalgo", "GameRotationVector start");
                }

                // Removing and reposting stopTask makes the stop delay count from the most recent
                // startListening call rather than the first.
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 2000);
                listening = true;
            }
        });

    }

    public void startHandlerThread() {
        // Any run mode other than 1 leaves the tracker unstarted, so its other methods stay
        // no-ops.
        if (GnssConfig.runMode != 1) {
            return;
        }
        // On a device without the sensor, each call reports this through UpTunnel and leaves the
        // tracker unstarted.
        if (AmapContext.getSignalManager().getSensor().getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) == null) {
            UpTunnel.reportBlockData(100225, "no grv".getBytes());
            return;
        }
        ALLog.i("gnssalgo", "模型加载类型:" + GnssConfig.runMode);
        // Repeated calls reuse the existing thread. handler is assigned later in the prepared
        // callback, so started stays false until then.
        if (handlerThread == null || handler == null) {
            handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread(
                    "GameRotationVectorSensor", Thread.MAX_PRIORITY, new OnLooperPrepared() {
                        @Override
                        public void onAmapLooperPrepared(AmapLooper amapLooper) {
                            handler = AmapContext.getHandlerThreadManager().createHandler(
                                    amapLooper, null);
                            started = true;
                        }
                    });
            handlerThread.start();
        }
    }
}
