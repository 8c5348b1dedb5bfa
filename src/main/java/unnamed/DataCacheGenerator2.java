/*
 * Searches the disk cache for a file stored under each pair of cache key and resource class, and
 * starts the first model loader that can turn a hit into data with a load path. startNext walks
 * the pairs with the key outer and the class inner, and keeps its position in fields so a later
 * call resumes after the last loader tried. Results return through onDataReady or onLoadFailed,
 * which pass them to the callback marked as disk-cache data together with the key that produced
 * the hit.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Looks for cached files on disk for each cache key and resource class and starts
 * loading the first one that a model loader can handle.
 */
public class DataCacheGenerator2 implements DataFetcherGenerator, DataFetcher.DataCallback<Object>{
    public final DataHelper<?> helper;
    public final DataFetcherGenerator.FetcherReadyCallback callback;

    public int sourceIdIndex;
    /**
     * Starts at -1 so that the first increment in startNext selects resource class 0.
     */
    public int resourceClassIndex = -1;
    public CacheKey sourceKey;
    public List<ModelLoader2<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile ModelLoader2.LoadData<?> loadData;
    public File cacheFile;
    public LoadKey originalKey;

    public DataCacheGenerator2(DataHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        List<CacheKey> sourceIds = helper.getCacheKeys();
        if (sourceIds.isEmpty()) {
            return false;
        }
        List<Class<?>> resourceClasses = helper.getResourceClasses();
        if (resourceClasses.isEmpty()) {
            // With no resource classes, a File target simply finds nothing, while any other target
            // has no way to be decoded and is an error.
            if (File.class.equals(helper.getTranscodeClass())) {
                return false;
            }
            throw new IllegalStateException("Failed to find any load path from "
                    + helper.getModelClass() + " to " + helper.getTranscodeClass());
        }
        // Advances until a cache hit leaves untried loaders; with 2 keys and 3 classes the pairs
        // run (0,0), (0,1), (0,2), (1,0) and so on, and false is returned once the key index
        // reaches 2.
        while (modelLoaders == null || !hasNextModelLoader()) {
            resourceClassIndex++;
            if (resourceClassIndex >= resourceClasses.size()) {
                sourceIdIndex++;
                if (sourceIdIndex >= sourceIds.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }

            CacheKey sourceId = sourceIds.get(sourceIdIndex);
            Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
            ResourceClass ResourceClass = helper.getResourceClass(resourceClass);

            originalKey = new LoadKey(helper.getArrayPool(),
                    sourceId,
                    helper.getSignature(),
                    helper.getWidth(),
                    helper.getHeight(),
                    ResourceClass,
                    resourceClass,
                    helper.getOptions());

            cacheFile = helper.getDiskCache().get(originalKey);
            // A miss keeps the exhausted loader list from an earlier hit, or null, so the loop
            // moves on to the next pair.
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            ModelLoader2<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData = modelLoader.buildLoadData(cacheFile,
                    helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A loader is skipped when it builds no load data or its data class cannot be decoded;
            // the index has already moved past it, so a later call does not retry it.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                loadData.fetcher.loadData(helper.getPriority(), this);
                started = true;
            }
        }
        return started;
    }

    public final boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Reading the volatile field once means the null check and the cancel call act on the same
        // load data, even if startNext sets the field to null in between.
        ModelLoader2.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        callback.onDataFetcherReady(sourceKey, data,
                loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, originalKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(originalKey, e,
                loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
