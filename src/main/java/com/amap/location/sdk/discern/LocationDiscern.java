/*
 * Holds a singleton that builds an ordered list of check stages from the config string stored
 * under "VALoc" and runs them against a Location. discern returns the first stage result with a
 * nonzero code, or in test mode the first such result after every stage has run and been logged.
 * When that result has code 9, the Scheduler starts every stage and posts a timeout on the work
 * looper. When the timeout fires, the stages run again on the saved location, the result goes to
 * the saved listener and the stages stop. stopDiscern ends that cycle early.
 */
package com.amap.location.sdk.discern;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.sdk.diagnosis.DiagnosisLocationCheck;
import com.amap.location.sdk.diagnosis.NetworkProviderCheck;
import com.amap.location.sdk.network.NetworkDistanceCheck;
import com.amap.location.sdk.discern.stage.InstalledAppStage;
import com.amap.location.sdk.discern.stage.PackageListStage;
import com.amap.location.sdk.discern.stage.SelfCheckStage;
import com.amap.location.sdk.discern.stage.Stage21;
import com.amap.location.sdk.discern.stage.UidMismatchStage;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationDiscern {

    /**
     * List order is run order in runStages, taken from the "stagy" config.
     */
    private List<DiscernStage> stages;
    private AmapLooper looper;
    private AmapHandler handler;

    private Scheduler scheduler;

    private Location location;
    private IVALocationDiscernListener listener;

    /**
     * False when the config disables the feature or yields no known stage. discern then returns
     * code -1 without running anything.
     */
    private boolean configured;

    private LocationDiscern() {
        stages = new CopyOnWriteArrayList<>();
        looper = AmapContext.getWorkLooper();
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        scheduler = new Scheduler();
        // The config is read only here, when the singleton is created, so later changes to the
        // stored string do not affect this instance.
        configured = loadConfig();
    }

    public static LocationDiscern getInstance() {
        return InstanceHolder.getInstance();
    }

    // false: no need scheduler
    private boolean loadConfig() {
        // Missing or unparsable JSON falls back to an empty object, so every key below takes its
        // default. With defaults, enable is 1 and all eight stage codes are built.
        String config = GlobalStorageSync.getString("VALoc", "");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(config);
        } catch (JSONException ignore) {
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        boolean enable = jsonObject.optInt("enable", 1) == 1;

        if (!enable) {
            ALLog.i("VALocationDiscern", "config error:" + enable);
            return false;
        }

        // Each comma-separated code maps to a stage through createStage. Unknown codes are logged
        // and dropped, and a duplicate creates a second instance that runs twice. For example,
        // "11,99,31" yields two stages: 11, then 31.
        String[] stagy = jsonObject.optString("stagy", "11,12,13,14,15,21,29,31").split(",");

        this.stages.clear();
        for (String s : stagy) {
            DiscernStage createdStage = createStage(s);
            if (createdStage != null) {
                stages.add(createdStage);
            } else {
                ALLog.i("VALocationDiscern", "config error:" + s);
            }
        }

        if (stages.size() <= 0) {
            ALLog.w("VALocationDiscern", "stagy config in 0");
            return false;
        }

        // An empty or missing "apps" value still splits into a one-element array holding an empty
        // string, so DiscernConfig.apps is replaced on every successful load.
        String[] apps = jsonObject.optString("apps", "").split(",");
        if (apps != null && apps.length > 0) {
            DiscernConfig.apps = apps;
        }

        // time is in seconds, because Scheduler.start multiplies it by 1000. Both time and test
        // keep their current DiscernConfig values when the key is absent.
        DiscernConfig.time = jsonObject.optInt("time", DiscernConfig.time);
        DiscernConfig.test = jsonObject.optBoolean("test", DiscernConfig.test);

        return true;
    }

    public void stopDiscern() {
        // 主动stopping
        scheduler.stop();
    }

    /**
     * Returns code -1 with "cloud error" when unconfigured, code -2 for a null location, and
     * otherwise the stage result. An exception here, such as one from scheduler start, is logged
     * and the result built so far is returned.
     */
    public VALocationResult discern(Location location, IVALocationDiscernListener listener) {
        VALocationResult result = new VALocationResult();

        try {
            if (!configured) {
                result.code = -1;
                result.msg = "cloud error";
                return result;
            }

            if (location == null) {
                result.code = -2;
                return result;
            }
            // The location and listener are kept for the Scheduler's timeout task. A later call
            // therefore replaces the values that a pending timeout will use.
            this.location = location;
            this.listener = listener;
            result = runStages(location);

            // Only code 9 starts the timed cycle. Scheduler.start ignores the call while a cycle
            // is running, so an existing timeout is not pushed back.
            if (result.code == 9) {
                // 开启定时器
                scheduler.start();
            }

        } catch (Exception e) {
            ALLog.e("VALocationDiscern", e);
        }
        return result;
    }

    /**
     * Stops at the first result with a nonzero code unless DiscernConfig.test is set; in test mode
     * every stage runs and the first nonzero result is kept. With no finding, a new empty
     * VALocationResult is returned. Any Throwable from a stage replaces the outcome with code 7
     * and the error message, and is reported.
     */
    private VALocationResult runStages(Location location) {
        VALocationResult result = null;
        try {
            for (int i = 0; i < stages.size(); i++) {
                DiscernStage discernStage = stages.get(i);
                if (discernStage != null) {
                    VALocationResult item = discernStage.discern(location);
                    if (item != null && item.code != 0) {
                        if (!DiscernConfig.test) {
                            return item;
                        } else {
                            if (result == null) {
                                result = item;
                            }
                        }
                    }
                    if (DiscernConfig.test) {
                        ALLog.s("VALocationDiscern", "type:" + discernStage.discernType + "," + item.toJson().toString());
                    }
                }
            }

        } catch (Throwable e) {
            result = new VALocationResult();
            result.code = 7;
            result.msg = e.getMessage();
            UpTunnel.reportBlockData(102143, String.valueOf(e.getMessage()).getBytes());
        }

        if (result == null) {
            result = new VALocationResult();
        }

        return result;
    }

    /**
     * The second argument becomes the result code a stage writes on a finding: 1 for 11 to 15, 2
     * for 21 and 29, and 3 for 31. The third argument is the discernType. Unknown strings return
     * null.
     */
    private DiscernStage createStage(String code) {
        switch (code) {
            case "11":
                return new DiagnosisLocationCheck(looper, 1, 11);
            case "12":
                return new NetworkProviderCheck(looper, 1, 12);
            case "13":
                return new SelfCheckStage(looper, 1, 13);
            case "14":
                return new UidMismatchStage(looper, 1, 14);
            case "15":
                return new PackageListStage(looper, 1, 15);
            case "21":
                return new Stage21(looper, 2, 21);
            case "29":
                return new InstalledAppStage(looper, 2, 29);
            case "31":
                return new NetworkDistanceCheck(looper, 3, 31);
        }
        return null;
    }

    /**
     * Runs one timed cycle. start starts every stage and arms a single timeout of
     * DiscernConfig.time seconds. stop, called by stopDiscern or by the timeout itself, cancels
     * the timeout and stops the stages.
     */
    public class Scheduler {

        public boolean running;

        public void start() {

            if (running) {
                return;
            }

            for (int i = 0; i < stages.size(); i++) {
                DiscernStage discernStage = stages.get(i);
                if (discernStage != null) {
                    discernStage.start();
                }
            }

            // 开启定时器
            handler.removeCallbacks(timeoutTask);
            // For example, a time of 30 gives a delay of 30000 ms.
            handler.postDelayed(timeoutTask, DiscernConfig.time * 1000);

            running = true;
        }

        public void stop() {
            if (!running) {
                return;
            }

            handler.removeCallbacks(timeoutTask);
            for (int i = 0; i < stages.size(); i++) {
                DiscernStage discernStage = stages.get(i);
                if (discernStage != null) {
                    discernStage.stop();
                }
            }
            running = false;
        }

        /**
         * Re-runs the stages on the last location when the delay ends. A remaining code 9 is
         * reported as 8, and any nonzero result is sent as a JSON event. The listener then
         * receives the result and the cycle stops. With a null listener nothing happens, and
         * running stays true, so later code-9 calls do not restart the cycle.
         */
        private Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    VALocationResult result = runStages(location);
                    if (result.code == 9) {
                        result.code = 8;
                    }

                    if (result.code != 0) {
                        // 上报事件
                        byte[] data = result.toJson().toString().getBytes();
                        UpTunnel.reportEvent(102142, data);
                    }

                    listener.onResult(result);
                    stop();
                }
            }
        };
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed; JVM class initialisation guarantees this
         * happens once.
         */
        private static final LocationDiscern instance = new LocationDiscern();

        public static LocationDiscern getInstance() {
            return instance;
        }
    }
}
