package unnamed;

/**
 * The web core's update set-up: it keeps the update it runs (its manager, whose value names the
 * update's directory) and is marked failed when that update fails; its stats reach its "stat"
 * callbacks.
 */
public class CallbackHolder2 extends SetupOptions {
    public static final String LOG_TAG = "SdkUpdateTask";
    public static final String TAG = LOG_TAG;

    public final CallbackValue manager;
    public boolean failed;

    public CallbackHolder2(CallbackValue manager) {
        this.manager = manager;
    }

    public static CallbackValue getManager(CallbackHolder2 holder) {
        return holder.manager;
    }

    public static void onSetupFailed(CallbackHolder2 holder) {
        holder.failed = true;
    }
}
