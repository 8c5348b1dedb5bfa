package unnamed;

import com.mitezo.init.TerminalAdapApplication;

/**
 * Injects the members of the application.
 */
public interface AppInjector {
    void inject(TerminalAdapApplication application);
}
