/*
 * Wraps values in an ObjectWrapper made by a factory chosen from those registered by data class.
 * wrap first tries an exact match on the value's runtime class. It then tries the first registered
 * factory whose data class is a supertype of the value's class. Failing both, it uses NO_FACTORY,
 * which wraps the value unchanged in a DirectWrapper. wrap and register both lock this registry,
 * so their lookups and updates do not interleave.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectWrapperRegistry {
    public final Map<Class<?>, ObjectWrapper.Factory<?>> factories;
    /**
     * This is the fallback factory. Its dataClass throws UnsupportedOperationException, so only
     * its build method is usable.
     */
    public static final ObjectWrapper.Factory<?> NO_FACTORY;

    static {
        AppMethodBeat.i(23043);
        NO_FACTORY = new ObjectWrapper.Factory<Object>() {
            @Override
            @NonNull
            public Class<Object> dataClass() {
                AppMethodBeat.i(23017);
                UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("Not implemented");
                AppMethodBeat.o(23017);
                throw unsupportedOperationException;
            }

            @Override
            @NonNull
            public ObjectWrapper<Object> build(@NonNull Object obj) {
                AppMethodBeat.i(23014);
                DirectWrapper directWrapper = new DirectWrapper(obj);
                AppMethodBeat.o(23014);
                return directWrapper;
            }
        };
        AppMethodBeat.o(23043);
    }

    public ObjectWrapperRegistry() {
        AppMethodBeat.i(23027);
        this.factories = new HashMap<>();
        AppMethodBeat.o(23027);
    }

    public static final class DirectWrapper implements ObjectWrapper<Object> {
        /**
         * DirectWrapper returns the value exactly as given, and release does nothing.
         */
        public final Object value;

        public DirectWrapper(@NonNull Object obj) {
            this.value = obj;
        }

        @Override
        @NonNull
        public Object get() {
            return this.value;
        }

        @Override
        public void release() {
        }
    }

    @NonNull
    public synchronized <T> ObjectWrapper<T> wrap(@NonNull T value) {
        ObjectWrapper.Factory factory;
        AppMethodBeat.i(23041);
        Preconditions.checkNotNull(value);
        factory = this.factories.get(value.getClass());
        if (factory == null) {
            // Fall back to the first factory whose data class accepts the value
            Iterator<ObjectWrapper.Factory<?>> it = this.factories.values().iterator();
            while (true) {
                if (it.hasNext()) {
                    ObjectWrapper.Factory<?> next = it.next();
                    // HashMap iteration order is unspecified, so when several registered
                    // supertypes match, which factory wins is not defined.
                    if (next.dataClass().isAssignableFrom(value.getClass())) {
                        factory = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Reached when there is no exact or supertype factory, for example when the registry is
        // empty.
        if (factory == null) {
            factory = NO_FACTORY;
        }
        ObjectWrapper<T> wrapper = (ObjectWrapper<T>) factory.build(value);
        AppMethodBeat.o(23041);
        return wrapper;
    }

    public synchronized void register(@NonNull ObjectWrapper.Factory<?> factory) {
        AppMethodBeat.i(23030);
        // Factories are keyed by dataClass, so a second factory for the same class replaces the
        // first.
        this.factories.put(factory.dataClass(), factory);
        AppMethodBeat.o(23030);
    }
}
