package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The set-up that CoreLoadTask chains for a core file it found. The core file (ucmZipFile) is
 * neither unpacked nor loaded here: the system web view stands in for it, so the set-up announces
 * setup, takes the system core's bundle and reports success and switch to its target.
 */
public final class DefaultConfigBuilder extends ShareCoreResult implements ChainedSetup<SetupOptions, SetupOptions> {
    @Override
    public final void run() {
        AppMethodBeat.i(15611);
        invokeCallback("setup");
        setCoreBundle(new CoreBundle(getCoreSource(), null, null, null, false, false, null, 2, false, 0));
        invokeCallback("success");
        invokeCallback("switch");
        AppMethodBeat.o(15611);
    }
}
