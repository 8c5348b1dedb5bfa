package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's service table: each service type is mapped by name to the class that implements it,
 * which is loaded only when the service is first asked for. Unlisted types resolve to null.
 */
public class DefaultServiceFactory implements ServiceFactory {

    public static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        IMPLEMENTATIONS.put("unnamed.PreferenceService", "unnamed.SharedPreferencesProvider");
        IMPLEMENTATIONS.put("unnamed.PoiSearchService", "unnamed.PageRouter2");
        IMPLEMENTATIONS.put("unnamed.ClassListService", "unnamed.VAppRegistry");
        IMPLEMENTATIONS.put("unnamed.ClassResolverService", "unnamed.PageRegistry2");
        IMPLEMENTATIONS.put("unnamed.SubclassLookupService", "unnamed.ImplementationRegistry");
        IMPLEMENTATIONS.put("unnamed.ServiceClassResolver", "unnamed.ClassMapper");
        IMPLEMENTATIONS.put("unnamed.StatsReporter", "com.talvovo.behaviortracker.BehaviorTrackerImpl");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Class<? extends T> resolve(Class<T> serviceClass) {
        String implementation = IMPLEMENTATIONS.get(serviceClass.getName());
        if (implementation == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(implementation);
            return serviceClass.isAssignableFrom(clazz) ? (Class<? extends T>) clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
