/*
 * Interface for a singleton service that returns a Class object for a given name.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

public interface ClassResolverService extends ISingletonService {
    Class<?> findClass(String name);
}
