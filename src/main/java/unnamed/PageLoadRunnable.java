/*
 * Runnable that, when run, hands its CoreBundle to StatScope.applyBundle along with the scope of
 * the SetupCallback2 it was built with; the ShareCoreResult argument is not stored.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PageLoadRunnable implements Runnable {
    public final SetupCallback2 owner;
    public final CoreBundle request;

    public PageLoadRunnable(SetupCallback2 setupCallback2, ShareCoreResult shareCoreResult, CoreBundle coreBundle) {
        this.owner = setupCallback2;
        this.request = coreBundle;
        AppMethodBeat.i(15656);
        AppMethodBeat.o(15656);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(15658);
        StatScope.applyBundle(this.owner.scope, this.request);
        AppMethodBeat.o(15658);
    }
}
