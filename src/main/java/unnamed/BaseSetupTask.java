package unnamed;

import android.content.Context;

/**
 * A web core set-up task: reads its options from the extras, announces its stages by name and
 * keeps the core bundle it set up.
 */
public abstract class BaseSetupTask extends SetupOptions {
    public CoreBundle coreBundle;

    public final Object getOption(String key) {
        return getExtra(key);
    }

    public final void invokeCallback(String event) {
        notifyChange(event);
    }

    /**
     * The context the core is set up for (the CONTEXT option).
     */
    public final Context getCoreSource() {
        return getContext();
    }

    public final void setCoreBundle(CoreBundle coreBundle) {
        this.coreBundle = coreBundle;
    }

    public final CoreBundle getBundle() {
        return this.coreBundle;
    }

    /**
     * The steps that set up the core the host names; null for a task that has none.
     */
    public AbstractSetupTask createStep(SdkHost sdkHost) {
        return null;
    }

    /**
     * Injects the SDK at sdkPath through the callable; a task that takes no injected SDK ignores it.
     */
    public void injectSdk(String sdkPath, Object callable) {
    }

    /**
     * Sets up the core the host names: its steps start, and the ones running on worker threads are
     * waited for.
     */
    public final void startWithHost(SdkHost sdkHost) {
        AbstractSetupTask step = createStep(sdkHost);
        if (step != null) {
            step.start();
            step.flushPending();
        }
    }

    /**
     * Sets up the core of a config made for this set-up: the task keeps it as its config first.
     */
    public final void startWithConfig(SdkHost sdkHost) {
        setConfig(sdkHost);
        startWithHost(sdkHost);
    }
}
