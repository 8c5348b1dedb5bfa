package unnamed;

import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Applies a core's config that was set up before: its core bundle (the system web view standing
 * in for the UC core) becomes the one the web views use.
 */
public final class CoreConfigApplier {
    public static void apply(SdkHost config) {
        AppMethodBeat.i(14889);
        if (config != null) {
            ConfigBuilder2.current = new CoreBundle(AMapAppGlobal.getApplication(), config, null, null, false, false, null, 2, false, 0);
        }
        AppMethodBeat.o(14889);
    }
}
