/*
 * Sets up KOOM-based Java heap monitoring and uploads the resulting heap dumps with their leak
 * details. initOOMManager registers a common configuration whose value provider returns
 * config.name, can start the monitor through startOOMMonitor, and posts a delayed setupContext
 * call on the main thread. startOOMMonitor wires two callbacks that share a local map. The
 * leak-report listener stores each message under the file's base name, and the hprof uploader
 * looks that base name up, attaches any classInfos array to the upload description, then removes
 * the entry. stripExtension produces that shared base name.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.kwai.koom.base.CommonConfig;
import com.kwai.koom.base.MonitorManager;
import com.kwai.koom.javaoom.hprof.ForkStripHeapDumper;
import com.kwai.koom.javaoom.monitor.OOMHprofUploader;
import com.kwai.koom.javaoom.monitor.OOMMonitor;
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OOMManager {
    private static transient IpChange $ipChange;

    /**
     *  设置上下文
     */
    public static void setupContext(Context context) {
        AppMethodBeat.i(13910);
        // Only forwards to prepareContext, so its effect is whatever prepareContext does.
        prepareContext(context);
        AppMethodBeat.o(13910);
    }

    /**
     * 根据 hprof 文件名获取 key
     * e.g : example.hprof -> example
     */
    public static String getFileKey(String name) {
        AppMethodBeat.i(13915);
        String key = stripExtension(name);
        AppMethodBeat.o(13915);
        return key;
    }

    /**
     * 空实现
     */
    public static void prepareContext(Context context) {
        // Apart from the tracing bracket, only the hook dispatch can do any work here.
        AppMethodBeat.i(13907);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2006934058")) {
            change.ipc$dispatch("-2006934058", new Object[]{context});
            AppMethodBeat.o(13907);
            return;
        }
        AppMethodBeat.o(13907);
    }

    /**
     * startMonitorDelayTimeStamp is used as the postDelayed delay in milliseconds for
     * setupContext; the monitor's own delay comes from config.collectInterval.
     */
    public static void initOOMManager(final Application application, final OOMConfig config,
                                      boolean autoStartMonitor, long startMonitorDelayTimeStamp) {
        AppMethodBeat.i(13872);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-853695174")) {
            change.ipc$dispatch("-853695174", new Object[]{application, config, autoStartMonitor, startMonitorDelayTimeStamp});
            AppMethodBeat.o(13872);
            return;
        }
        Logs.d("Performance-OOMManager", "start init OOMManager");
        // 初始化 KOOM
        CommonConfig.Builder configBuilder = new CommonConfig.Builder();
        configBuilder.c(application);
        // The provider captures config, so getKey reads config.name when called; invoke just
        // returns that key.
        configBuilder.f(new ValueProvider() {
            private static transient IpChange $ipChange;

            public String getKey() {
                AppMethodBeat.i(13785);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-335899910")) {
                    String patched = (String) change1.ipc$dispatch("-335899910", new Object[]{this});
                    AppMethodBeat.o(13785);
                    return patched;
                }
                String key = config.name;
                AppMethodBeat.o(13785);
                return key;
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(13788);
                String key = getKey();
                AppMethodBeat.o(13788);
                return key;
            }
        });
        // Passes whether the running SDK level is at most config.maxSdkVersion; e.g. SDK 33 with
        // maxSdkVersion 30 passes false.
        configBuilder.e(Build.VERSION.SDK_INT <= config.maxSdkVersion);
        configBuilder.d(false);

        // The common configuration is built and handed to MonitorManager before startOOMMonitor
        // below registers the OOM monitor configuration.
        MonitorManager.e(configBuilder.b());
        MonitorManager.g();

        // The monitor starts only when both flags hold; otherwise a caller can start it later
        // through startOOMMonitor.
        if (autoStartMonitor && config.enableJavaLeak) {
            startOOMMonitor(config.collectInterval);
        }

        // Posts setupContext to the main looper after the given delay, whether or not monitoring
        // was started.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(13838);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-742610366")) {
                    change1.ipc$dispatch("-742610366", new Object[]{this});
                    AppMethodBeat.o(13838);
                    return;
                }
                setupContext(application);
                AppMethodBeat.o(13838);
            }
        }, startMonitorDelayTimeStamp);
        AppMethodBeat.o(13872);
    }

    public static String stripExtension(String name) {
        AppMethodBeat.i(13897);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-972200398")) {
            String patched = (String) change.ipc$dispatch("-972200398", new Object[]{name});
            AppMethodBeat.o(13897);
            return patched;
        }
        // Cuts at the last dot, so leak.1.hprof gives leak.1. A name without a dot makes
        // lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
        String stripped = name.substring(0, name.lastIndexOf('.'));
        AppMethodBeat.o(13897);
        return stripped;
    }

    public static void startOOMMonitor(long monitorDelay) {
        AppMethodBeat.i(13883);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1009983630")) {
            change.ipc$dispatch("1009983630", new Object[]{monitorDelay});
            AppMethodBeat.o(13883);
            return;
        }
        // Shared by the two callbacks below: the leak listener puts messages, and the uploader
        // reads and removes them. Both key by file name without extension, so a report for
        // dump42.json pairs with the hprof dump42.hprof.
        Map<String, String> classInfoMap = new HashMap<>();
        final OOMMonitorConfig.Builder builder = new OOMMonitorConfig.Builder();
        builder.d(true);
        builder.e(new OOMHprofUploader() {
            private static transient IpChange $ipChange;

            @Override
            public void a(@NonNull File file, @NonNull HprofType type) {
                AppMethodBeat.i(13714);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "904277518")) {
                    change1.ipc$dispatch("904277518", new Object[]{this, file, type});
                    AppMethodBeat.o(13714);
                    return;
                }
                // Only ORIGIN dumps are stripped before upload; the boolean result is only logged,
                // and the upload goes ahead either way.
                if (type == HprofType.ORIGIN) {
                    Logs.v("Performance-OOMManager", "start strip hprof " + file.getName() + " | HprofType :  " + type);
                    boolean dumpOK = ForkStripHeapDumper.getInstance().dump(file.getAbsolutePath());
                    Logs.v("Performance-OOMManager", "strip hprof :" + file.getName() + " : " + dumpOK);
                }
                // If no leak report is stored for this key yet, the description is sent as an
                // empty JSON object.
                String content = classInfoMap.get(getFileKey(file.getName()));
                JSONObject description = new JSONObject();
                if (content != null) {
                    try {
                        // The stored message must be a JSON object; a parse failure is printed and
                        // the upload still goes ahead without classInfos.
                        JSONArray member = new JSONObject(content).optJSONArray("classInfos");
                        if (member != null) {
                            description.put("classInfos", member);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Logs.v("Performance-OOMManager", "get leak content :" + description);
                PerformanceUploader.getInstance().uploadZippedFile("JavaLeak", file, description);
                // Removing the entry after upload keeps the map from holding entries for dumps
                // already sent.
                classInfoMap.remove(getFileKey(file.getName()));
                AppMethodBeat.o(13714);
            }
        });
        builder.f(new LeakReportListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLeakReport(@NonNull File file, @NonNull String message) {
                AppMethodBeat.i(13744);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1234475644")) {
                    change1.ipc$dispatch("1234475644", new Object[]{this, file, message});
                    AppMethodBeat.o(13744);
                    return;
                }
                Logs.i("Performance-OOMManager", "leak report : " + message);
                // Stores the message for the uploader, then deletes the reported file, so the
                // message is the only copy kept.
                classInfoMap.put(getFileKey(file.getName()), message);
                FileUtils2.deleteFile(file.getAbsolutePath());
                AppMethodBeat.o(13744);
            }
        });
        MonitorManager.a(builder.c());
        // The monitor configuration is registered first, then startLoop runs with monitorDelay as
        // its delay argument.
        OOMMonitor.INSTANCE.startLoop(true, false, monitorDelay);
        AppMethodBeat.o(13883);
    }
}
