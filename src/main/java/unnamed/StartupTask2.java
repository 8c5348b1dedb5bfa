/*
 * Callable that runs startup: it records wall time, applies SdkSettings.config only when
 * SdkSettings.enabled, runs the early then the late steps, records time again and returns null.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public final class StartupTask2 implements Callable<Object> {
    /**
     * The task argument is not kept.
     */
    public StartupTask2(BaseSetupTask task) {
        super();
        AppMethodBeat.i(14887);
        AppMethodBeat.o(14887);
    }

    @Override
    public final Object call() throws Exception {
        AppMethodBeat.i(14888);
        TraceTimestamps.recordWallTime(318);
        if (SdkSettings.enabled) {
            CoreConfigApplier.apply(SdkSettings.config);
        }

        StartupSteps.runEarly();
        StartupSteps.runLate();
        TraceTimestamps.recordWallTime(319);
        AppMethodBeat.o(14888);
        return null;
    }
}
