/*
 * Keeps model-loader factories in a LoaderRegistry and caches, for each model class, the read-only
 * list of loaders built from them. getModelLoaders looks up the list for the model's runtime
 * class, building and caching it on a miss. It then keeps only the loaders whose handles() accepts
 * the model. register appends a factory and empties the whole cache, so later lookups rebuild
 * lists that include the new factory. The methods that touch the cache synchronize on this
 * registry. The filtering step in getModelLoaders runs outside the lock, on the read-only list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    public final LoaderCache cache;
    public final LoaderRegistry loaderRegistry;

    public static class LoaderCache {
        /**
         * This map has no locking of its own. The registry uses it only from its synchronized
         * methods.
         */
        public final Map<Class<?>, CachedLoaders<?>> loadersByClass;

        public static class CachedLoaders<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> list) {
                this.loaders = list;
            }
        }

        public LoaderCache() {
            AppMethodBeat.i(27640);
            this.loadersByClass = new HashMap();
            AppMethodBeat.o(27640);
        }

        public void clear() {
            AppMethodBeat.i(27641);
            this.loadersByClass.clear();
            AppMethodBeat.o(27641);
        }

        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> cls) {
            AppMethodBeat.i(27647);
            CachedLoaders<?> cachedLoaders = this.loadersByClass.get(cls);
            List<ModelLoader<Model, ?>> list = (List<ModelLoader<Model, ?>>) (cachedLoaders == null ? null : cachedLoaders.loaders);
            AppMethodBeat.o(27647);
            return list;
        }

        public <Model> void put(Class<Model> cls, List<ModelLoader<Model, ?>> list) {
            AppMethodBeat.i(27643);
            // Map.put returns the previous value, so a non-null result means this class was
            // already cached and an IllegalStateException is thrown. By that point the new list
            // has already replaced the old one.
            if (this.loadersByClass.put(cls, new CachedLoaders(list)) == null) {
                AppMethodBeat.o(27643);
            } else {
                IllegalStateException illegalStateException = new IllegalStateException("Already cached loaders for model: " + cls);
                AppMethodBeat.o(27643);
                throw illegalStateException;
            }
        }
    }

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        // Delegates to the other constructor with a LoaderRegistry built from the given pool.
        this(new LoaderRegistry(pool));
        AppMethodBeat.i(27653);
        AppMethodBeat.o(27653);
    }

    @NonNull
    public static <A> Class<A> getClass(@NonNull A model) {
        AppMethodBeat.i(27676);
        Class<?> cls = model.getClass();
        AppMethodBeat.o(27676);
        return (Class<A>) cls;
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getModelLoadersForClass(@NonNull Class<A> cls) {
        List<ModelLoader<A, ?>> list;
        AppMethodBeat.i(27674);
        list = (List<ModelLoader<A, ?>>) this.cache.get(cls);
        if (list == null) {
            // On a miss, the list is built from the registered factories, wrapped read-only, then
            // cached. Holding the lock across the get and the put keeps another thread from
            // caching this class in between.
            list = Collections.unmodifiableList(this.loaderRegistry.build(cls));
            this.cache.put(cls, list);
        }
        AppMethodBeat.o(27674);
        return list;
    }

    public synchronized <Model, Data> void register(@NonNull Class<Model> cls, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        AppMethodBeat.i(27657);
        this.loaderRegistry.append(cls, dataClass, modelLoaderFactory);
        // The whole cache is dropped so that no stale list lacking the new factory can be served
        // afterwards.
        this.cache.clear();
        AppMethodBeat.o(27657);
    }

    @NonNull
    public synchronized List<Class<?>> getLoaderFactories(@NonNull Class<?> cls) {
        List<Class<?>> dataClasses;
        AppMethodBeat.i(27671);
        dataClasses = this.loaderRegistry.getDataClasses(cls);
        AppMethodBeat.o(27671);
        return dataClasses;
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        boolean nextFirstMatch;
        AppMethodBeat.i(27669);
        List<ModelLoader<A, ?>> modelLoadersForClass = getModelLoadersForClass(getClass(model));
        // No loaders are registered for this class at all, so the exception carries only the
        // model.
        if (modelLoadersForClass.isEmpty()) {
            Registry.NoModelLoaderAvailableException noModelLoaderAvailableException = new Registry.NoModelLoaderAvailableException((Object) model);
            AppMethodBeat.o(27669);
            throw noModelLoaderAvailableException;
        }
        int size = modelLoadersForClass.size();
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        // The result list is only allocated once a loader handles the model
        boolean firstMatch = true;
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoadersForClass.get(i);
            if (loader.handles(model)) {
                if (firstMatch) {
                    // The capacity size - i covers every remaining loader. For example, with 4
                    // loaders and the first match at index 1, room for 3 is reserved.
                    filteredLoaders = new ArrayList<>(size - i);
                    nextFirstMatch = false;
                } else {
                    nextFirstMatch = firstMatch;
                }
                filteredLoaders.add(loader);
                firstMatch = nextFirstMatch;
            }
        }
        // Loaders exist, but none of them handles this model, so the exception also carries the
        // candidate list.
        if (filteredLoaders.isEmpty()) {
            Registry.NoModelLoaderAvailableException noModelLoaderAvailableException2 = new Registry.NoModelLoaderAvailableException(model, modelLoadersForClass);
            AppMethodBeat.o(27669);
            throw noModelLoaderAvailableException2;
        }
        AppMethodBeat.o(27669);
        return filteredLoaders;
    }

    public ModelLoaderRegistry(@NonNull LoaderRegistry loaderRegistry) {
        AppMethodBeat.i(27656);
        this.cache = new LoaderCache();
        this.loaderRegistry = loaderRegistry;
        AppMethodBeat.o(27656);
    }
}
