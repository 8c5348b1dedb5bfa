/*
 * Singleton service contract that supplies a list of Class objects.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

import java.util.List;

public interface ClassListService extends ISingletonService{
    List<Class> getClasses();
}
