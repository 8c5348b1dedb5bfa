package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Opens asset assetPath through assetManager by calling the subclass's loadResource. The result is kept in data so cleanup
 * can pass it to close(data).
 */
public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
    public T data;
    public final AssetManager assetManager;
    public final String assetPath;

    public AssetPathFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataCallback<? super T> callback) {
        try {
            data = loadResource(assetManager, assetPath);
            callback.onDataReady(data);
        } catch (IOException e) {
            Log.isLoggable("AssetPathFetcher", Log.DEBUG);
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Does nothing if no load succeeded. An IOException from close(data) is ignored.
        T data = this.data;
        if (data == null) {
            return;
        }
        try {
            close(data);
        } catch (IOException e) {
        }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Asset data is reported as local to the device.
        return DataSource.LOCAL;
    }


    public abstract T loadResource(AssetManager assetManager, String asset) throws IOException;

    public abstract void close(T data) throws IOException;
}
