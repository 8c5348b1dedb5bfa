package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds the context the SDKs are set up with. init is called when the base context is attached
 * and again on every app start; only the first call with a context keeps it, later calls do
 * nothing.
 */
public class SdkManager {
    private static transient IpChange $ipChange;
    private static volatile SdkManager instance;

    public volatile Context context;

    public static SdkManager getInstance() {
        AppMethodBeat.i(73301);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1217633414")) {
            SdkManager patched = (SdkManager) change.ipc$dispatch("-1217633414", new Object[0]);
            AppMethodBeat.o(73301);
            return patched;
        }
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        AppMethodBeat.o(73301);
        return instance;
    }

    public synchronized void init(Context context) {
        AppMethodBeat.i(73302);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1544093921")) {
            change.ipc$dispatch("1544093921", new Object[]{this, context});
            AppMethodBeat.o(73302);
            return;
        }
        if (this.context == null && context != null) {
            // While the base context is being attached the application context is not set yet,
            // so the context passed in is kept as it is.
            Context appContext = context.getApplicationContext();
            this.context = appContext != null ? appContext : context;
        }
        AppMethodBeat.o(73302);
    }
}
