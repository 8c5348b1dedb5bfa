/*
 * Watches incoming GNSS fixes for implausible jumps and, when one appears, asks the shared
 * algorithm manager to run its type 2 algorithm, whose results come back through algoListener and
 * go on to the listener. onLocation runs isOutlier against the previous fix, a four-entry history
 * of recent fixes and the latest algorithm result, then records the fix so the next call compares
 * against it. An outlier arms a 3-second timeout on the handler that releases type 2, and later
 * fixes keep re-requesting type 2 until that timeout fires. start/stop request and release type 1,
 * and the assist pair does the same for type 3, each behind its own GnssConfig switch.
 */
package com.amap.location.fusion.gnss;

import com.amap.location.fusion.iod.ConfigApplier;
import com.amap.location.fusion.iod.GeoDistance;
import com.amap.location.gnss.algo.GnssAlgoCallback;
import com.amap.location.gnss.algo.GnssAlgoState;
import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.gnss.GnssAlgoManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * gnss推算算法过滤
 *
 */
public class GnssLocationFilter {

    /**
     * Engine that runs algorithm types on request; when null, start and stop only update the
     * started flag and onLocation returns early.
     */
    private GnssAlgoManager gnssEngine;
    /**
     * Receives every non-null algorithm result; when null, results are still kept as the reference
     * for outlier checks.
     */
    private AmapLocationListener locationListener;
    private AmapHandler handler;

    /**
     * Field initializers run before this body, so gnssAlgo and algoListener already exist when the
     * callback is wired; the handler built on the given looper only carries the outlier timeout.
     */
    public GnssLocationFilter(GnssAlgoManager engine, AmapLocationListener listener, AmapLooper looper) {
        AppMethodBeat.i(73152);
        gnssEngine = engine;
        locationListener = listener;
        gnssAlgo.setCallback(algoListener);

        handler = AmapContext.getHandlerThreadManager().createHandler(
                looper, null);
        AppMethodBeat.o(73152);
    }

    public void start() {
        AppMethodBeat.i(73165);
        // 开关控制
        if (!GnssConfig.softEnabled) {
            AppMethodBeat.o(73165);
            return;
        }

        // The started flag keeps repeated start calls from requesting type 1 again; when
        // softEnabled is off the flag is left untouched.
        if (!started && gnssEngine != null) {
            gnssEngine.requestAlgorithm(1, gnssAlgo);
        }
        started = true;
        AppMethodBeat.o(73165);
    }

    public void stop() {
        AppMethodBeat.i(73167);
        // 开关控制
        if (!GnssConfig.softEnabled) {
            AppMethodBeat.o(73167);
            return;
        }

        // Releases type 1 only if start had requested it, and clearing the flag lets a later start
        // request it again.
        if (started && gnssEngine != null) {
            gnssEngine.releaseAlgorithm(1);
        }
        started = false;
        AppMethodBeat.o(73167);
    }

    /**
     * ***********************协助定位相关***********************
     */
    public void sendAssistData() {
        AppMethodBeat.i(73157);
        // 开关控制
        if (!GnssConfig.threeDimMatchEnabled) {
            AppMethodBeat.o(73157);
            return;
        }

        // Requests type 3 with the same state object as the other types; requestAssist is its
        // counterpart and releases it.
        gnssEngine.requestAlgorithm(3, gnssAlgo);
        AppMethodBeat.o(73157);
    }

    public void requestAssist() {
        AppMethodBeat.i(73162);
        // 开关控制
        if (!GnssConfig.threeDimMatchEnabled) {
            AppMethodBeat.o(73162);
            return;
        }

        gnssEngine.releaseAlgorithm(3);
        AppMethodBeat.o(73162);
    }

    /**
     * ***********************gnss数据相关***********************
     */
    public void onLocation(AmapLocation gnssLocation) {
        AppMethodBeat.i(73176);
        // 开关控制
        if (!GnssConfig.driftEnabled || gnssEngine == null) {
            AppMethodBeat.o(73176);
            return;
        }

        // The engine is started on every fix that passes the switch, before any outlier check.
        gnssEngine.start();

        // 判断是否噪声点
        if (isOutlier(gnssLocation)) {
            gnssEngine.requestAlgorithm(2, gnssAlgo);

            // 添加超时
            if (handler != null) {
                // Removing first keeps a single pending timeout, so the 3-second window restarts
                // from each new outlier; e.g. outliers at 0 s and 2 s release type 2 at 5 s.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 3000L);
                // Set only when a timeout was posted, and cleared only by timeoutTask.
                timeoutActive = true;
            }
        } else {
            // 如果算法还在生效中，继续请求
            if (timeoutActive) {
                // Normal fixes inside the window keep type 2 requested until the timeout fires.
                gnssEngine.requestAlgorithm(2, gnssAlgo);
            }
        }

        // Updated after the check so isOutlier compares each fix with the one before it;
        // recentLocations likewise excludes the current fix during the check.
        lastLocation = gnssLocation;
        addRecentLocation(gnssLocation);
        AppMethodBeat.o(73176);
    }

