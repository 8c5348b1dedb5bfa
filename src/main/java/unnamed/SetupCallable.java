/*
 * Holds setup inputs so a core load can run later as a Callable. When run, call passes the held
 * path, context, SdkHost's class loader and version to ShareCoreLoader.load, then returns the
 * static value ae.e.c.
 */
package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public final class SetupCallable implements Callable<Object> {
    public final SdkHost config;
    public final Context context;
    public final Integer version;

    public SetupCallable(SdkHost config, Context context, Integer version) {
        this.config = config;
        this.context = context;
        this.version = version;
        AppMethodBeat.i(18482);
        AppMethodBeat.o(18482);
    }

    @Override
    public final Object call() throws Exception {
        AppMethodBeat.i(18484);
        // The loader is the one that loaded SdkHost, not the context's class loader.
        ShareCoreLoader.load(this.config.path, this.context, SdkHost.class.getClassLoader(), this.version);
        Integer result = com.uc.webview.export.internal.setup.ae.e.c;
        AppMethodBeat.o(18484);
        return result;
    }
}
