/*
 * Hands out one shared DownloaderManager, created on first use by getInstance. Each method first
 * offers its call to ipc$dispatch when AndroidInstantRuntime.support accepts that method's id for
 * $ipChange, then returns that result and skips the body. AppMethodBeat.i and AppMethodBeat.o
 * bracket every path, including the exception path in getInstance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DownloaderManager {
    private static transient IpChange $ipChange;
    public volatile static DownloaderManager instance = null;

    public static DownloaderManager getInstance() {
        DownloaderManager downloaderManager;
        AppMethodBeat.i(96395);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1534793969")) {
            DownloaderManager dispatched = (DownloaderManager) ipChange.ipc$dispatch("-1534793969", new Object[0]);
            AppMethodBeat.o(96395);
            return dispatched;
        }
        // Double-checked locking: because instance is volatile, the unsynchronized check sees a
        // fully built object. The second check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                try {
                    if (instance == null) {
                        instance = new DownloaderManager();
                    }
                    downloaderManager = instance;
                } catch (Throwable th) {
                    AppMethodBeat.o(96395);
                    throw th;
                }
            }
            AppMethodBeat.o(96395);
            return downloaderManager;
        }
        // Fast path once the instance exists: no lock is taken.
        DownloaderManager current = instance;
        AppMethodBeat.o(96395);
        return current;
    }

    public void initApplication(Application application) {
        AppMethodBeat.i(96396);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1463399856")) {
            ipChange.ipc$dispatch("-1463399856", new Object[]{this, application});
            AppMethodBeat.o(96396);
            return;
        }
        AppMethodBeat.o(96396);
    }

    public void initContext(Context context) {
        AppMethodBeat.i(96398);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "880005769")) {
            ipChange.ipc$dispatch("880005769", new Object[]{this, context});
            AppMethodBeat.o(96398);
            return;
        }
        AppMethodBeat.o(96398);
    }

    public void registerListener(HostContainer container) {
        AppMethodBeat.i(96397);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1735571544")) {
            ipChange.ipc$dispatch("-1735571544", new Object[]{this, container});
            AppMethodBeat.o(96397);
            return;
        }
        AppMethodBeat.o(96397);
    }
}