    public void cancelTimeout() {
        AppMethodBeat.i(73199);
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        AppMethodBeat.o(73199);
    }

    /**
     * Checks run in order and the first decisive one wins: forced drift mode, invalid input, slow
     * motion, time gaps, negative speed, segment-speed mismatches, speed jumps, then a comparison
     * with the last algorithm result. All speeds are compared in km/h.
     */
    private boolean isOutlier(AmapLocation gnssLocation) {
        AppMethodBeat.i(73187);
        if (ConfigApplier.keepAlgoDrift) {
            AppMethodBeat.o(73187);
            return true;
        }

        if (!AmapLocation.isLocationCorrect(gnssLocation)
                || !AmapLocation.isLocationCorrect(lastLocation)) {
            AppMethodBeat.o(73187);
            return false;
        }

        // 比对的是speed，单位转换
        final float speed = gnssLocation.getSpeed() * 3.6f;
        final float lastSpeed = lastLocation.getSpeed() * 3.6f;

        // 缓慢移动时不做判断
        if (-1 <= speed && speed <= 10 && -1 <= lastSpeed && lastSpeed <= 10) {
            AppMethodBeat.o(73187);
            return false;
        }

        // 与上一个定位点间隔过久，视为异常
        if (gnssLocation.getLocationUtcTime() - lastLocation.getLocationUtcTime()
                > GnssConfig.glitchThreshold * 1000) {
            AppMethodBeat.o(73187);
            return true;
        }

        // 车速掉至负值，本身应该是零
        if (speed < -1) {
            AppMethodBeat.o(73187);
            return true;
        }

        // 点之间的运动速度与采样速度偏差过大
        if (speed > GnssConfig.dmsThreshold &&
                Math.abs(calcSpeed(gnssLocation, lastLocation) - (speed + lastSpeed) / 2)
                        > GnssConfig.dmosThreshold) {
            AppMethodBeat.o(73187);
            return true;
        }

        // 点上的速度距离跳变明显
        if (Math.abs(speed - lastSpeed) > GnssConfig.ljsThreshold) {
            AppMethodBeat.o(73187);
            return true;
        }

        // 点之间的运动速度与采样速度偏差较大，且近期速度平稳
        if (Math.abs(calcSpeed(gnssLocation, lastLocation) - (speed + lastSpeed) / 2)
                > GnssConfig.cjsThreshold && isRecentStable()) {
            AppMethodBeat.o(73187);
            return true;
        }

        // The remaining checks need an algorithm result from algoListener; without a valid one the
        // fix passes.
        if (!AmapLocation.isLocationCorrect(referenceLocation)) {
            AppMethodBeat.o(73187);
            return false;
        }

        // 查找与参考点时间最接近的近期定位点
        long diff = 3 * 1000L;
        lock.readLock().lock();
        try {
            for (AmapLocation location : recentLocations) {
                long subDiff = Math.abs(location.getLocationUtcTime() - referenceLocation.getLocationUtcTime());
                if (subDiff > 2000L) {
                    continue;
                }
                if (subDiff < diff) {
                    diff = subDiff;
                    gnssLocation = location;
                }
            }
        } catch (Throwable t) {
            // The read lock is released before rethrowing so a failure cannot leave the writer in
            // addRecentLocation blocked.
            lock.readLock().unlock();
            AppMethodBeat.o(73187);
            throw t;
        }
        lock.readLock().unlock();

        // 对应的点没有, 间隔时间较长
        if (diff > 2000L) {
            AppMethodBeat.o(73187);
            return false;
        }

        final float db1speed = referenceLocation.getSpeed() * 3.6f;
        // 速度相差较小
        if (Math.abs(gnssLocation.getSpeed() * 3.6f - db1speed) <= 20.0) {
            AppMethodBeat.o(73187);
            return false;
        }

        // 卫星个数
        final int svCount = referenceLocation.getOptAttrInt("satunms", -1);
        final double networkSpeedAccuracy = referenceLocation.getSpeedAccuracyMetersPerSecond() * 3.6f;
        // 速度精度较好且卫星数较多
        if (networkSpeedAccuracy < 20.0
                && svCount >= GnssConfig.satThreshold) {
            AppMethodBeat.o(73187);
            return true;
        }

        // 速度可信度与速度精度之比过大
        final double gnssConfidence = 3.6f * referenceLocation.getOptAttrDouble(
                "chipSpeedConfidence", -1);
        // A missing confidence attribute yields -1 through the default, and zero accuracy would
        // divide by zero; both clear the fix. Example: confidence 5 m/s (18 km/h) over accuracy 1
        // m/s (3.6 km/h) gives 5, above 4, so flagged.
        if (gnssConfidence < 0 || networkSpeedAccuracy == 0) {
            AppMethodBeat.o(73187);
            return false;
        } else {
            if (gnssConfidence / networkSpeedAccuracy > 4.0) {
                AppMethodBeat.o(73187);
                return true;
            } else {
                AppMethodBeat.o(73187);
                return false;
            }
        }
    }

