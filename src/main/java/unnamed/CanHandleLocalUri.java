/*
 * Loads media-store Uris as local Files. The nested factory builds this loader from a Context. The
 * loader checks each model and pairs a FileDataFetcher with a LocalUriFetcher in a LoadData. The
 * LocalUriFetcher asks the ContentResolver for the row's file path and hands a File to the
 * callback, or reports a FileNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A {@link ModelLoader2} to load {@link android.net.Uri}s
 * for media stored on disk.
 *
 * <p>Loads the absolute path of the given {@link android.net.Uri} using a {@link
 * android.content.ContentResolver} and then passes the resulting {@link File} on as the loaded data.
 */
public final class CanHandleLocalUri implements ModelLoader2 {
  public final Context context;

  /** Factory for loading {@link File}s from {@link Uri}s containing media store uris. */
  public static final class LocalUriFetcherFactory implements ModelLoaderFactory<Uri, File> {
    public final Context context;

    public LocalUriFetcherFactory(Context context) {
      this.context = context;
    }

    @Override
    @NonNull
    public ModelLoader2<Uri, File> build(LoaderRegistry multiFactory) {
      return new CanHandleLocalUri(context);
    }

  }

  public CanHandleLocalUri(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandle(@NonNull Object model) {
    // The model is cast straight to Uri, so a non-Uri model throws ClassCastException rather than
    // returning false.
    return isLocalUri((Uri) model);
  }

  public LoadData<File> createLoadData(
      @NonNull Uri uri, int width, int height, @NonNull OptionMap options) {
    return new LoadData<>(new FileDataFetcher(uri), new LocalUriFetcher(context, uri));
  }

  public boolean isLocalUri(@NonNull Uri uri) {
    return MediaUriUtils.isMediaStoreUri(uri);
  }

  @Override
  public ModelLoader2.LoadData buildLoadData(@NonNull Object o, int width, int height, @NonNull OptionMap options) {
    return createLoadData((Uri)o, width, height, options);
  }
  public static class LocalUriFetcher implements DataFetcher<File> {
    /**
     * Only the file-path column is requested, which keeps the cursor to one column.
     */
    public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};

    public final Context context;
    public final Uri uri;

    public LocalUriFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super File> callback) {
      // The resolver may return null, for example for an unknown Uri. In that case filePath stays
      // null and the load fails below.
      Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
      String filePath = null;
      if (cursor != null) {
        try {
          // Only the first row is read; any other rows are ignored, and an empty cursor leaves
          // filePath null.
          if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            filePath = cursor.getString(columnIndex);
          }
        } finally {
          // The cursor is closed in finally, so it is released even when getColumnIndexOrThrow
          // throws.
          cursor.close();
        }
      }
      // Both a null path and an empty path count as a failure. Any other path is passed on without
      // checking that the file exists.
      if (TextUtils.isEmpty(filePath)) {
        callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
        return;
      }
      File file = new File(filePath);
      callback.onDataReady(file);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    @NonNull
    public Class<File> getDataClass() {
      return File.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
