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
}
