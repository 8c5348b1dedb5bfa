/*
 * Looks for a UC core archive and, when one is found, starts a follow-up setup task configured to
 * load the core from it. Listeners for the success, exception, setup and switch events are
 * registered on this task first. The stage variable records how far run got and is reported from
 * the finally block on each exit, including the early return and the not-found error.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.utility.k;

public class CoreLoadTask extends BaseSetupTask {
    public static String LOG_TAG = "ap";
    /**
     * These are stage codes passed to StatReporter, one distinct bit each: check 2, configured 4,
     * not found 8, switched 16.
     */
    public static long STAGE_NOT_FOUND = 8L;
    public static long STAGE_SWITCHED = 16L;
    public static long STAGE_CHECK = 2L;
    public static long STAGE_CONFIGURED = 4L;

    public CoreLoadTask() {
    }

    @Override
    public void run() {
        AppMethodBeat.i(19646);
        long stage = STAGE_CHECK;

        try {
            Statistics.Recorder.record("csc_scftc");
            // a private data dir suffix is configured: the core is not loaded here
            if(!"0".equals((String) ConfigReader.getValue("process_private_data_dir_suffix"))) {
                stage = STAGE_SWITCHED;
                return;
            }

            SetupOptions callbacks = with("success", new SuccessListener(this));
            callbacks = callbacks.with("exception", new ExceptionValueCallback(this));
            callbacks.with("setup", new SetupListener(this)).with("switch", new SwitchListener(this));
            String sdCoreDecFilePath = CoreFileLocator.locateCoreFile(getContext().getApplicationContext());
            LogFacade.logDebug(LOG_TAG, ".run sdCoreDecFilePath: " + sdCoreDecFilePath);

            if(!k.w(sdCoreDecFilePath)) {
                stage = STAGE_CONFIGURED;
                Integer verifyPolicy = null;
                // The policy starts from the configured VERIFY_POLICY, with null read as 0. Hint
                // sc_vrfaha ORs in 0xc000007f, sc_vrfahs does the same and then clears the top
                // bit, and any other hint keeps the configured value, even null. Example:
                // configured 0x100 with sc_vrfahs gives 0xc000017f, then 0x4000017f.
                verifyPolicy = (Integer)configValues.get("VERIFY_POLICY");
                String vrfHint = ConfigReader.getString("sc_vrfplc");
                if("sc_vrfaha".equals(vrfHint)) {
                    verifyPolicy = (verifyPolicy == null ? 0 : verifyPolicy) | 0xc000007f;
                } else if("sc_vrfahs".equals(vrfHint)) {
                    verifyPolicy = (verifyPolicy == null ? 0 : verifyPolicy) | 0xc000007f;
                    verifyPolicy = verifyPolicy & 0x7fffffff;
                }

                Statistics.Recorder.record("csc_scfd");

                ChainedSetup<SetupOptions, SetupOptions> coreSetup = new DefaultConfigBuilder();
                coreSetup.setTarget(this);
                coreSetup.setContext(pendingContext);
                ((SetupOptions) coreSetup).setValues(configValues);
                // The builder takes this task's config values, then has the dex, so, res,
                // ucmCfgFile and ucmKrlDir entries set to null and ucmZipFile set to the found
                // archive.
                StartableTask startTask = ((SetupOptions) coreSetup)
                        .put("VERIFY_POLICY", verifyPolicy)
                        .put("dexFilePath", null).put("soFilePath", null).put("resFilePath", null)
                        .put("ucmCfgFile", null).put("ucmKrlDir", null)
                        .put("ucmZipFile", sdCoreDecFilePath).put("scst_flag", Boolean.TRUE)
                        .put("bo_enable_load_class", Boolean.FALSE);

                // The context was already handed to the builder, so this task drops its reference
                // and calls release() before starting the new task.
                pendingContext = null;
                release();
                startTask.start();
            } else {
                stage = STAGE_NOT_FOUND;
                Statistics.Recorder.record("csc_scfe");
                AppMethodBeat.o(19646);
                throw new UCSetupException(3036,
                        LOG_TAG + " not found uc core");
            }
        } catch (Throwable e) {
            // Every Throwable, including the not-found UCSetupException, is only printed here, so
            // run never throws.
            e.printStackTrace();
        } finally {
            StatReporter.report(".run stat: ", stage, LOG_TAG);
            AppMethodBeat.o(19646);
        }
    }
}
