/*
 * Runs one SDK setup pass. run picks a start path, createStep makes a SetupStep for a host, and
 * injectSdk hands a path to an injection callable. SetupStep submits check tasks through ae.b(),
 * each wrapped with the step's SetupCallback. isReady queues the version and old-kernel checks,
 * and initialize queues the .so and pak checks that bits of VERIFY_POLICY select.
 */
package unnamed;

import android.content.Context;
import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.setup.ae;
import com.uc.webview.export.internal.setup.ae.b;
import com.uc.webview.export.internal.setup.ae.d;
import com.uc.webview.export.internal.utility.k;

public final class SetupTask extends BaseSetupTask {
    @Override
    public final AbstractSetupTask createStep(SdkHost sdkHost) {
        AppMethodBeat.i(14755);
        SetupStep step = new SetupStep(this, sdkHost);
        AppMethodBeat.o(14755);
        return step;
    }

    @Override
    public final void injectSdk(String sdkPath, Object callable) {
        AppMethodBeat.i(14760);
        // Does nothing unless k.w returns false for the path and a callable is given; the callable
        // must be a ConfigReader.InjectCallable returning a Boolean.
        if (!k.w(sdkPath) && callable != null) {
            try {
                if (!((Boolean) ((ConfigReader.InjectCallable) callable).call(sdkPath))) {
                    UCSetupException failure = new UCSetupException(4031, "inject failed.");
                    AppMethodBeat.o(14760);
                    throw failure;
                }
            } catch (UCSetupException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure, including a ClassCastException from a callable of the wrong
                // type, becomes code 4031 with the cause attached.
                UCSetupException wrapped = new UCSetupException(4031, e);
                AppMethodBeat.o(14760);
                throw wrapped;
            }
            AppMethodBeat.o(14760);
            return;
        }
        AppMethodBeat.o(14760);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(14752);
        TraceTimestamps.recordWallTime(279);
        // Uses the configured host only when SdkSettings is enabled and a config is set; otherwise
        // it passes k.n's result, built from the CONTEXT extra and all extras, to startWithConfig.
        if (!SdkSettings.isEnabled() || this.getConfig() == null) {
            this.startWithConfig(k.n((Context)this.extras.get("CONTEXT"), this.extras));
        } else {
            this.startWithHost(this.getConfig());
        }
        TraceTimestamps.recordWallTime(280);
        AppMethodBeat.o(14752);
    }

    public final class SetupStep
    extends AbstractSetupTask {
        public final ValueCallback<Object> callback;

        @Override
        public final void initialize() {
            AppMethodBeat.i(15681);
            TraceTimestamps.recordWallTime(300);
            Context context = (Context)this.host.getExtra("CONTEXT");
            Integer n = (Integer)this.host.getExtra("VERIFY_POLICY");
            TraceTimestamps.recordWallTime(302);
            TraceTimestamps.recordWallTime(303);
            // VERIFY_POLICY is a bit set where 8 enables the .so check and 32 the pak check; a
            // policy of 40 queues both, and null queues neither.
            if (n != null && (n & 8) != 0) {
                this.submitTask(d.b, b.CHECK_SO, ae.b().new a<>(new CheckSoAction(this, context, n), this.callback), this.callback);
            }
            TraceTimestamps.recordWallTime(304);
            if (n != null && (n & 32) != 0) {
                this.submitTask(d.b, b.CHECK_PAK, ae.b().new a<>(new CheckPakAction(this, context, n), this.callback), this.callback);
            }
            TraceTimestamps.recordWallTime(301);
            AppMethodBeat.o(15681);
        }

        @Override
        public final boolean isReady() {
            AppMethodBeat.i(15678);
            TraceTimestamps.recordWallTime(298);
            Context context = (Context)this.host.getExtra("CONTEXT");
            // The version check runs unless k.J returns true for the sdk_setup extra, and the same
            // flag is passed to CheckOldKernelAction.
            boolean checkVersion = !k.J((Boolean)SetupTask.this.extras.get("sdk_setup"));
            if (checkVersion) {
                this.submitTask(d.b, b.CHECK_VERSION, ae.b().new a<>(new CheckVersionAction(this, context), this.callback), this.callback);
            }
            this.submitTask(d.b, b.CHECK_OLD_KERNEL, ae.b().new a<>(new CheckOldKernelAction(this, context, checkVersion), this.callback), this.callback);
            TraceTimestamps.recordWallTime(299);
            AppMethodBeat.o(15678);
            return true;
        }

        public SetupStep(BaseBuilder builder, SdkHost sdkHost) {
            super(builder, sdkHost);
            AppMethodBeat.i(15672);
            // One SetupCallback serves every task this step submits, both inside the wrapper and
            // as the submit callback.
            this.callback = new SetupCallback(this);
            AppMethodBeat.o(15672);
        }

    }
}
