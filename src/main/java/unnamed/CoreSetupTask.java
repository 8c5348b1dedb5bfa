/*
 * Drives SDK core setup: run starts from an existing config, or builds one from the CONTEXT extra
 * and the extras map when settings are disabled or no config exists. createStep builds a
 * SetupStep, which reads the VERIFY_POLICY bit mask and the sdk_setup extra from the host.
 * initialize always submits CHECK_OLD_KERNEL and LOAD_SDK_SHELL, with VERIFY_SDK_SHELL between
 * them when bit 1 is set; isReady submits VERIFY_CORE_JAR under bit 4; the static helpers submit
 * CHECK_SO (bit 8), CHECK_PAK (bit 32) and CHECK_VERSION. Every submitted task reports to the
 * step's one shared callback.
 */
package unnamed;

import android.content.Context;
import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.ae;
import com.uc.webview.export.internal.utility.k;

public class CoreSetupTask extends BaseSetupTask {
    public final class SetupStep extends AbstractSetupTask {

        // Bit flags from VERIFY_POLICY that select which checks are submitted.
        public int verifyPolicy = 0;
        /**
         * One callback instance receives the results of every task this step submits.
         */
        public final ValueCallback<Object> callback;
        public boolean sdkNotSetup;

        public SetupStep(BaseBuilder baseBuilder, SdkHost sdkHost) {
            super(baseBuilder, sdkHost);
            AppMethodBeat.i(20510);
            this.callback = new StepResultCallback(this);
            // Without the extra the mask stays 0, so no optional check is submitted; for example a
            // mask of 12 (4|8) submits VERIFY_CORE_JAR and CHECK_SO but not VERIFY_SDK_SHELL or
            // CHECK_PAK.
            Integer policy = (Integer) this.host.getExtra("VERIFY_POLICY");
            if (policy != null) {
                this.verifyPolicy = policy.intValue();
            }
            this.sdkNotSetup = !k.J((Boolean) this.host.getExtra("sdk_setup"));
            AppMethodBeat.o(20510);
        }

        public static void checkVersion(SetupStep step) {
            AppMethodBeat.i(20518);
            // The version check is submitted only when k.J yields false for the sdk_setup extra.
            if (!k.J((Boolean) step.host.getExtra("sdk_setup"))) {
                int stage = ae.d.b;
                if (stage != stage) {
                    ae.b().f(new ae.b[]{ae.b.LOAD_SDK_SHELL});
                }
                step.submitTask(ae.d.b, ae.b.CHECK_VERSION, ae.b().new a<>(new CheckVersionAction(step), step.callback), step.callback);
            }
            AppMethodBeat.o(20518);
        }

        public static void checkSo(SetupStep step) {
            AppMethodBeat.i(20524);
            int stage = ae.d.b;
            if (stage != stage) {
                ae.b().f(new ae.b[]{ae.b.LOAD_SDK_SHELL});
            }
            if ((step.verifyPolicy & 8) != 0) {
                step.submitTask(ae.d.b, ae.b.CHECK_SO, ae.b().new a<>(new CheckSoAction(step), step.callback), step.callback);
            }
            AppMethodBeat.o(20524);
        }

        public static void checkPak(SetupStep step) {
            AppMethodBeat.i(20526);
            int stage = ae.d.b;
            if (stage != stage) {
                ae.b().f(new ae.b[]{ae.b.LOAD_SDK_SHELL});
            }
            if ((step.verifyPolicy & 32) != 0) {
                step.submitTask(ae.d.b, ae.b.CHECK_PAK, ae.b().new a<>(new CheckPakAction(step), step.callback), step.callback);
            }
            AppMethodBeat.o(20526);
        }

        @Override // unnamed.AbstractSetupTask
        public final boolean isReady() {
            AppMethodBeat.i(20532);
            TraceTimestamps.recordWallTime(298);
            this.host.getExtra("CONTEXT");
            this.host.getExtra("VERIFY_POLICY");
            if ((this.verifyPolicy & 4) != 0) {
                submitTask(ae.d.b, ae.b.VERIFY_CORE_JAR, ae.b().new a<>(new VerifyCoreJarAction(this), this.callback), this.callback);
                TraceTimestamps.recordWallTime(299);
                AppMethodBeat.o(20532);
                return true;
            }
            TraceTimestamps.recordWallTime(299);
            AppMethodBeat.o(20532);
            return false;
        }

        @Override // unnamed.AbstractSetupTask
        public final void initialize() {
            AppMethodBeat.i(20545);
            TraceTimestamps.recordWallTime(300);
            TraceTimestamps.recordWallTime(302);
            // Submission order here is old-kernel check, then optional shell verification, then
            // shell loading.
            submitTask(ae.d.b, ae.b.CHECK_OLD_KERNEL, ae.b().new a<>(new CheckOldKernelAction(this), this.callback), this.callback);
            TraceTimestamps.recordWallTime(303);
            if ((this.verifyPolicy & 1) != 0) {
                submitTask(ae.d.b, ae.b.VERIFY_SDK_SHELL, ae.b().new a<>(new VerifySdkShellAction(this), this.callback), this.callback);
            }
            TraceTimestamps.recordWallTime(304);
            submitTask(ae.d.b, ae.b.LOAD_SDK_SHELL, ae.b().new a<>(new LoadSdkShellAction(this), this.callback), this.callback);
            TraceTimestamps.recordWallTime(301);
            AppMethodBeat.o(20545);
        }
    }

    @Override // unnamed.BaseSetupTask
    public final AbstractSetupTask createStep(SdkHost sdkHost) {
        AppMethodBeat.i(19661);
        SetupStep step = new SetupStep(this, sdkHost);
        AppMethodBeat.o(19661);
        return step;
    }

    @Override
    public void run() {
        AppMethodBeat.i(19657);
        TraceTimestamps.recordWallTime(281);
        // A config is built from the extras only when settings are disabled or no config exists
        // yet; otherwise the existing one is used.
        if (!SdkSettings.isEnabled() || getConfig() == null) {
            startWithConfig(k.F((Context) this.extras.get("CONTEXT"), this.extras));
        } else {
            startWithHost(getConfig());
        }
        TraceTimestamps.recordWallTime(282);
        AppMethodBeat.o(19657);
    }
}
