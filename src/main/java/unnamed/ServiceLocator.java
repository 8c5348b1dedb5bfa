/*
 * Creates services through serviceFactory.resolve and newInstance. Types assignable to
 * ISingletonService are cached by class name and reused, while other types get a new instance on
 * every call. The method is synchronized, which keeps the lazily created cache consistent.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

import java.util.HashMap;

public class ServiceLocator {

    public static HashMap<String, Object> serviceCache;

    public static ServiceFactory serviceFactory = new DefaultServiceFactory();

    public synchronized static <T> T getService(Class<T> serviceClass) {

        T result = null;
        boolean single = ISingletonService.class.isAssignableFrom(serviceClass);
        if (single && serviceCache == null) {
            serviceCache = new HashMap<String, Object>();
        }

        String className = serviceClass.getName();
        if (single) {
            T instance = (T) serviceCache.get(className);
            if (instance != null) {
                return instance;
            }
        }

        try {
            Class<? extends T> instClass = serviceFactory.resolve(serviceClass);
            if (instClass != null) {
                // The resolved class needs an accessible no-argument constructor. On any failure
                // the result stays null, and since null is not cached, the next call tries again.
                result = instClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (single && result != null) {
            serviceCache.put(className, result);
        }
        return result;
    }
}
