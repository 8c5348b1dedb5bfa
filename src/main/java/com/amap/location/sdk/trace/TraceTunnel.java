/*
 * Configures and fronts a singleton upload pipeline (UpTunnelManager) for events, block data and
 * logs. Its settings are drawn from the cloud config "l", a key-value store named SP_TRACE_CLOUD
 * and peak-time preferences. The constructor builds one TunnelConfig with five sub-configs and
 * initializes the manager once. After that, the report methods push data into the manager, and two
 * event overloads first throttle by type. applyCloudConfig persists the trace and key-log
 * switches, then pushes the new wifi-upload flag into the live traceConfig and keyLogConfig
 * objects. It also refreshes the random delay and peak-time windows that getRandomDelay and
 * isPeakTime read.
 */
package com.amap.location.sdk.trace;

import com.amap.location.device.ProcessUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.support.util.PeakTimesHelper;
import com.amap.location.support.util.ThreadUtils;
import com.amap.location.uptunnel.TunnelConfig;
import com.amap.location.uptunnel.UpTunnelManager;
import com.amap.location.uptunnel.command.TunnelCommands;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceTunnel implements IUpTunnel {

    /**
     * Created eagerly in the static block with isMainProcess=true, so the constructor takes the
     * main-process sizes and always builds the tertiary block config.
     */
    private static final TraceTunnel INSTANCE;

    static {
        AppMethodBeat.i(53971);
        INSTANCE = new TraceTunnel(true);
        AppMethodBeat.o(53971);
    }

    /**
     * These two references are kept because the switch-apply methods later call update on them to
     * change enableUploadWifi while the manager is running.
     */
    private final UploadConfig2 keyLogConfig;
    private final UploadConfig2 traceConfig;
    /**
     * Peak-time windows. They are loaded from preferences at construction and replaced by
     * applyCloudConfig; isPeakTime reads them.
     */
    public int[][] peakTimes;

    /**
     * Holds the last accepted report time per event type, in elapsed-realtime milliseconds, for
     * shouldReport's throttling.
     */
    private final HashMap<Integer, Long> lastReportTime = new HashMap<Integer, Long>();

    /**
     * Stored random-delay setting. It is loaded from preferences, then overwritten and re-saved by
     * applyCloudConfig from "drt".
     */
    private int randomDelay;

    /**
     * Each sub-config is built from its own JSONObject. Every put block swallows Throwable, so a
     * failure leaves that config with only the keys set before the error.
     */
    private TraceTunnel(boolean isMainProcess) {
        AppMethodBeat.i(53934);
        // If the cloud has no "l" entry, an empty JSONObject comes back, so every opt call below
        // falls back to its default (for example, mobile upload off).
        JSONObject cloud = AmapCloudManager.getInstance().getCloud("l", new JSONObject());
        TunnelConfig config = new TunnelConfig();
        config.primaryConfig = new PassengerRouteController(null);
        JSONObject uploadEventParam = new JSONObject();
        try {
            uploadEventParam.put("enableUploadWifi", true);
            uploadEventParam.put("enableUploadMobile", cloud.optBoolean("eeum", false));
            // The event table cap comes from cloud key "emss" (default 4,000,000) in the main
            // process. Otherwise it is fixed at 500,000.
            uploadEventParam.put("maxSizeInDB", isMainProcess ? cloud.optLong("emss", 4000000L) : 500000);
        } catch (Throwable t) {
            // no action
        }
        config.secondaryConfig = new UploadConfig2(uploadEventParam);
        JSONObject uploadBlockParam = new JSONObject();
        try {
            uploadBlockParam.put("enableUploadWifi", true);
            uploadBlockParam.put("enableUploadMobile", cloud.optBoolean("beum", false));
            uploadBlockParam.put("maxSizeInDB", cloud.optLong("bmss", 10000000L));
            uploadBlockParam.put("bufferSize", 1000);
            uploadBlockParam.put("blockCount", 1);
            uploadBlockParam.put("storePeriod", 20000);
            uploadBlockParam.put("sizeOfPerRequestWifi", 100000);
            uploadBlockParam.put("uploadTimeout", 300000);
        } catch (Throwable t) {
            // no action
        }
        // The block-data config exists only for the main process. Otherwise the tertiary slot is
        // null.
        config.tertiaryConfig = isMainProcess ? new UploadConfig2(uploadBlockParam) : null;

        JSONObject uploadKeyLogParam = new JSONObject();
        try {
            KeyValueStorer keyLogStorer = getStorer();
            AppMethodBeat.i(53934);
            // Wifi upload for the key-log channel starts from the persisted switch, so a restart
            // keeps the last cloud decision. Mobile upload is always off for this channel.
            uploadKeyLogParam.put("enableUploadWifi", keyLogStorer.getBoolean("is_key_log_switch", false));
            uploadKeyLogParam.put("enableUploadMobile", false);
            uploadKeyLogParam.put("timeGapOfAutoUpload", 1800000);
            uploadKeyLogParam.put("maxSizeInDB", isMainProcess ? 2500000 : 1000000);
        } catch (Throwable t) {
            // no action
        }
        keyLogConfig = new UploadConfig2(uploadKeyLogParam);
        config.quinaryConfig = keyLogConfig;

        JSONObject uploadTraceParam = new JSONObject();
        try {
            KeyValueStorer traceStorer = getStorer();
            AppMethodBeat.i(53934);
            // The trace channel also starts from its persisted switch. Here the three-day feedback
            // override in applyTraceSwitch is not applied; only the asynchronous restore below
            // applies it.
            uploadTraceParam.put("enableUploadWifi", traceStorer.getBoolean("is_trace_open", false));
            uploadTraceParam.put("enableUploadMobile", false);
            uploadTraceParam.put("maxSizeInDB", isMainProcess ? 6000000 : 2500000);
            uploadTraceParam.put("timeGapOfAutoUpload", 3600000);
            uploadTraceParam.put("validityTimeInDB", 432000000);
        } catch (Throwable t) {
            // no action
        }
        traceConfig = new UploadConfig2(uploadTraceParam);
        config.quaternaryConfig = traceConfig;

        // This checks the real process, separate from the constructor argument. In the main
        // process it re-applies both stored switches, which also brings in the feedback override
        // for the trace channel.
        if (ProcessUtils.isMainProcess()) {
            // 只有主进程 需要恢复开关状态
            restoreSwitches();
            AppMethodBeat.i(53934);
        }
        // Init receives the fully built config. The restore above runs on a background thread, so
        // its update calls may land before or after this init.
        UpTunnelManager.init(config);
        peakTimes = PeakTimesHelper.getPeakTimesFromSp("uptunnel_peaktime_key");
        randomDelay = PeakTimesHelper.getDelayRandomTimeFromSp("uptunnel_randomtime_key");
        AppMethodBeat.o(53934);
    }

    /**
     * Reads both switches from the store and applies them without persisting again. Any exception
     * is swallowed, so a failed read leaves the values from construction.
     */
    private void restoreSwitches() {
        AppMethodBeat.i(53966);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(53992);
                try {
                    applyTraceSwitch(getStorer().getBoolean("is_trace_open", false));
                    applyKeyLogSwitch(getStorer().getBoolean("is_key_log_switch", false));
                } catch (Exception e) {
                }
                AppMethodBeat.o(53992);
            }
        });
        AppMethodBeat.o(53966);
    }

    private volatile KeyValueStorer storer;
    /**
     * Lazily creates the SP_TRACE_CLOUD store on first use and then reuses it. Two threads racing
     * here can each call create once.
     */
    private KeyValueStorer getStorer() {
        AppMethodBeat.i(53967);
        if (storer == null) {
            storer = AmapContext.getKeyValueStorerManager().create("SP_TRACE_CLOUD");
        }
        AppMethodBeat.o(53967);
        return storer;
    }

    public static TraceTunnel getInstance() {
        return INSTANCE;
    }

    /**
     * Despite the interface method's name, this forwards the type to UpTunnelManager.cancel.
     */
    @Override
    public void addCount(int what) {
        AppMethodBeat.i(53936);
        UpTunnelManager.cancel(what);
        AppMethodBeat.o(53936);
    }

    public synchronized void startTunnel() {
        AppMethodBeat.i(53955);
        UpTunnelManager.resume();
        AppMethodBeat.o(53955);
    }

    public synchronized void stopTunnel() {
        AppMethodBeat.i(53952);
        UpTunnelManager.pause();
        AppMethodBeat.o(53952);
    }

    /**
     * Passes the stored randomDelay setting to PeakTimesHelper, which returns the actual delay.
     */
    public synchronized long getRandomDelay() {
        AppMethodBeat.i(53956);
        long delay = PeakTimesHelper.getDelayRadomTime(randomDelay);
        AppMethodBeat.o(53956);
        return delay;
    }

    /**
     * Tests the platform's current wall-clock time against the peakTimes windows.
     */
    public synchronized boolean isPeakTime() {
        AppMethodBeat.i(53957);
        boolean isPeak = PeakTimesHelper.hitPeakTimes(AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                peakTimes);
        AppMethodBeat.o(53957);
        return isPeak;
    }

    @Override
    public void execCMD(JSONObject json) {
        AppMethodBeat.i(53946);
        UpTunnelManager.addJson(json);
        AppMethodBeat.o(53946);
    }

    @Override
    public long getTableSize(int what) {
        AppMethodBeat.i(53947);
        long size = UpTunnelManager.queryValue(what);
        AppMethodBeat.o(53947);
        return size;
    }

    @Override
    public void uploadLogCmd() {
    }

    @Override
    public void reportBlockData(int what, byte[] content) {
        AppMethodBeat.i(53942);
        UpTunnelManager.addData(what, content);
        AppMethodBeat.o(53942);
    }

    /**
     * upCondition is accepted but not used. The bytes go to the manager unthrottled, just like the
     * two-argument overload.
     */
    @Override
    public void reportEvent(int what, byte[] content, String upCondition) {
        AppMethodBeat.i(53937);
        UpTunnelManager.addBytes(what, content);
        AppMethodBeat.o(53937);
    }

    @Override
    public void reportLog(int what, String content) {
        AppMethodBeat.i(53945);
        UpTunnelManager.addString(what, content);
        AppMethodBeat.o(53945);
    }

    @Override
    public void reportEvent(int what, byte[] content) {
        AppMethodBeat.i(53940);
        UpTunnelManager.addBytes(what, content);
        AppMethodBeat.o(53940);
    }

    @Override
    public void reportBlockData(int what, byte[] content, String fileID) {
        AppMethodBeat.i(53944);
        UpTunnelManager.addData(what, content);
        AppMethodBeat.o(53944);
    }

    /**
     * The int argument is used as a minimum interval in milliseconds between accepted reports of
     * the same type. A value of 0 or less never throttles.
     */
    @Override
    public void reportEvent(int what, byte[] content, String upCondition,
                            int wifiState) {
        AppMethodBeat.i(53939);
        if (shouldReport(what, wifiState)) {
            UpTunnelManager.addBytes(what, content);
        }
        AppMethodBeat.o(53939);
    }

    @Override
    public void reportEvent(int what, byte[] content, int wifiState) {
        AppMethodBeat.i(53941);
        if (shouldReport(what, wifiState)) {
            UpTunnelManager.addBytes(what, content);
        }
        AppMethodBeat.o(53941);
    }

    /**
     * A report is accepted unless one of the same type was accepted less than blockTime ms
     * earlier. Rejected calls do not move the timestamp. Example: with blockTime=60000, a report
     * accepted at 10000 and a new one at 50000 gives 40000<60000, so it returns false. A call at
     * 70000 then gives 60000, which is accepted and recorded.
     */
    private boolean shouldReport(int what, int blockTime) {
        AppMethodBeat.i(53959);
        if (blockTime > 0) {
            long cur = AmapContext.getPlatformStatus().getElapsedRealtime();
            Long last = lastReportTime.get(what);
            if (last != null && cur - last < blockTime) {
                AppMethodBeat.o(53959);
                return false;
            }
            lastReportTime.put(what, cur);
        }
        AppMethodBeat.o(53959);
        return true;
    }

    /**
     * A null config is ignored. The steps run in order, and the catch swallows any exception, so
     * steps that finished before a failure stay applied while later ones are skipped.
     */
    public synchronized void applyCloudConfig(JSONObject config) {
        AppMethodBeat.i(53951);
        if (null == config) {
            AppMethodBeat.o(53951);
            return;
        }

        try {
            if ("1".equals(config.optString("lts"))) {
                //開啟定位trace
                saveTraceOpen(true);
                // Command ids 3 and 4 are queued to the manager only when "lts" is the string "1".
                // Any other value, including a missing key, turns the trace switch off.
                execCMD(TunnelCommands.createCommand(3));
                execCMD(TunnelCommands.createCommand(4));
            } else {
                //關閉定位trace
                saveTraceOpen(false);
            }

            saveKeyLogSwitch(config.optBoolean("lkls", false));
            randomDelay = config.optInt("drt", 0);

            PeakTimesHelper.saveDelayRandomTime("uptunnel_randomtime_key", randomDelay);
            // The peak windows are rebuilt from the cloud's "peaktime" string under the same
            // preference key that the constructor reads.
            peakTimes = PeakTimesHelper.getPeakTimes("uptunnel_peaktime_key",
                    config.optString("peaktime"));
        } catch (Exception e) {
            // no action
        }
        AppMethodBeat.o(53951);
    }

    /**
     * The switch is persisted first and then pushed into the live config. If the store throws, the
     * live config is left unchanged.
     */
    private void saveKeyLogSwitch(boolean on) {
        AppMethodBeat.i(53965);
        try {
            getStorer().putBoolean("is_key_log_switch", on);
            getStorer().save();
            applyKeyLogSwitch(on);
        } catch (Exception e) {
            // no action
        }
        AppMethodBeat.o(53965);
    }

    private void applyKeyLogSwitch(final boolean on) {
        AppMethodBeat.i(53962);
        if (null != keyLogConfig) {
            JSONObject param = new JSONObject();
            try {
                param.put("enableUploadWifi", on);
            } catch (JSONException ignored) {
            }
            keyLogConfig.update(param);
        }
        AppMethodBeat.o(53962);
    }

    /**
     * The same pattern applies to the trace switch: save to the store, then apply, with the
     * feedback override.
     */
    private void saveTraceOpen(boolean on) {
        AppMethodBeat.i(53964);
        try {
            getStorer().putBoolean("is_trace_open", on);
            getStorer().save();
            applyTraceSwitch(on);
        } catch (Exception e) {
            // no action
        }
        AppMethodBeat.o(53964);
    }

    /**
     * Even when "off" is requested, upload stays on while fewer than 259,200,000 ms have passed
     * since the stored feedbackTime. Example: feedback one day ago gives 86,400,000 < 259,200,000,
     * so use=true. With no stored feedback the time is 0, so the difference is large and use stays
     * false.
     */
    private void applyTraceSwitch(final boolean on) {
        AppMethodBeat.i(53960);
        boolean use = on;
        if (!on) {
            long feedbackTime = GlobalStorageSync.getLong("feedbackTime", 0L);
            long curTime = System.currentTimeMillis();
            // keep trace upload on for three days after a feedback
            if ((curTime - feedbackTime) < 259200000L) {
                use = true;
            }
        }
        if (null != traceConfig) {
            JSONObject param = new JSONObject();
            try {
                param.put("enableUploadWifi", use);
            } catch (JSONException ignored) {
            }
            traceConfig.update(param);
        }
        AppMethodBeat.o(53960);
    }
}
