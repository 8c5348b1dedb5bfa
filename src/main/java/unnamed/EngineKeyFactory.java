/*
 * Creates EngineKey values from request parameters, passing every argument straight to the
 * EngineKey constructor in the same order.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class EngineKeyFactory {
    public EngineKey createKey(Object obj, CacheKey cacheKey, int width, int height, Map<Class<?>, ResourceClass<?>> map, Class<?> sourceClass, Class<?> targetClass, OptionMap optionMap) {
        AppMethodBeat.i(24306);
        EngineKey engineKey = new EngineKey(obj, cacheKey, width, height, map, sourceClass, targetClass, optionMap);
        AppMethodBeat.o(24306);
        return engineKey;
    }
}
