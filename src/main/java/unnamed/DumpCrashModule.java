/*
 * Sets up crash logging as the startup task named "DumpCrash" and feeds page events into the crash
 * log. onInit gives CrashLogUtil a config, an install-error listener and a notify file under the
 * app's files directory. It then runs PlatformInit and records the AJX version. Last, it registers
 * the single static PageLifecycleLogger with ErrorReporter, so later page calls write log lines
 * and the last page into CrashLogRecorder. Each method wraps its body in AppMethodBeat.i/o under
 * one id, and first hands the call to a replacement when AndroidInstantRuntime.support reports
 * one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.tool.CrashLogRecorder;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.minimap.ajx3.AjxConstant;
import com.autonavi.utils.os.AppUtil;
import com.talvovo.utils.dumpcrash.OnInstallErrorListenerImpl;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DumpCrashModule extends StartupTask {
    private static transient IpChange $ipChange;

    @Override
    public void onInit(Context app) {
        AppMethodBeat.i(86399);
        IpChange change = $ipChange;
        // When the runtime reports a replacement for this method, the call goes to it with this
        // and app, and the local body is skipped. AppMethodBeat.o must still run on this path so
        // the i/o pair stays balanced.
        if (AndroidInstantRuntime.support(change, "1892843689")) {
            change.ipc$dispatch("1892843689", new Object[]{this, app});
            AppMethodBeat.o(86399);
            return;
        }
        // The marker path is the AppUtil files directory plus /.crash.tag, and it is handed to
        // setCrashNotifyFilePath below.
        String crashTagPath = AppUtil.getFilesDir(app).getAbsolutePath() + "/.crash.tag";
        CrashLogUtil.initCrashLog(new CrashLogConfig());
        CrashLogUtil.setOnInstallErrorListener(new OnInstallErrorListenerImpl());
        CrashLogUtil.setCrashNotifyFilePath(crashTagPath);
        PlatformInit.init();
        // TextUtils.isEmpty covers both null and empty, so Ver_AJX is always written. It falls
        // back to the literal text ajx.version.
        if (!TextUtils.isEmpty(AjxConstant.AAR_VERSION)) {
            CrashLogRecorder.recordKeyValue("Ver_AJX", AjxConstant.AAR_VERSION);
        } else {
            CrashLogRecorder.recordKeyValue("Ver_AJX", "ajx.version");
        }
        // Registers the shared static instance, so page events that reach ErrorReporter end up as
        // crash-log breadcrumbs.
        ErrorReporter.addEventSink(pageLifecycleLogger);
        ErrorLogger.enabled = false;
        AppMethodBeat.o(86399);
    }

    @NonNull
    @Override
    public String getTaskName() {
        AppMethodBeat.i(86400);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2108089794")) {
            String result = (String) change.ipc$dispatch("-2108089794", new Object[]{this});
            AppMethodBeat.o(86400);
            return result;
        }
        AppMethodBeat.o(86400);
        return "DumpCrash";
    }

    /**
     * Built once in the static block below and shared by every DumpCrashModule. onInit registers
     * it as the event sink.
     */
    public static final PageLifecycleLogger pageLifecycleLogger;

    static {
        AppMethodBeat.i(86401);
        pageLifecycleLogger = new PageLifecycleLogger();
        AppMethodBeat.o(86401);
    }

    /**
     * Both methods label a page as SimpleName@hash with an optional (tag). For example, class
     * MainPage with hashCode 1234 and tag home gives MainPage@1234(home), and an empty tag drops
     * the parentheses. The hash is that of the Class object, so every instance of one page class
     * gets the same label.
     */
    public static class PageLifecycleLogger implements EventSink.ErrorSink {
        private static transient IpChange $ipChange;

        @Override
        public void recordError(@NonNull Class<?> currentPageClass, @NonNull String tag) {
            AppMethodBeat.i(66068);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "493062915")) {
                change.ipc$dispatch("493062915", new Object[]{this, currentPageClass, tag});
                AppMethodBeat.o(66068);
                return;
            }
            String simpleName = currentPageClass.getSimpleName() + "@" + currentPageClass.hashCode();
            if (!TextUtils.isEmpty(tag)) {
                simpleName = simpleName + "(" + tag + ")";
            }
            // recordError writes only a P-onStop line and leaves the LastPage key untouched.
            CrashLogRecorder.recordLog("P-onStop: " + simpleName);
            AppMethodBeat.o(66068);
        }

        @Override
        public void recordErrorDetail(@NonNull Class<?> currentPageClass, @NonNull String tag) {
            AppMethodBeat.i(66066);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-719678793")) {
                change.ipc$dispatch("-719678793", new Object[]{this, currentPageClass, tag});
                AppMethodBeat.o(66066);
                return;
            }
            String simpleName = currentPageClass.getSimpleName() + "@" + currentPageClass.hashCode();
            if (!TextUtils.isEmpty(tag)) {
                simpleName = simpleName + "(" + tag + ")";
            }
            CrashLogRecorder.recordLog("P-onStart: " + simpleName);
            // LastPage is overwritten on each call, so the crash log keeps only the most recently
            // started page.
            CrashLogRecorder.recordKeyValue("LastPage", simpleName);
            AppMethodBeat.o(66066);
        }
    }

}
