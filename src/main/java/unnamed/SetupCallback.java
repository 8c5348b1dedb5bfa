package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.ae;

/**
 * Hears the end of each check of a set-up pass. A failed check ends the set-up: its error is the
 * task's exception ("exception"), and later ends are not heard. After the old kernels' check the
 * pass goes on to the .so and pak checks (initialize); a core that passes them all is the task's
 * core bundle, with the system web view standing in for the UC core ("success").
 */
public final class SetupCallback implements ValueCallback<Object> {
    public final SetupTask.SetupStep step;
    public boolean failed;

    public SetupCallback(SetupTask.SetupStep step) {
        this.step = step;
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(20558);
        if (this.failed) {
            AppMethodBeat.o(20558);
            return;
        }
        ae.a<?> task = value instanceof ae.a ? (ae.a<?>) value : null;
        Throwable error = task != null ? task.error : (value instanceof Throwable ? (Throwable) value : null);
        BaseSetupTask setupTask = (BaseSetupTask) this.step.host;
        if (error != null) {
            this.failed = true;
            setupTask.exception = error;
            setupTask.invokeCallback("exception");
        } else if (task != null && task.task == ae.b.CHECK_OLD_KERNEL) {
            this.step.initialize();
            if (!this.failed) {
                setupTask.setCoreBundle(new CoreBundle(setupTask.getContext(), this.step.config, null, null, false, false, null, 2, false, 0));
                setupTask.invokeCallback("success");
            }
        }
        AppMethodBeat.o(20558);
    }
}
