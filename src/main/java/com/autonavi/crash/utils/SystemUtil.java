/*
 * Collects device and process facts for crash reports: system properties, CPU counts, memory
 * figures, battery level, boot time, install time, process names and root status. Several answers
 * are cached in static fields after the first computation: the root state, the CPU count and the
 * main-process flag. Thread stack capture goes through excCallables, so that a slow
 * Thread.getAllStackTraces call is bounded by a timeout on a separate pool thread. Each public
 * method first asks the IpChange hook whether it takes the call and, if so, returns the hook's
 * result. Every exit path closes the AppMethodBeat.i marker with an AppMethodBeat.o that carries
 * the same number.
 */
package com.autonavi.crash.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class SystemUtil {
    /**
     * Tri-state cache for isRootDevice, starting at unknown (-1). It becomes enabled (1) or
     * disabled (0) after the first full check, and the file scan is not repeated after that.
     */
    private static int systemRootState = SystemUtil.SystemRootStateUnknow;

    private static final int SystemRootStateUnknow = -1;
    private static final int SystemRootStateDisable = 0;
    private static final int SystemRootStateEnable = 1;
    /**
     * Cached result of getCpuCount. Zero means nothing has been computed yet. After the first call
     * it holds a value of at least 1.
     */
    private static int sCpuCount = 0;
    /**
     * Cached result of isMainProcess. Null means no successful check has run yet. A check that
     * throws leaves it null, so the next call tries again.
     */
    private static Boolean bIsMainProcess = null;
    private static transient IpChange $ipChange;

    /**
     * Runs all callables on a new fixed pool and returns their futures, or null if invokeAll
     * throws. A timeout of zero or less waits for every task with no limit. A positive timeout is
     * read as milliseconds, and tasks still running when it expires are cancelled. A maxThread of
     * zero or less sizes the pool at getCpuCount() + 1, so with 8 counted CPUs the pool has 9
     * threads.
     */
    public static <T> List<Future<T>> excCallables(List<Callable<T>> callList, long timeout, int maxThread) {
        AppMethodBeat.i(12017);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1198127105")) {
            List<Future<T>> futures = (List<Future<T>>) ipChange_.ipc$dispatch("-1198127105",
                    new Object[] {callList, Long.valueOf(timeout), Integer.valueOf(maxThread)});
            AppMethodBeat.o(12017);
            return futures;
        }
        // Folds every non-positive value to 0, so the next line sees a single case for choosing
        // the CPU-based size.
        if (maxThread <= 0) {
            maxThread = 0;
        }
        int poolMax = maxThread <= 0 ? (SystemUtil.getCpuCount() + 1) : maxThread;
        // The pool builds its own factory, so thread numbering starts again at 1 on each call.
        ExecutorService service = Executors.newFixedThreadPool(poolMax, new ThreadFactory() {
            public int count = 1;
            private static transient IpChange $ipChange;

            @Override
            public Thread newThread(Runnable r) {
                AppMethodBeat.i(11649);
                IpChange ipChange_ = $ipChange;
                if (AndroidInstantRuntime.support(ipChange_, "1720196703")) {
                    Thread thread = (Thread) ipChange_.ipc$dispatch("1720196703", new Object[]{this, r});
                    AppMethodBeat.o(11649);
                    return thread;
                }
                // Threads are named DC-SOINF#1, DC-SOINF#2 and so on, in the order the pool
                // creates them.
                Thread thread = new Thread(r, "DC-SOINF#" + (this.count++));
                AppMethodBeat.o(11649);
                return thread;
            }
        });
        try {
            List<Future<T>> futures;
            if (timeout > 0) {
                futures = service.invokeAll(callList, timeout, TimeUnit.MILLISECONDS);
            } else {
                // invokeAll blocks until every future is done, or until the limit above passes, so
                // the pool has no running work left to lose when it is shut down.
                futures = service.invokeAll(callList);
            }
            // Shutdown releases the pool's threads once they are idle. Without it, each call would
            // leave a full-size pool of idle threads behind.
            service.shutdown();
            AppMethodBeat.o(12017);
            return futures;
        } catch (Throwable tr) {
            tr.printStackTrace();
            // The failure path stops any tasks that are still running before it returns null.
            service.shutdownNow();
            AppMethodBeat.o(12017);
            return null;
        }
    }

    /**
     * Runs cmd through Runtime.exec(String), which splits the string on whitespace and uses no
     * shell, so pipes and redirection are not interpreted. It reads only stdout, then waits for the
     * process to exit. Any failure returns "".
     */
    public static String exec(String cmd) {
        // Assigned inside the try, so the finally block can destroy the process even when reading
        // its output fails.
        Process exe = null;
        String result;
        AppMethodBeat.i(12021);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-806673724")) {
            String str = (String) ipChange_.ipc$dispatch("-806673724", new Object[] {cmd});
            AppMethodBeat.o(12021);
            return str;
        }
        try {
            exe = Runtime.getRuntime().exec(cmd);
            // stdout is read to its end before waitFor. A process that writes a lot could
            // otherwise block on a full pipe while this thread waits for it to exit.
            result = IOUtil.readStr(exe.getInputStream());
            exe.waitFor();
        } catch (Throwable e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (exe != null) {
                exe.destroy();
            }
        }
        AppMethodBeat.o(12021);
        return result;
    }

    /**
     * Returns a snapshot of every live thread's stack, taken on a single pool thread with a 2000
     * ms limit, so a slow capture cannot stall the calling thread for longer than that.
     */
    public static Map<Thread, StackTraceElement[]> getAllStackTracesOfThreads() {
        AppMethodBeat.i(11981);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1515442543")) {
            Map<Thread, StackTraceElement[]> map = (Map<Thread, StackTraceElement[]>) ipChange_.ipc$dispatch("-1515442543", new Object[0]);
            AppMethodBeat.o(11981);
            return map;
        }
        // The worker thread fills this map. If the 2000 ms limit passes first, the caller gets a
        // copy of the map as it is, which may be empty.
        final Map<Thread, StackTraceElement[]> allStackTraces = new HashMap<>();
        // getAllStackTraces 需要挂起全部线程才能拿到调用栈信息，改为在子线程拿，最多等待 2 秒
        List<Callable<Object>> callables = new ArrayList<>();
        callables.add(() -> {
            AppMethodBeat.i(12030);
            Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
            // The map is locked here and again when it is copied below, so the copy never sees a
            // half-finished putAll.
            synchronized (allStackTraces) {
                allStackTraces.putAll(traces);
            }
            AppMethodBeat.o(12030);
            return null;
        });
        // The returned futures are not used. The result travels only through allStackTraces.
        excCallables(callables, 2000L, 1);
        Map<Thread, StackTraceElement[]> result;
        synchronized (allStackTraces) {
            result = new HashMap<>(allStackTraces);
        }
        AppMethodBeat.o(11981);
        return result;
    }

    /**
     * Returns the charge level reported by BatteryManager, or -1 below Lollipop or when the
     * service lookup or property read throws.
     */
    public static int getBatteryPercent(Application application) {
        AppMethodBeat.i(11987);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "450461369")) {
            int intValue = ((Integer) ipChange_.ipc$dispatch("450461369", new Object[] {application})).intValue();
            AppMethodBeat.o(11987);
            return intValue;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager mBatteryManager = (BatteryManager) application.getSystemService(Context.BATTERY_SERVICE);
                int percent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                AppMethodBeat.o(11987);
                return percent;
            }
        } catch (Throwable ignored) {
        }
        AppMethodBeat.o(11987);
        return -1;
    }

    /**
     * Counts the entries in the sysfs cpu directory that CpuFileFilter accepts. If listFiles
     * returns null, the length access throws and the method returns 0. Unlike getCpuCount, nothing
     * here is cached.
     */
    public static int getCpuCores() {
        AppMethodBeat.i(11991);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "1709386808")) {
            int intValue = ((Integer) ipChange_.ipc$dispatch("1709386808", new Object[0])).intValue();
            AppMethodBeat.o(11991);
            return intValue;
        }
        try {
            File file = new File("/sys/devices/system/cpu");
            CpuFileFilter cpuFileFilter = new CpuFileFilter();
            int cores = file.listFiles(cpuFileFilter).length;
            AppMethodBeat.o(11991);
            return cores;
        } catch (Throwable ignored) {
            AppMethodBeat.o(11991);
            return 0;
        }
    }

    /**
     * Counts the cpuN entries in the sysfs cpu directory and caches the count in sCpuCount. The
     * result is never below 1, so it is safe as a pool size and as a divisor. A missing directory,
     * an empty list and a thrown error all settle on 1.
     */
    public static int getCpuCount() {
        AppMethodBeat.i(12011);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "1803615741")) {
            int intValue = ((Integer) ipChange_.ipc$dispatch("1803615741", new Object[0])).intValue();
            AppMethodBeat.o(12011);
            return intValue;
        }
        try {
            if (SystemUtil.sCpuCount != 0) {
                // 第二次获取则直接返回
                int i = SystemUtil.sCpuCount;
                AppMethodBeat.o(12011);
                return i;
            }
            // 获得cpu 目录
            File cpuInfo = new File("/sys/devices/system/cpu");
            if (!(cpuInfo.exists() && cpuInfo.isDirectory())) {
                SystemUtil.sCpuCount = 1;
                AppMethodBeat.o(12011);
                return 1;
            }
            // The regex takes any run of digits, so cpu0 and cpu12 are both counted, while entries
            // such as cpufreq and cpuidle are not.
            String[] files = cpuInfo.list((dir, name) -> {
                AppMethodBeat.i(12029);
                if (TextUtils.isEmpty(name)) {
                    AppMethodBeat.o(12029);
                    return false;
                }
                // 统计 cpu 加数字 的文件名
                boolean matches = Pattern.matches("cpu\\d+", name);
                AppMethodBeat.o(12029);
                return matches;
            });
            if (files != null && files.length != 0) {
                SystemUtil.sCpuCount = files.length;
                // Extra guard that keeps the stored count at least 1. The branch above has already
                // checked that the list is non-empty.
                if (SystemUtil.sCpuCount <= 0) {
                    SystemUtil.sCpuCount = 1;
                }
                int i2 = SystemUtil.sCpuCount;
                AppMethodBeat.o(12011);
                return i2;
            }
            SystemUtil.sCpuCount = 1;
            AppMethodBeat.o(12011);
            return 1;
        } catch (Throwable ignored) {
            // If the error came after a valid count was stored, that count is kept. Otherwise 1 is
            // stored, so later calls return at once.
            if (SystemUtil.sCpuCount <= 0) {
                SystemUtil.sCpuCount = 1;
            }
            int i3 = SystemUtil.sCpuCount;
            AppMethodBeat.o(12011);
            return i3;
        }
    }

    /**
     * From Android P it reads Application.getProcessName() directly. On older releases it searches
     * the running-process list for this process's pid.
     */
    public static String getCurrentProcessName(Context context) {
        String processNameByPid;
        AppMethodBeat.i(11963);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-2019688312")) {
            String str = (String) ipChange_.ipc$dispatch("-2019688312", new Object[] {context});
            AppMethodBeat.o(11963);
            return str;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processNameByPid = Application.getProcessName();
            AppMethodBeat.o(11963);
            return processNameByPid;
        } else {
            processNameByPid = getProcessNameByPid(context, android.os.Process.myPid());
            AppMethodBeat.o(11963);
            return processNameByPid;
        }
    }

    /**
     * 获得当前进程的短名词<br>
     * 主进程返回传入的主进程短名词 <br>
     * 如果是子进程 包名:remote 子进程的短名词则是remote <br>
     *
     * @param mainProcShortName 主进程的短名词 一般为main
     */
    public static String getCurrentProcessShortName(Context context, String mainProcShortName) {
        // The main process returns the caller's short name right away. Any other process goes on
        // to derive a short name from its full process name.
        AppMethodBeat.i(12027);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-2039735722")) {
            String str = (String) ipChange_.ipc$dispatch("-2039735722", new Object[] {context, mainProcShortName});
            AppMethodBeat.o(12027);
            return str;
        } else if (isMainProcess(context.getApplicationContext())) {
            AppMethodBeat.o(12027);
            return mainProcShortName;
        } else {
            String processName = getCurrentProcessName(context.getApplicationContext());
            String packageName = context.getPackageName();
            String compite = packageName + ":";
            String shortName = null;
            // With package pkg.app, the process pkg.app:remote gives remote. The replace removes
            // every occurrence of "pkg.app:", not only a leading one.
            if (processName.contains(compite)) {
                shortName = processName.replace(compite, "");
            } else if (processName.contains(".")) {
                // 进程名不带 "包名:" 前缀时，取最后一个点之后的部分
                int index = processName.lastIndexOf(".");
                // For a process named other.pkg.push the short name is push. For a name ending in
                // a dot, the substring is empty, and the fallback below applies.
                shortName = processName.substring(index + 1);
            }
            // A name with no prefix and no dot leaves shortName null. A process named exactly
            // "pkg.app:" gives an empty string. Both cases fall back to the full process name.
            if (TextUtils.isEmpty(shortName)) {
                shortName = processName;
            }
            AppMethodBeat.o(12027);
            return shortName;
        }
    }

    /**
     * Returns the ro.debuggable property, or "unknown" when it is not set. The value is passed
     * through as a string, not parsed.
     */
    public static String getDebuggable() {
        AppMethodBeat.i(11998);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "367298781")) {
            String str = (String) ipChange_.ipc$dispatch("367298781", new Object[0]);
            AppMethodBeat.o(11998);
            return str;
        }
        String ret = SystemProperties.get("ro.debuggable", "unknown");
        AppMethodBeat.o(11998);
        return ret;
    }

    public static String getFingerPrint() {
        AppMethodBeat.i(12001);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "826494667")) {
            String str = (String) ipChange_.ipc$dispatch("826494667", new Object[0]);
            AppMethodBeat.o(12001);
            return str;
        }
        // The build fingerprint property, defaulting to "unknown" when it is absent.
        String ret = SystemProperties.get("ro.build.fingerprint", "unknown");
        AppMethodBeat.o(12001);
        return ret;
    }

    public static String getMIUIVersion() {
        AppMethodBeat.i(11712);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1101941329")) {
            String str = (String) ipChange_.ipc$dispatch("-1101941329", new Object[0]);
            AppMethodBeat.o(11712);
            return str;
        }
        // No default is passed here, unlike the other property getters, so a device without this
        // property gets whatever SystemProperties.get returns for a missing key.
        String version = SystemProperties.get("ro.miui.ui.version.name");
        AppMethodBeat.o(11712);
        return version;
    }

    /**
     * Asks ActivityManager for the memory of a single pid and returns the first entry. It returns
     * null when the service is missing, the array is null or empty, or an exception is thrown.
     */
    public static Debug.MemoryInfo getMemoryInfoByPid(Context context, int pid) {
        Debug.MemoryInfo memoryInfo;
        AppMethodBeat.i(11759);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-888404587")) {
            Debug.MemoryInfo memoryInfo2 = (Debug.MemoryInfo) ipChange_.ipc$dispatch("-888404587", new Object[] {context, Integer.valueOf(pid)});
            AppMethodBeat.o(11759);
            return memoryInfo2;
        }
        try {
            int[] pIds = {pid};
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Starting from an empty array means that a null ActivityManager leads to the null
            // return below, rather than to an index error.
            Debug.MemoryInfo[] MemInfoArr = new Debug.MemoryInfo[0];
            if (activityManager != null) {
                MemInfoArr = activityManager.getProcessMemoryInfo(pIds);
            }
            if (MemInfoArr == null || MemInfoArr.length <= 0) {
                AppMethodBeat.o(11759);
                return null;
            }
            memoryInfo = MemInfoArr[0];
        } catch (Exception e) {
            e.printStackTrace();
            memoryInfo = null;
        }
        AppMethodBeat.o(11759);
        return memoryInfo;
    }

    /**
     * 返回 totalPss/dalvikPss/nativePss/otherPss/maxMemory/otherStats(逗号分隔)
     */
    public static String getMemoryInfoString() {
        // Reads this process's PSS figures through Debug.getMemoryInfo and joins them with
        // slashes: totalPss/dalvikPss/nativePss/otherPss/maxMemory/otherStats. The PSS parts are
        // in kB, and maxMemory is the heap limit in bytes.
        AppMethodBeat.i(11723);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1022448817")) {
            String str = (String) ipChange_.ipc$dispatch("-1022448817", new Object[0]);
            AppMethodBeat.o(11723);
            return str;
        }
        Debug.MemoryInfo pssMemoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(pssMemoryInfo);
        StringBuffer otherStatInfo = new StringBuffer(128);
        try {
            // otherStats is not public, so it is read by reflection. If the field is missing or
            // inaccessible, the last segment stays empty, and the string ends in a slash with
            // nothing after it.
            Field field = pssMemoryInfo.getClass().getDeclaredField("otherStats");
            field.setAccessible(true);
            int[] otherSats = (int[]) field.get(pssMemoryInfo);
            if (otherSats != null && otherSats.length > 0) {
                for (int i = 0; i < otherSats.length; i++) {
                    otherStatInfo.append(otherSats[i]);
                    // The comma goes between values only, so the array [5, 7, 9] becomes 5,7,9
                    // with no trailing comma.
                    if (i < otherSats.length - 1) {
                        otherStatInfo.append(',');
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        String memoryInfoDetail =
            pssMemoryInfo.getTotalPss() + "/" + pssMemoryInfo.dalvikPss + "/" + pssMemoryInfo.nativePss
                + "/" + pssMemoryInfo.otherPss + "/" + Runtime.getRuntime().maxMemory() + "/" + otherStatInfo;
        AppMethodBeat.o(11723);
        return memoryInfoDetail;
    }

    /**
     * Formats the heap as used/total/max, where used is total minus free. For example, a total of
     * 64 MB with 16 MB free and a 256 MB limit gives roughly "48 MB/64 MB/256 MB". If anything
     * throws, the exception text is returned in place of the figures.
     */
    public static String getMemoryUsage(Context context) {
        AppMethodBeat.i(11741);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-272932047")) {
            String str = (String) ipChange_.ipc$dispatch("-272932047", new Object[] {context});
            AppMethodBeat.o(11741);
            return str;
        }
        try {
            long max = Runtime.getRuntime().maxMemory();
            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            long using = total - free;
            String usage =
                Formatter.formatFileSize(context, using) + "/" + Formatter.formatFileSize(context, total) + "/"
                    + Formatter.formatFileSize(context, max);
            AppMethodBeat.o(11741);
            return usage;
        } catch (Exception e) {
            String makeThrowableText = ExceptionUtil.makeThrowableText(e);
            AppMethodBeat.o(11741);
            return makeThrowableText;
        }
    }

    /**
     * Scans getRunningAppProcesses for the given pid and returns that entry's processName, or an
     * empty string when no entry matches. If getRunningAppProcesses returns null, the iterator
     * call throws. Any exception makes the method return the exception text, so callers can
     * receive error text where they expect a process name.
     */
    private static String getProcessNameByPid(Context context, int pid) {
        String procName = null;
        AppMethodBeat.i(11962);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1275301842")) {
            String str = (String) ipChange_.ipc$dispatch("-1275301842", new Object[] {context, Integer.valueOf(pid)});
            AppMethodBeat.o(11962);
            return str;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                Iterator infoIterator = activityManager.getRunningAppProcesses().iterator();
                while (infoIterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) infoIterator.next();
                    if (info.pid == pid) {
                        procName = info.processName;
                        break;
                    }
                }
            }
            String str2 = procName;
            if (TextUtils.isEmpty(str2)) {
                str2 = "";
            }
            AppMethodBeat.o(11962);
            return str2;
        } catch (Exception e) {
            String makeThrowableText = ExceptionUtil.makeThrowableText(e);
            AppMethodBeat.o(11962);
            return makeThrowableText;
        }
    }

    /**
     * The ro.product.brand property, or "unknown" when it is absent.
     */
    public static String getProductBrand() {
        AppMethodBeat.i(12006);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-22447385")) {
            String str = (String) ipChange_.ipc$dispatch("-22447385", new Object[0]);
            AppMethodBeat.o(12006);
            return str;
        }
        String ret = SystemProperties.get("ro.product.brand", "unknown");
        AppMethodBeat.o(12006);
        return ret;
    }

    /**
     * The primary ABI from ro.product.cpu.abi, or "unknown" when it is absent.
     */
    public static String getProductCpuAbi() {
        AppMethodBeat.i(11993);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "13826806")) {
            String str = (String) ipChange_.ipc$dispatch("13826806", new Object[0]);
            AppMethodBeat.o(11993);
            return str;
        }
        String ret = SystemProperties.get("ro.product.cpu.abi", "unknown");
        AppMethodBeat.o(11993);
        return ret;
    }

    /**
     * The ro.product.model property, or "unknown" when it is absent.
     */
    public static String getProductModel() {
        AppMethodBeat.i(12004);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "1096877449")) {
            String str = (String) ipChange_.ipc$dispatch("1096877449", new Object[0]);
            AppMethodBeat.o(12004);
            return str;
        }
        String ret = SystemProperties.get("ro.product.model", "unknown");
        AppMethodBeat.o(12004);
        return ret;
    }

    /**
     * Estimates the wall-clock time of boot by subtracting the time since boot from the current
     * time. For example, a current time of 1,000,000 ms with 400,000 ms elapsed since boot gives
     * 600,000 ms. The estimate moves whenever the wall clock is changed.
     */
    public static long getSystemBootTime() {
        AppMethodBeat.i(11975);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1109607497")) {
            long longValue = ((Long) ipChange_.ipc$dispatch("-1109607497", new Object[0])).longValue();
            AppMethodBeat.o(11975);
            return longValue;
        }
        long cur = System.currentTimeMillis();
        long boot = SystemClock.elapsedRealtime();
        AppMethodBeat.o(11975);
        return cur - boot;
    }

    /**
     * Returns device-wide memory state. If ActivityManager is null, the caller gets an unfilled
     * MemoryInfo object rather than null. Only a thrown error gives null.
     */
    public static ActivityManager.MemoryInfo getSystemMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info;
        AppMethodBeat.i(11954);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-259635059")) {
            ActivityManager.MemoryInfo memoryInfo =
                (ActivityManager.MemoryInfo) ipChange_.ipc$dispatch("-259635059", new Object[] {context});
            AppMethodBeat.o(11954);
            return memoryInfo;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            info = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(info);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            info = null;
        }
        AppMethodBeat.o(11954);
        return info;
    }

    /**
     * The dalvik.vm.heapsize property as a raw string, or "unknown" when it is absent.
     */
    public static String getVMHeap() {
        AppMethodBeat.i(11995);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "82840498")) {
            String str = (String) ipChange_.ipc$dispatch("82840498", new Object[0]);
            AppMethodBeat.o(11995);
            return str;
        }
        String ret = SystemProperties.get("dalvik.vm.heapsize", "unknown");
        AppMethodBeat.o(11995);
        return ret;
    }

    /**
     * From Gingerbread on, the date comes from packageInfo.lastUpdateTime, so it reflects the
     * latest install or update. The applicationInfo lookup below runs only on older releases, and
     * only that path can throw NameNotFoundException.
     */
    @SuppressLint("NewApi")
    public static Date installedTime(Application instance, PackageInfo packageInfo) throws PackageManager.NameNotFoundException {
        AppMethodBeat.i(11736);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-1207359903")) {
            Date date = (Date) ipChange_.ipc$dispatch("-1207359903", new Object[] {instance, packageInfo});
            AppMethodBeat.o(11736);
            return date;
        }
        Date installedData = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            installedData = new Date(packageInfo.lastUpdateTime);
        } else {
            ApplicationInfo applicationInfo =
                instance.getPackageManager().getApplicationInfo(instance.getPackageName(), 0);
            if (applicationInfo != null) {
                String appFile = applicationInfo.sourceDir;
                // Uses the modification time of the installed APK file as the install time.
                long installed = new File(appFile).lastModified();
                installedData = new Date(installed);
            }
        }
        AppMethodBeat.o(11736);
        return installedData;
    }

    /**
     * 判断当前进程是否为指定名称的子进程<br>
     *
     * @param childName 子进程名称 如果清单文件中声明了 android:process=":remote" 那么传入 remote
     */
    public static boolean isChildProcByName(@NonNull Context context, @NonNull String childName) {
        // The manifest's main process name comes from PackageManager, and the current name from
        // getCurrentProcessName. With main process pkg.app and childName remote, only
        // pkg.app:remote matches, ignoring case. If either name is empty, or any call throws, the
        // answer is false.
        AppMethodBeat.i(11973);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-592207239")) {
            boolean booleanValue =
                ((Boolean) ipChange_.ipc$dispatch("-592207239", new Object[] {context, childName})).booleanValue();
            AppMethodBeat.o(11973);
            return booleanValue;
        }
        try {
            String ret = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ret, 0);
            String mainProcName = packageInfo.applicationInfo.processName;
            String currentProcessName = SystemUtil.getCurrentProcessName(context);
            if (TextUtils.isEmpty(mainProcName) || TextUtils.isEmpty(currentProcessName)) {
                AppMethodBeat.o(11973);
                return false;
            }
            boolean equalsIgnoreCase = currentProcessName.equalsIgnoreCase(mainProcName + ":" + childName);
            AppMethodBeat.o(11973);
            return equalsIgnoreCase;
        } catch (Throwable ignored) {
            AppMethodBeat.o(11973);
            return false;
        }
    }

    /**
     * 是否为主进程，结果会被缓存；无法判断时视为主进程
     */
    public static boolean isMainProcess(@NonNull Context context) {
        boolean booleanValue;
        AppMethodBeat.i(11968);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "930921009")) {
            boolean booleanValue2 = ((Boolean) ipChange_.ipc$dispatch("930921009", new Object[] {context})).booleanValue();
            AppMethodBeat.o(11968);
            return booleanValue2;
        } else if (SystemUtil.bIsMainProcess != null) {
            boolean booleanValue3 = SystemUtil.bIsMainProcess.booleanValue();
            AppMethodBeat.o(11968);
            return booleanValue3;
        } else {
            try {
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                String mainProcName = packageInfo.applicationInfo.processName;
                String currentProcessName = SystemUtil.getCurrentProcessName(context);
                // When either name cannot be read, the process is counted as main, and that answer
                // is cached like any other.
                if (TextUtils.isEmpty(mainProcName) || TextUtils.isEmpty(currentProcessName)) {
                    booleanValue = true;
                } else {
                    booleanValue = currentProcessName.equalsIgnoreCase(mainProcName);
                }
                SystemUtil.bIsMainProcess = Boolean.valueOf(booleanValue);
                AppMethodBeat.o(11968);
                return booleanValue;
            } catch (Throwable ignored) {
                AppMethodBeat.o(11968);
                return true;
            }
        }
    }

    /**
     * Checks if the device is rooted.
     *
     * @return <code>true</code> if the device is rooted, <code>false</code> otherwise.
     */
    public static boolean isRootDevice() {
        // Only the first call that reaches the scan looks at the file system. It checks for an su
        // binary in five common binary directories. After that, the cached state answers every
        // call.
        AppMethodBeat.i(11706);
        IpChange ipChange_ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange_, "-546514331")) {
            boolean booleanValue = ((Boolean) ipChange_.ipc$dispatch("-546514331", new Object[0])).booleanValue();
            AppMethodBeat.o(11706);
            return booleanValue;
        } else if (SystemUtil.systemRootState == SystemUtil.SystemRootStateEnable) {
            AppMethodBeat.o(11706);
            return true;
        } else if (SystemUtil.systemRootState == SystemUtil.SystemRootStateDisable) {
            AppMethodBeat.o(11706);
            return false;
        } else {
            String[] pathsThatCouldBeRoot = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            for (int i = 0; i < pathsThatCouldBeRoot.length; i++) {
                try {
                    File rootFile = new File(pathsThatCouldBeRoot[i] + "su");
                    if (rootFile.exists()) {
                        SystemUtil.systemRootState = SystemUtil.SystemRootStateEnable;
                        AppMethodBeat.o(11706);
                        return true;
                    }
                } catch (Throwable ignored) {
                    break;
                }
            }
            SystemUtil.systemRootState = SystemUtil.SystemRootStateDisable;
            AppMethodBeat.o(11706);
            return false;
        }
    }

    /**
     * File filter used by getCpuCores. Its constructor is private, so only code inside SystemUtil
     * can create it.
     */
    public static class CpuFileFilter implements FileFilter {
        private static transient IpChange $ipChange;

        private CpuFileFilter() {
        }

        @Override
        public boolean accept(File paramFile) {
            AppMethodBeat.i(11677);
            IpChange ipChange_ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange_, "-1248975458")) {
                boolean booleanValue =
                    ((Boolean) ipChange_.ipc$dispatch("-1248975458", new Object[] {this, paramFile})).booleanValue();
                AppMethodBeat.o(11677);
                return booleanValue;
            }
            try {
                // Accepts names made of cpu followed by exactly one digit. So cpu0 through cpu9
                // are counted, while cpu10 and cpufreq are not. This differs from the digit-run
                // rule used in getCpuCount.
                if (Pattern.matches("cpu[0-9]", paramFile.getName())) {
                    AppMethodBeat.o(11677);
                    return true;
                }
                AppMethodBeat.o(11677);
                return false;
            } catch (Throwable ignored) {
                AppMethodBeat.o(11677);
                return false;
            }
        }
    }
}
