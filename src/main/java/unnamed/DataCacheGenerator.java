package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates {@link DataFetcher DataFetchers} from files found in the disk cache for the helper's
 * cache keys.
 */
public class DataCacheGenerator implements DataFetcherGenerator,
        DataFetcher.DataCallback<Object> {

    public final DataFetcherGenerator.FetcherReadyCallback callback;

    /**
     * cache keys to look up in the disk cache
     */
    public final List<CacheKey> sourceKeys;
    public final DataHelper<?> helper;

    public int sourceIdIndex = -1;

    /**
     * key for the data we retrieved from cache and are currently looking for data to load
     */
    public CacheKey currentKey;
    public List<ModelLoader2<File, ?>> modelLoaders;

    /**
     * index for the {@link ModelLoader2} we are currently trying with {@link #cacheFile}
     */
    public int modelLoaderIndex;

    public volatile ModelLoader2.LoadData<?> loadData;

    /**
     * cache file found for the current key
     */
    public File cacheFile;

    /**
     * Constructs a new generator for the helper's cache keys.
     */
    public DataCacheGenerator(DataHelper<?> helper,
                              DataFetcherGenerator.FetcherReadyCallback callback) {
        this(helper.getCacheKeys(), helper, callback);
    }

    public DataCacheGenerator(List<CacheKey> sourceKeys,
                              DataHelper<?> helper,
                              DataFetcherGenerator.FetcherReadyCallback callback) {
        this.sourceKeys = sourceKeys;
        this.helper = helper;
        this.callback = callback;
    }

    public final boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public boolean startNext() {
        // Advances to the next key whenever the current cache file has no loaders left. Keys with
        // no cache file are skipped and leave the old, exhausted loader list in place.
        while (modelLoaders == null || !hasNextModelLoader()) {
            sourceIdIndex += 1;
            // Once every key has been tried, the index stays past the end, so later calls also
            // return false.
            if (sourceIdIndex >= sourceKeys.size()) {
                return false;
            }

            CacheKey sourceId = sourceKeys.get(sourceIdIndex);
            // The signature is part of the lookup, so the same source under a different signature
            // misses.
            DataCacheKey originalKey = new DataCacheKey(sourceId, helper.getSignature());
            cacheFile = helper.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.currentKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        // Reset so that cancel never reaches a fetcher from an earlier attempt.
        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            // The index advances before building, so the next startNext resumes at the following
            // loader instead of retrying this one.
            ModelLoader2<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A loader may return null, or a fetcher whose data class has no load path. Either way
            // the next loader is tried.
            if (loadData != null
                    && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        // The volatile field is read once, so the null check and cancel act on the same value.
        ModelLoader2.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // currentKey is passed as both the source key and the attempted key.
        callback.onDataFetcherReady(currentKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE,
                currentKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(currentKey, e, loadData.fetcher,
                DataSource.DATA_DISK_CACHE);
    }
}
