/*
 * Holds the settings of one loaded core in public final fields that only the constructor sets:
 * host config, provider, priority, debug and reuse switches, a class loader, lazy-load choice and
 * flags.
 */
package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.annotations.Api;

@Api
public class CoreBundle {
    public final SdkHost config;
    public final CoreProvider provider;
    public final int priority;
    public final boolean debugEnabled;
    public final ClassLoader parentLoader;
    public final boolean reuseEnabled;
    public final boolean lazyLoad;
    public final int flags;

    public CoreBundle(Context context, SdkHost sdkHost, ClassLoader classLoader, ClassLoader coreView, boolean withDebugger, boolean force, CoreProvider provider, int priority, boolean lazyLoad, int flags) {
        AppMethodBeat.i(18525);
        context.getApplicationContext();
        this.config = sdkHost;
        this.provider = provider;
        this.priority = priority;
        this.debugEnabled = withDebugger;
        // The fourth argument becomes parentLoader; the third class loader is not stored.
        this.parentLoader = coreView;
        this.reuseEnabled = force;
        this.lazyLoad = lazyLoad;
        this.flags = flags;
        AppMethodBeat.o(18525);
    }
}
