/*
 * Collects optional Glide components, then in build fills every component that is still null with
 * a default and assembles a Glide instance. Defaults are resolved in a fixed order. The executors
 * come first. Next comes a MemorySizeCalculator, whose sizes drive the bitmap pool, the array pool
 * and the memory cache. Last come the disk cache factory and an Engine wired to those caches and
 * executors. build writes the defaults back into the builder's fields, so a second build reuses
 * the same engine, pools and caches.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GlideBuilder {
    public Engine engine;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public BitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public MemoryCache memoryCache;
    @Nullable
    public RequestManagerRetriever.RequestManagerFactory requestListener;
    public MemorySizeCalculator memorySizeCalculator;
    public TaskExecutor sourceExecutor;
    public TaskExecutor diskExecutor;
    public DiskCache.Factory diskCacheFactory;
    public TaskExecutor animationExecutor;
    public boolean allowHardwareConfig;
    @Nullable
    public List<RequestListener<Object>> requestListeners;
    public final Map<Class<?>, TransitionOptions<?, ?>> decoders;
    public final GlideExperiments.Builder engineBuilder;
    public int logLevel;
    public Glide.RequestOptionsFactory logFactory;

    public GlideBuilder() {
        AppMethodBeat.i(20763);
        this.decoders = new ArrayMap<>();
        this.engineBuilder = new GlideExperiments.Builder();
        // Default log level handed to Glide, unless it is changed before build.
        this.logLevel = 4;
        // The default factory returns a fresh, unconfigured RequestOptions on each call.
        this.logFactory = new Glide.RequestOptionsFactory() {
            @Override
            @NonNull
            public RequestOptions build() {
                AppMethodBeat.i(20709);
                RequestOptions obj = new RequestOptions();
                AppMethodBeat.o(20709);
                return obj;
            }
        };
        AppMethodBeat.o(20763);
    }

    @NonNull
    public Glide build(@NonNull Context context) {
        AppMethodBeat.i(21370);
        if (this.sourceExecutor == null) {
            this.sourceExecutor = TaskExecutor.newSourceExecutor();
        }
        if (this.diskExecutor == null) {
            this.diskExecutor = TaskExecutor.newDiskCacheExecutor();
        }
        if (this.animationExecutor == null) {
            this.animationExecutor = TaskExecutor.newAnimationExecutor();
        }
        // This must be resolved before the pool and cache branches below, because they read their
        // sizes from it.
        if (this.memorySizeCalculator == null) {
            this.memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        }
        if (this.connectivityMonitorFactory == null) {
            this.connectivityMonitorFactory = new DefaultConnectivityMonitorFactory();
        }
        if (this.bitmapPool == null) {
            int bitmapPoolSize = this.memorySizeCalculator.getBitmapPoolSize();
            // A size of zero or less means no pooling, so BitmapPoolAdapter is used instead of an
            // LRU pool.
            if (bitmapPoolSize > 0) {
                this.bitmapPool = new LruBitmapPool(bitmapPoolSize);
            } else {
                this.bitmapPool = new BitmapPoolAdapter();
            }
        }
        if (this.arrayPool == null) {
            this.arrayPool = new LruArrayPool(this.memorySizeCalculator.getArrayPoolSize());
        }
        if (this.memoryCache == null) {
            this.memoryCache = new LruResourceCache(this.memorySizeCalculator.getMemoryCacheSize());
        }
        if (this.diskCacheFactory == null) {
            this.diskCacheFactory = new InternalCacheDiskCacheFactory(context);
        }
        if (this.engine == null) {
            // The Engine shares the memory cache, disk factory and executors resolved above, plus
            // a new unlimited source executor. allowHardwareConfig is read only here, so it must
            // be set before build.
            this.engine = new Engine(this.memoryCache, this.diskCacheFactory, this.diskExecutor, this.sourceExecutor, TaskExecutor.newUnlimitedSourceExecutor(), this.animationExecutor, this.allowHardwareConfig);
        }
        // A null list becomes an empty list. A supplied list is wrapped as a read-only view, and
        // the caller's original list still backs that view.
        if (this.requestListeners == null) {
            this.requestListeners = Collections.emptyList();
        } else {
            this.requestListeners = Collections.unmodifiableList(this.requestListeners);
        }
        GlideExperiments engine = this.engineBuilder.build();
        // The same GlideExperiments instance goes to both the retriever and Glide.
        RequestManagerRetriever requestManagerFactory = new RequestManagerRetriever(this.requestListener, engine);
        Glide glide = new Glide(context, this.engine, this.memoryCache, this.bitmapPool, this.arrayPool, requestManagerFactory, this.connectivityMonitorFactory, this.logLevel, this.logFactory, this.decoders, this.requestListeners, engine);
        AppMethodBeat.o(21370);
        return glide;
    }

    /**
     * The value may be null; it is passed to RequestManagerRetriever on the next build.
     */
    public void setRequestListener(@Nullable RequestManagerRetriever.RequestManagerFactory factory) {
        this.requestListener = factory;
    }

    public static final class RuntimeHolder {
    }

    public static final class ConnectionHolder {
    }

    public static final class ExecutorHolder {
    }
}
