/*
 * Collects per-page and app-launch timestamps in one process-wide instance and turns them into
 * JSON timing reports. Setters store millisecond values as decimal strings in a per-URL record
 * inside pageRecords, which getPageRecord creates on demand. Getters parse the values back and
 * yield -1 when a value is absent or unparseable. reportPage drives the flow: reportAppLaunch
 * emits offsets from the process start at most once, then reportPageTiming emits offsets from the
 * page-open time. Each report removes the URL's record, and the hidden and skipTiming flags act as
 * one-shot switches that every page report clears.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PageTiming {
    private static transient IpChange $ipChange;
    /**
     * Once true, reportAppLaunch skips its report; every reportAppLaunch call that is not
     * dispatched away sets it at the end, so the launch report is produced at most once per
     * instance.
     */
    public boolean appInitReported;
    /**
     * Lower bound for the process start time: reportAppLaunch only reports when the native start
     * time is strictly greater. It starts at 0, and nothing in this class assigns it after
     * construction.
     */
    public long appStartTime;
    /**
     * While true, reportPageTiming builds no report; reportPageTiming resets it to false
     * afterwards.
     */
    public boolean hidden;
    /**
     * While true, both reports are suppressed; reportPageTiming resets it to false, so it covers
     * only the next page report.
     */
    public boolean skipTiming;
    /**
     * Maps a page URL to a record of event name to timestamp string. Both levels are concurrent
     * maps so that setters on different threads can write, and getPageRecord guards the creation
     * of a missing inner map.
     */
    public final Map<String, Map<String, String>> pageRecords;
    /**
     * App-wide timestamps under "ajxEngineStart" and "ajxEngineEnd", read through the engine
     * getters when the launch report is built.
     */
    public final Map<String, String> appTimings;

    // Lazily initialized singleton holder.
    public static class InstanceHolder {
        /**
         * Assigned in the holder's static initializer, which the JVM runs once, on first use of
         * InstanceHolder, so every caller of getInstance receives this same object.
         */
        public static final PageTiming instance;

        static {
            AppMethodBeat.i(73057);
            instance = new PageTiming();
            AppMethodBeat.o(73057);
        }

        public static PageTiming get() {
            return instance;
        }
    }

    /**
     * Returns the single shared instance; no other path constructs one, because the constructor is
     * private.
     */
    public static PageTiming getInstance() {
        AppMethodBeat.i(87364);
        IpChange ipChange = $ipChange;
        // Every method here starts the same way: when AndroidInstantRuntime.support reports a
        // replacement for the method's id, the call and its arguments go through ipc$dispatch and
        // the local body is skipped. Each exit path calls AppMethodBeat.o to pair the earlier
        // AppMethodBeat.i.
        if (AndroidInstantRuntime.support(ipChange, "1914922831")) {
            PageTiming instance = (PageTiming) ipChange.ipc$dispatch("1914922831", new Object[0]);
            AppMethodBeat.o(87364);
            return instance;
        }
        PageTiming instance = InstanceHolder.get();
        AppMethodBeat.o(87364);
        return instance;
    }

    /**
     * Both maps start empty and all flags start false, so nothing is reported as hidden or skipped
     * until a caller sets it.
     */
    private PageTiming() {
        AppMethodBeat.i(87356);
        this.pageRecords = new ConcurrentHashMap<>();
        this.appTimings = new ConcurrentHashMap<>();
        this.appInitReported = false;
        this.appStartTime = 0L;
        this.hidden = false;
        this.skipTiming = false;
        AppMethodBeat.o(87356);
    }

    /**
     * Takes effect for the next report only, because reportPageTiming clears it.
     */
    public void setSkipTiming(boolean skip) {
        AppMethodBeat.i(87363);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "644116911")) {
            ipChange.ipc$dispatch("644116911", new Object[]{this, Boolean.valueOf(skip)});
            AppMethodBeat.o(87363);
            return;
        }
        this.skipTiming = skip;
        AppMethodBeat.o(87363);
    }

    /**
     * Ignores a null or empty URL. Otherwise it stores the value as a string under "pageStart" and
     * creates the record if needed; a second call overwrites the first value.
     */
    public void setPageStart(String pageUrl, long pageStart) {
        AppMethodBeat.i(87378);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "951718428")) {
            ipChange.ipc$dispatch("951718428", new Object[]{this, pageUrl, Long.valueOf(pageStart)});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            getPageRecord(pageUrl).put("pageStart", String.valueOf(pageStart));
        }
        AppMethodBeat.o(87378);
    }

    /**
     * Same pattern as setPageStart, under the "pageCreate" key.
     */
    public void setPageCreate(String pageUrl, long pageCreate) {
        AppMethodBeat.i(87374);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1654153626")) {
            ipChange.ipc$dispatch("-1654153626", new Object[]{this, pageUrl, Long.valueOf(pageCreate)});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            getPageRecord(pageUrl).put("pageCreate", String.valueOf(pageCreate));
        }
        AppMethodBeat.o(87374);
    }

    /**
     * Same pattern, under "runJs", read back by getRunJs for the rn field.
     */
    public void setRunJs(String pageUrl, long time) {
        AppMethodBeat.i(87381);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "344942717")) {
            ipChange.ipc$dispatch("344942717", new Object[]{this, pageUrl, Long.valueOf(time)});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            getPageRecord(pageUrl).put("runJs", String.valueOf(time));
        }
        AppMethodBeat.o(87381);
    }

    /**
     * Stores "openPage". reportPageTiming uses it as its reference time only when no positive
     * "serviceOpenPage" value exists.
     */
    public void setOpenPage(String pageUrl, long openPage) {
        AppMethodBeat.i(87369);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1595816388")) {
            ipChange.ipc$dispatch("1595816388", new Object[]{this, pageUrl, Long.valueOf(openPage)});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            getPageRecord(pageUrl).put("openPage", String.valueOf(openPage));
        }
        AppMethodBeat.o(87369);
    }

    /**
     * Same pattern, under "fullEvent", reported as fe.
     */
    public void setFullEvent(String pageUrl, long fullEvent) {
        AppMethodBeat.i(87384);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-404739500")) {
            ipChange.ipc$dispatch("-404739500", new Object[]{this, pageUrl, Long.valueOf(fullEvent)});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            getPageRecord(pageUrl).put("fullEvent", String.valueOf(fullEvent));
        }
        AppMethodBeat.o(87384);
    }

    /**
     * Stores "firstRender". Without a positive value, neither report's event log is written.
     */
    public void setFirstRender(String pageUrl, long firstRender) {
        AppMethodBeat.i(87386);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1149003759")) {
            ipChange.ipc$dispatch("1149003759", new Object[]{this, pageUrl, Long.valueOf(firstRender)});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            getPageRecord(pageUrl).put("firstRender", String.valueOf(firstRender));
        }
        AppMethodBeat.o(87386);
    }

    public void reportPage(String pageUrl) {
        AppMethodBeat.i(87398);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1106209615")) {
            ipChange.ipc$dispatch("1106209615", new Object[]{this, pageUrl});
            AppMethodBeat.o(87398);
            return;
        }
        // An empty URL would make the getters return -1 and leave nothing to report, so the method
        // returns early.
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87398);
            return;
        }
        // Both reports finish by removing this URL's record, so the record is put back after the
        // launch report for the page report to read. reportPageTiming also clears hidden and
        // skipTiming afterwards.
        Map<String, String> record = getPageRecord(pageUrl);
        reportAppLaunch(pageUrl);
        // Re-inserting the same map object keeps every value collected so far. Without this step,
        // getPageRecord would give reportPageTiming a fresh empty record, and every field would
        // read -1.
        this.pageRecords.put(pageUrl, record);
        reportPageTiming(pageUrl);
        AppMethodBeat.o(87398);
    }

    /**
     * Every milestone is written as an offset from the process start nativeBegin, and -1 is
     * written when the milestone is missing or not positive. Example: nativeBegin 1000, pageCreate
     * 1500 and firstRender 2300 give pc 500 and fd 1300.
     */
    public final void reportAppLaunch(String pageUrl) {
        AppMethodBeat.i(87400);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1435022001")) {
            ipChange.ipc$dispatch("1435022001", new Object[]{this, pageUrl});
            AppMethodBeat.o(87400);
            return;
        }
        long nativeBegin = LaunchTimer.getNativeStartTime().getProcessStartTime();
        long jsBegin = LaunchTimer.getNativeStartTime().getAjxStartTime();
        // Reports only when the process start is known and positive, later than appStartTime,
        // timing is not skipped and nothing was reported before. Otherwise it falls through to
        // setting the flag and removing the record.
        if (nativeBegin > getAppStartTime() && !isSkipTiming() && !this.appInitReported && nativeBegin > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pageUrl", pageUrl);
                jsonObject.put("platform", Build.MODEL);
                jsonObject.put("appType", getAppType());
                long ajxEngineStart = getAjxEngineStart();
                long ajxEngineEnd = getAjxEngineEnd();
                // Gap between the process start and the AJX start: for example, 1000 and 1800 give
                // 800.
                long restTime = jsBegin - nativeBegin;
                // Prefers the service open time when it is positive and otherwise falls back to
                // openPage.
                long preLoadTime = getServiceOpenPage(pageUrl) > 0 ? getServiceOpenPage(pageUrl) : getOpenPage(pageUrl);
                JSONObject pageTiming = new JSONObject();
                pageTiming.put("ast", nativeBegin);
                // parseTime returns -1 for an absent engine timestamp, so the test against 0 turns
                // a missing value into -1 instead of a large negative offset.
                pageTiming.put("es", ajxEngineStart > 0 ? ajxEngineStart - nativeBegin : -1L);
                pageTiming.put("ee", ajxEngineEnd > 0 ? ajxEngineEnd - nativeBegin : -1L);
                // A gap over 60000 ms sets the flag early. This stops the analyse_app_init_data
                // event below, but the AppLaunchTime log is still written.
                if (restTime > 60000) {
                    this.appInitReported = true;
                }
                // restTime is meaningful only when jsBegin is positive; otherwise srn is -1.
                pageTiming.put("srn", jsBegin > 0 ? restTime : -1L);
                pageTiming.put("op", preLoadTime > 0 ? preLoadTime - nativeBegin : -1L);
                pageTiming.put("pc", getPageCreate(pageUrl) > 0 ? getPageCreate(pageUrl) - nativeBegin : -1L);
                pageTiming.put("ps", getPageStart(pageUrl) > 0 ? getPageStart(pageUrl) - nativeBegin : -1L);
                pageTiming.put("rn", getRunJs(pageUrl) > 0 ? getRunJs(pageUrl) - nativeBegin : -1L);
                pageTiming.put("rdj", getReady(pageUrl) > 0 ? getReady(pageUrl) - nativeBegin : -1L);
                pageTiming.put("fe", getFullEvent(pageUrl) > 0 ? getFullEvent(pageUrl) - nativeBegin : -1L);
                // The stored value is a JSON string with "key" and "timestamp". The key picks
                // which of ddm, rddm or lgn receives timestamp minus nativeBegin, and an unknown
                // non-empty key adds none of them but still adds rfs. Malformed JSON throws
                // JSONException, which skips both logs for this call.
                if (!TextUtils.isEmpty(getAjxElementShow(pageUrl))) {
                    JSONObject ajxElementShow = new JSONObject(getAjxElementShow(pageUrl));
                    String flag = ajxElementShow.optString("key", "");
                    if (!TextUtils.isEmpty(flag)) {
                        if (TextUtils.equals("didMount", flag)) {
                            pageTiming.put("ddm", ajxElementShow.optLong("timestamp", 0L) > 0 ? ajxElementShow.optLong("timestamp", 0L) - nativeBegin : -1L);
                        } else if (TextUtils.equals("reservedDidMount", flag)) {
                            pageTiming.put("rddm", ajxElementShow.optLong("timestamp", 0L) > 0 ? ajxElementShow.optLong("timestamp", 0L) - nativeBegin : -1L);
                        } else if (TextUtils.equals("login", flag)) {
                            pageTiming.put("lgn", ajxElementShow.optLong("timestamp", 0L) > 0 ? ajxElementShow.optLong("timestamp", 0L) - nativeBegin : -1L);
                        }
                        // Time from the ready mark to the element show: timestamp 2500 and ready
                        // 2100 give 400. Either value missing gives -1.
                        pageTiming.put("rfs", ajxElementShow.optLong("timestamp", 0L) > 0 && getReady(pageUrl) > 0 ? ajxElementShow.optLong("timestamp", 0L) - getReady(pageUrl) : -1L);
                    }
                }
                // A missing firstRender parses as -1 and sets the flag, so the event below is not
                // logged for a page that never rendered.
                if (getFirstRender(pageUrl) < 0) {
                    this.appInitReported = true;
                }
                pageTiming.put("fd", getFirstRender(pageUrl) > 0 ? getFirstRender(pageUrl) - nativeBegin : -1L);
                jsonObject.put("timeRecord", pageTiming);
                // Checking and then setting the flag lets this event fire at most once.
                if (!this.appInitReported) {
                    this.appInitReported = true;
                    EventLogger.logEvent("native", "analyse_app_init_data", jsonObject.toString());
                }
                // This second log is written whenever the guard passed and no JSON error occurred,
                // even when the event above was suppressed.
                long lastTime = System.currentTimeMillis();
                // The process start is read again here for c4Timing, while c1Timing to c3Timing
                // use the values read at the top.
                long nativeStart = LaunchTimer.getNativeStartTime().getProcessStartTime();
                long nativeTime = LaunchTimer.getNativeStartTime().getNativeStartTimeValue();
                JSONObject appTiming = new JSONObject();
                // Total launch duration: current wall-clock time minus the process start.
                appTiming.put("timing", lastTime - nativeBegin);
                appTiming.put("c1", "T1_NativeLaunch耗时");
                appTiming.put("c2", "T2_Native预处理耗时");
                appTiming.put("c3", "T3_AJX初始化耗时");
                appTiming.put("c4", "T4_AJX首次展示耗时");
                // Each cN label pairs with its cNTiming: c1 is restTime, c2 is now minus the AJX
                // start, c3 is the native start value minus the AJX start, and c4 is now minus the
                // process start.
                appTiming.put("c1Timing", restTime);
                appTiming.put("c2Timing", lastTime - jsBegin);
                appTiming.put("c3Timing", nativeTime - jsBegin);
                appTiming.put("c4Timing", lastTime - nativeStart);
                AlcLogger.log("info", "custom_performance", "AppLaunchTime", appTiming.toString());
            } catch (JSONException ignored) {
            }
        }
        // Set even when nothing was reported, so no later call ever reports the launch; the record
        // is then dropped, which is why reportPage restores it.
        this.appInitReported = true;
        removePage(pageUrl);
        AppMethodBeat.o(87400);
    }

    /**
     * Reports every milestone as an offset from the page-open time end; op carries end itself.
     * Example: end 5000 and pageStart 5200 give ps 200, and a missing runJs gives rn -1.
     */
    public final void reportPageTiming(String pageUrl) {
        AppMethodBeat.i(87401);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1368839552")) {
            ipChange.ipc$dispatch("-1368839552", new Object[]{this, pageUrl});
            AppMethodBeat.o(87401);
            return;
        }
        // A positive service open time takes precedence; without either value end is -1, and no
        // report is built.
        long end = getServiceOpenPage(pageUrl) > 0 ? getServiceOpenPage(pageUrl) : getOpenPage(pageUrl);
        if (!isHidden() && !isSkipTiming() && end > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pageUrl", pageUrl);
                jsonObject.put("platform", Build.MODEL);
                jsonObject.put("appType", getAppType());
                JSONObject pageTiming = new JSONObject();
                pageTiming.put("op", end);
                pageTiming.put("pc", getPageCreate(pageUrl) > 0 ? getPageCreate(pageUrl) - end : -1L);
                pageTiming.put("ps", getPageStart(pageUrl) > 0 ? getPageStart(pageUrl) - end : -1L);
                pageTiming.put("rn", getRunJs(pageUrl) > 0 ? getRunJs(pageUrl) - end : -1L);
                pageTiming.put("rdj", getReady(pageUrl) > 0 ? getReady(pageUrl) - end : -1L);
                pageTiming.put("fe", getFullEvent(pageUrl) > 0 ? getFullEvent(pageUrl) - end : -1L);
                pageTiming.put("fd", getFirstRender(pageUrl) > 0 ? getFirstRender(pageUrl) - end : -1L);
                jsonObject.put("timeRecord", pageTiming);
                // The JSON is always built, but it is logged only when firstRender is positive.
                if (getFirstRender(pageUrl) > 0) {
                    EventLogger.logEvent("native", "analyse_data", jsonObject.toString());
                }
            } catch (JSONException e) {
            }
        }
        // The flags are cleared and the record is removed whether or not a report was sent, so
        // each flag affects a single page report.
        setHidden(false);
        setSkipTiming(false);
        removePage(pageUrl);
        AppMethodBeat.o(87401);
    }

    /**
     * Ignores a null or empty URL, because ConcurrentHashMap rejects null keys; removing an
     * unknown URL changes nothing.
     */
    public void removePage(String pageUrl) {
        AppMethodBeat.i(87365);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-186337132")) {
            ipChange.ipc$dispatch("-186337132", new Object[]{this, pageUrl});
        } else if (TextUtils.isEmpty(pageUrl)) {
        } else {
            this.pageRecords.remove(pageUrl);
        }
        AppMethodBeat.o(87365);
    }

    /**
     * Long.parseLong throws for null or non-numeric text, so an absent key or a bad value returns
     * the sentinel -1. Callers test for > 0, so a stored 0 also counts as missing.
     */
    public final long parseTime(String time) {
        AppMethodBeat.i(87371);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1277948592")) {
            long result = ((Long) ipChange.ipc$dispatch("-1277948592", new Object[]{this, time})).longValue();
            AppMethodBeat.o(87371);
            return result;
        }
        long result;
        try {
            result = Long.parseLong(time);
        } catch (Throwable th) {
            AppMethodBeat.o(87371);
            return -1L;
        }
        AppMethodBeat.o(87371);
        return result;
    }

    /**
     * Returns -1 for an empty URL. Otherwise, like every per-page getter, it goes through
     * getPageRecord, so reading a URL that has no record creates an empty one.
     */
    public long getServiceOpenPage(String pageUrl) {
        AppMethodBeat.i(87373);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "393733298")) {
            long time = ((Long) ipChange.ipc$dispatch("393733298", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87373);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87373);
            return -1L;
        }
        // The "serviceOpenPage" key takes precedence over "openPage" in both reports.
        long time = parseTime(getPageRecord(pageUrl).get("serviceOpenPage"));
        AppMethodBeat.o(87373);
        return time;
    }

    public long getOpenPage(String pageUrl) {
        AppMethodBeat.i(87370);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-371815917")) {
            long time = ((Long) ipChange.ipc$dispatch("-371815917", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87370);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87370);
            return -1L;
        }
        // Read as the fallback reference time when the service open time is not positive.
        long time = parseTime(getPageRecord(pageUrl).get("openPage"));
        AppMethodBeat.o(87370);
        return time;
    }

    public long getPageCreate(String pageUrl) {
        AppMethodBeat.i(87376);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "670261681")) {
            long time = ((Long) ipChange.ipc$dispatch("670261681", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87376);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87376);
            return -1L;
        }
        // Parsed from "pageCreate", and -1 if the key was never set.
        long time = parseTime(getPageRecord(pageUrl).get("pageCreate"));
        AppMethodBeat.o(87376);
        return time;
    }

    public long getPageStart(String pageUrl) {
        AppMethodBeat.i(87379);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686581757")) {
            long time = ((Long) ipChange.ipc$dispatch("686581757", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87379);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87379);
            return -1L;
        }
        // Parsed from "pageStart", and -1 if the key was never set.
        long time = parseTime(getPageRecord(pageUrl).get("pageStart"));
        AppMethodBeat.o(87379);
        return time;
    }

    public long getRunJs(String pageUrl) {
        AppMethodBeat.i(87383);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1910318620")) {
            long time = ((Long) ipChange.ipc$dispatch("1910318620", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87383);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87383);
            return -1L;
        }
        // Parsed from "runJs", and -1 if the key was never set.
        long time = parseTime(getPageRecord(pageUrl).get("runJs"));
        AppMethodBeat.o(87383);
        return time;
    }

    public long getFullEvent(String pageUrl) {
        AppMethodBeat.i(87385);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1494082789")) {
            long time = ((Long) ipChange.ipc$dispatch("1494082789", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87385);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87385);
            return -1L;
        }
        // Parsed from "fullEvent", and -1 if the key was never set.
        long time = parseTime(getPageRecord(pageUrl).get("fullEvent"));
        AppMethodBeat.o(87385);
        return time;
    }

    public long getReady(String pageUrl) {
        AppMethodBeat.i(87389);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2140480653")) {
            long time = ((Long) ipChange.ipc$dispatch("2140480653", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87389);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87389);
            return -1L;
        }
        // The "ready" value is both a reported milestone (rdj) and the base for rfs in the launch
        // report.
        long time = parseTime(getPageRecord(pageUrl).get("ready"));
        AppMethodBeat.o(87389);
        return time;
    }

    public long getFirstRender(String pageUrl) {
        AppMethodBeat.i(87387);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1410165674")) {
            long time = ((Long) ipChange.ipc$dispatch("1410165674", new Object[]{this, pageUrl})).longValue();
            AppMethodBeat.o(87387);
            return time;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.o(87387);
            return -1L;
        }
        // A negative result here suppresses the launch event, and a result that is not positive
        // suppresses the page event.
        long time = parseTime(getPageRecord(pageUrl).get("firstRender"));
        AppMethodBeat.o(87387);
        return time;
    }

    /**
     * Returns "" for an empty URL, null when the key is absent and the raw JSON string otherwise;
     * the caller's TextUtils.isEmpty check covers both empty cases.
     */
    public String getAjxElementShow(String pageUrl) {
        AppMethodBeat.i(87391);
        IpChange ipChange = $ipChange;
        String elementShow;
        if (AndroidInstantRuntime.support(ipChange, "1377353548")) {
            elementShow = (String) ipChange.ipc$dispatch("1377353548", new Object[]{this, pageUrl});
        } else if (TextUtils.isEmpty(pageUrl)) {
            elementShow = "";
        } else {
            elementShow = getPageRecord(pageUrl).get("ajxElementShow");
        }
        AppMethodBeat.o(87391);
        return elementShow;
    }

    /**
     * Returns the constant "1", which becomes appType in both reports.
     */
    public final String getAppType() {
        AppMethodBeat.i(87402);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-953287716")) {
            String appType = (String) ipChange.ipc$dispatch("-953287716", new Object[]{this});
            AppMethodBeat.o(87402);
            return appType;
        }
        AppMethodBeat.o(87402);
        return "1";
    }

    /**
     * Synchronizing makes check-then-put atomic. Two threads asking for a missing URL would
     * otherwise each insert their own inner map, and writes to the map that was replaced would be
     * lost. The live map is returned, so writes to it go straight into pageRecords. A null URL
     * throws NullPointerException from ConcurrentHashMap.
     */
    public final Map<String, String> getPageRecord(String pageUrl) {
        AppMethodBeat.i(87368);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1721378864")) {
            Map record = (Map) ipChange.ipc$dispatch("1721378864", new Object[]{this, pageUrl});
            AppMethodBeat.o(87368);
            return record;
        }
        Map<String, String> record;
        synchronized (this.pageRecords) {
            record = this.pageRecords.get(pageUrl);
            if (record == null) {
                record = new ConcurrentHashMap<>();
                this.pageRecords.put(pageUrl, record);
            }
        }
        AppMethodBeat.o(87368);
        return record;
    }

    /**
     * Takes effect for the next page report only, because reportPageTiming clears it.
     */
    public void setHidden(boolean hidden) {
        AppMethodBeat.i(87361);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1287720145")) {
            ipChange.ipc$dispatch("-1287720145", new Object[]{this, Boolean.valueOf(hidden)});
            AppMethodBeat.o(87361);
            return;
        }
        this.hidden = hidden;
        AppMethodBeat.o(87361);
    }

    /**
     * Compared against the process start time in reportAppLaunch's guard.
     */
    public long getAppStartTime() {
        AppMethodBeat.i(87358);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "221936160")) {
            long time = ((Long) ipChange.ipc$dispatch("221936160", new Object[]{this})).longValue();
            AppMethodBeat.o(87358);
            return time;
        }
        long time = this.appStartTime;
        AppMethodBeat.o(87358);
        return time;
    }

    /**
     * Read by reportPageTiming before it builds the page report.
     */
    public boolean isHidden() {
        AppMethodBeat.i(87360);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-662210775")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-662210775", new Object[]{this})).booleanValue();
            AppMethodBeat.o(87360);
            return result;
        }
        boolean result = this.hidden;
        AppMethodBeat.o(87360);
        return result;
    }

    /**
     * Read by both reports; a true value suppresses each of them.
     */
    public boolean isSkipTiming() {
        AppMethodBeat.i(87362);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-321032471")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-321032471", new Object[]{this})).booleanValue();
            AppMethodBeat.o(87362);
            return result;
        }
        boolean result = this.skipTiming;
        AppMethodBeat.o(87362);
        return result;
    }

    /**
     * Returns -1 when no "ajxEngineStart" value exists, which makes es -1.
     */
    public long getAjxEngineStart() {
        AppMethodBeat.i(87393);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2019838831")) {
            long time = ((Long) ipChange.ipc$dispatch("2019838831", new Object[]{this})).longValue();
            AppMethodBeat.o(87393);
            return time;
        }
        long time = parseTime(this.appTimings.get("ajxEngineStart"));
        AppMethodBeat.o(87393);
        return time;
    }

    /**
     * Returns -1 when no "ajxEngineEnd" value exists, which makes ee -1.
     */
    public long getAjxEngineEnd() {
        AppMethodBeat.i(87396);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2061638122")) {
            long time = ((Long) ipChange.ipc$dispatch("-2061638122", new Object[]{this})).longValue();
            AppMethodBeat.o(87396);
            return time;
        }
        long time = parseTime(this.appTimings.get("ajxEngineEnd"));
        AppMethodBeat.o(87396);
        return time;
    }
}
