package unnamed;

import java.io.File;

/**
 * Loads from a directory through a callback and exposes four string values.
 */
public interface FileStore {
    void loadInto(File dir, final LoadCallback callBack);

    String getAdiu();

    String getKey();

    String getToken();

    String getVersion();
}
