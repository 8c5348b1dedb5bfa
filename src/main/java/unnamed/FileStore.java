/*
 * Loads from a directory via a callback and exposes four string getters.
 */
package unnamed;

import java.io.File;

public interface FileStore {
    void loadInto(File dir, final ResultListener2 callBack);

    String getAdiu();

    String getKey();

    String getToken();

    String getVersion();
}
