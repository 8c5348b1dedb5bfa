package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The steps the core start-up runs: the early ones first, then the late ones. Each step runs once.
 */
public final class StartupSteps {
    public static final List<Runnable> early = new CopyOnWriteArrayList<Runnable>();
    public static final List<Runnable> late = new CopyOnWriteArrayList<Runnable>();

    public static void runEarly() {
        AppMethodBeat.i(14890);
        run(early);
        AppMethodBeat.o(14890);
    }

    public static void runLate() {
        AppMethodBeat.i(14891);
        run(late);
        AppMethodBeat.o(14891);
    }

    private static void run(List<Runnable> steps) {
        for (Runnable step : steps) {
            steps.remove(step);
            step.run();
        }
    }
}