    /**
     * Speed between two fixes in km/h, from GeoDistance metres over whole seconds. The division
     * truncates before abs, so fixes 1500 ms apart use 1 s, and anything under 1000 ms returns
     * Float.MAX_VALUE, far above any real speed.
     */
    private double calcSpeed(AmapLocation l1, AmapLocation l2) {
        AppMethodBeat.i(73190);
        long timeDiff = Math.abs((l1.getLocationUtcTime() - l2.getLocationUtcTime()) / 1000);
        if (timeDiff == 0) {
            AppMethodBeat.o(73190);
            return Float.MAX_VALUE;
        }

        double distance = GeoDistance.distanceMeters(
                l1.getLongitude(), l1.getLatitude(), l2.getLongitude(), l2.getLatitude());
        AppMethodBeat.o(73190);
        return distance / timeDiff * 3.6;
    }

    private boolean isRecentStable() {
        AppMethodBeat.i(73198);
        // Four fixes are needed for three segments; fewer counts as unstable.
        if (recentLocations.size() < 4) {
            AppMethodBeat.o(73198);
            return false;
        }

        lock.readLock().lock();
        try {
            double s1 = calcSpeed(recentLocations.get(3), recentLocations.get(2));
            double s2 = calcSpeed(recentLocations.get(2), recentLocations.get(1));
            double s3 = calcSpeed(recentLocations.get(1), recentLocations.get(0));

            // Stable when each segment speed is within 20 km/h of their mean; e.g. 50, 55, 60
            // average 55 and pass, while 30, 55, 80 fail.
            double avg = (s1 + s2 + s3) / 3;
            if (Math.abs(s1 - avg) > 20.0) {
                return false;
            }
            if (Math.abs(s2 - avg) > 20.0) {
                return false;
            }
            if (Math.abs(s3 - avg) > 20.0) {
                return false;
            }

            return true;
        } finally {
            lock.readLock().unlock();
            AppMethodBeat.o(73198);
        }
    }

    private void addRecentLocation(AmapLocation location) {
        AppMethodBeat.i(73193);
        lock.writeLock().lock();
        try {
            // Keeps at most four fixes with the oldest at index 0, which are the four
            // isRecentStable reads.
            recentLocations.add(location);
            if (recentLocations.size() > 4) {
                recentLocations.remove(0);
            }
        } finally {
            lock.writeLock().unlock();
            AppMethodBeat.o(73193);
        }
    }

    /**
     * Single state object shared by requests of types 1, 2 and 3, with algoListener as its
     * callback.
     */
    private GnssAlgoState gnssAlgo = new GnssAlgoState();
    private boolean started = false;
    /**
     * True from an outlier until timeoutTask runs; while true, every fix re-requests type 2.
     */
    private boolean timeoutActive;

    private AmapLocation lastLocation;
    /**
     * Latest algorithm result, written by algoListener and read in the final stage of isOutlier.
     */
    private AmapLocation referenceLocation;

    private List<AmapLocation> recentLocations = new ArrayList<>();
    /**
     * Guards recentLocations between addRecentLocation and the readers in isOutlier and
     * isRecentStable.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Null results are dropped; others go to the listener and become the reference for later
     * outlier checks.
     */
    private GnssAlgoCallback algoListener = new GnssAlgoCallback() {
        @Override
        public void onResult(int type, AmapLocation location) {
            AppMethodBeat.i(73134);
            if (location == null) {
                AppMethodBeat.o(73134);
                return;
            }
            if (locationListener != null) {
                locationListener.onLocationChanged(location);
            }
            referenceLocation = location;
            ALLog.i("gnssloc", "agnss soft:" + TextUtils.getLocationLog(location));
            AppMethodBeat.o(73134);
        }
    };

    /**
     * Fires 3 s after the latest outlier to release type 2 and end the re-request window.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(73139);
            if (gnssEngine != null) {
                gnssEngine.releaseAlgorithm(2);
            }
            timeoutActive = false;
            AppMethodBeat.o(73139);
        }
    };
}
