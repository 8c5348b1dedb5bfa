/*
 * Resolves a requested interface class to a fixed implementation class through a static map filled
 * once at class load; classes not in the map resolve to null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ClassMapper implements ServiceClassResolver {

    public static final Map<Class, Class> classMap;

    static {
        classMap = new HashMap<>();
        classMap.put(TaskListener2.class, H5PageLauncher.class);
        classMap.put(PluginService.class, AccountLoginService.class);
        classMap.put(JsBridge.class, ModuleManager.class);
    }

    @Override
    public Class findImplementation(Class clazz) {
        return classMap.get(clazz);
    }
}
