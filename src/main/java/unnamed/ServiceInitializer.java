package unnamed;

import android.app.Application;

/**
 * Starts the app's singleton services once the map is up, so the first page that needs one does
 * not wait for it.
 */
public class ServiceInitializer {
    private static volatile ServiceInitializer instance;

    public boolean initialized = false;

    public static ServiceInitializer getInstance() {
        if (instance == null) {
            synchronized (ServiceInitializer.class) {
                if (instance == null) {
                    instance = new ServiceInitializer();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        ServiceLocator2.getInstance().getService(PluginService.class);
    }
}
