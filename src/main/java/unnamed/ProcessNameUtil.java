/*
 * Finds the current process's name and whether it is the app's main process, caching both in
 * static fields. getProcessName tries four sources in turn: Application.getProcessName on API 28
 * and above, reflection on ActivityThread, the ActivityManager process list (only after privacy
 * consent), then /proc/<pid>/cmdline. It stops at the first non-empty result. isMainProcess
 * compares that name with the package name and falls back to isCurrentProcessName when the name is
 * null.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * 获取当前进程名
 */
public class ProcessNameUtil {

    /**
     * Null means not yet computed; once set, isMainProcess reuses it for the life of the process.
     */
    public static Boolean mainProcessCache;
    public static String processName;

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getProcessName(final Context context) {
        // Only a non-empty name counts as cached; if every source fails, the next call runs the
        // whole chain again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        //1)通过Application的API获取当前进程名(API 28 及以上才支持)
        processName = getProcessNameByApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        //2)通过反射ActivityThread获取当前进程名
        processName = getProcessNameByActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The running-process query is skipped unless PermissionRequester.isPrivacyAgreed()
        // returns true, so before consent the chain goes straight from reflection to the proc
        // file.
        if (PermissionRequester.isPrivacyAgreed()) {
            //3)通过ActivityManager获取当前进程名
            processName = getProcessNameByActivityManager(context);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        //4)通过读取proc文件获取当前进程名
        processName = getProcessNameByProcFile();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        return processName;
    }

    /**
     * 通过ActivityManager 获取进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getProcessNameByActivityManager(final Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any Throwable raised while querying or walking the list is printed and the method
            // returns null, as it does when no entry has this pid.
            Iterator i = am.getRunningAppProcesses().iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 通过反射获取进程名
     *
     * @return 进程名
     */
    public static String getProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads ActivityThread without initializing it and calls its static
            // currentProcessName; a result that is not a String leaves the name null.
            final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return processName;
    }

    /**
     * 获取进程名，仅适用于API 28 及以上
     *
     * @return 进程名
     */
    public static String getProcessNameByApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 获取进程名，读取 Proc 文件
     *
     * @return 进程名
     */
    public static String getProcessNameByProcFile() {
        String processName = null;
        // 读取proc文件
        BufferedReader reader = null;
        try {
            // For pid 1234 this reads /proc/1234/cmdline. Only the first line is read, and trim
            // strips trailing NUL and space characters.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            // An empty file makes readLine return null; the resulting exception is caught, so the
            // method returns null.
            processName = reader.readLine().trim();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 确定当前是否主进程
     *
     * @return 主进程标识
     */
    public static boolean isMainProcess() {
        // The main process is the one named exactly like the package, ignoring case. For package
        // "com.x.app", the name "com.x.app:push" gives false.
        if (mainProcessCache == null) {
            String packageName = AMapAppGlobal.getApplication().getPackageName();
            String currentProcessName = getProcessName(AMapAppGlobal.getApplication());
            if (currentProcessName != null) {
                mainProcessCache = currentProcessName.equalsIgnoreCase(packageName);
            } else {
                // Reached only when every name source failed.
                mainProcessCache = isCurrentProcessName(packageName);
            }
        }
        return mainProcessCache;
    }

    /**
     * 找到第一个与给定名称相同的进程，判断它是否为当前进程
     */
    public static boolean isCurrentProcessName(String packageName) {
        boolean result;
        // The labeled block lets the loop exit with false when the list runs out. Only the first
        // process whose name matches the package ignoring case is checked: result is true when its
        // pid equals ours, even if a later entry with the same name would also match.
        found:
        {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) AMapAppGlobal.getApplication().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            Iterator iterator = mActivityManager.getRunningAppProcesses().iterator();

            ActivityManager.RunningAppProcessInfo appProcess;
            do {
                if (!iterator.hasNext()) {
                    result = false;
                    break found;
                }

                appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
            } while (!appProcess.processName.equalsIgnoreCase(packageName));

            if (appProcess.pid == pid) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }
}
