/*
 * Singleton service that returns the subclasses it knows for a given class.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

import java.util.List;

public interface SubclassLookupService extends ISingletonService {

    /**
     * 返回指定类的子类
     */
    <T> List<Class<? extends T>> findSubclasses(Class<T> cls);
}
