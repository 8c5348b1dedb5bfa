/*
 * Service contract that returns a list of classes for a given string.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

import java.util.List;

public interface BundleClassService extends ISingletonService {
    List<Class> findClasses(String str);
}
