/*
 * Service interface mapping a service type to a class implementing it.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

public interface ServiceClassResolver extends ISingletonService {
    <T> Class<? extends T> findImplementation(Class<T> serviceClass);
}
