/*
 * Opens a named asset from an AssetManager as an InputStream and closes it afterwards;
 * loadResource and close only delegate to openStream and closeStream, so overriding those two
 * changes how streams are opened or closed.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetPathFetcher {
  public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public Object loadResource(AssetManager assetManager, String assetPath) throws IOException {
    return openStream(assetManager, assetPath);
  }

  @Override
  public void close(Object data) throws IOException {
    // The cast throws ClassCastException for anything other than an InputStream, so pass only what
    // loadResource returned.
    closeStream((InputStream) data);
  }

  public void closeStream(InputStream data) throws IOException {
    data.close();
  }

  @NonNull
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  public InputStream openStream(AssetManager assetManager, String assetPath) throws IOException {
    return assetManager.open(assetPath);
  }
}
