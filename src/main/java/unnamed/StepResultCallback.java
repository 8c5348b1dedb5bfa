package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.ae;

/**
 * Hears the end of each task of a core set-up pass and moves the pass on. A failed task ends the
 * set-up: its error is the task's exception ("exception"), and later ends are not heard. After the
 * core jar is verified the pass goes on (initialize); after the shell is loaded, the loaded core
 * is checked (version, .so, pak), and a core that passes is the task's core bundle ("success").
 */
public final class StepResultCallback implements ValueCallback<Object> {
    public final CoreSetupTask.SetupStep step;
    public boolean failed;

    public StepResultCallback(CoreSetupTask.SetupStep step) {
        this.step = step;
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(20557);
        if (this.failed) {
            AppMethodBeat.o(20557);
            return;
        }
        ae.a<?> task = value instanceof ae.a ? (ae.a<?>) value : null;
        Throwable error = task != null ? task.error : (value instanceof Throwable ? (Throwable) value : null);
        BaseSetupTask setupTask = (BaseSetupTask) this.step.host;
        if (error != null) {
            this.failed = true;
            setupTask.exception = error;
            setupTask.invokeCallback("exception");
        } else if (task != null && task.task == ae.b.VERIFY_CORE_JAR) {
            this.step.initialize();
        } else if (task != null && task.task == ae.b.LOAD_SDK_SHELL) {
            CoreSetupTask.SetupStep.checkVersion(this.step);
            CoreSetupTask.SetupStep.checkSo(this.step);
            CoreSetupTask.SetupStep.checkPak(this.step);
            if (!this.failed) {
                setupTask.setCoreBundle((CoreBundle) task.result);
                setupTask.invokeCallback("success");
            }
        }
        AppMethodBeat.o(20557);
    }
}
