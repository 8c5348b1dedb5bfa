/*
 * Callback interface that receives a File once it is ready.
 */
package unnamed;

import java.io.File;

public interface FileReadyListener {
    void onFileReady(File file);
}
