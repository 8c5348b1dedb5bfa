package unnamed;

import java.io.File;

/**
 * Callbacks for a recording's start, progress, stop and saved file.
 */
public interface RecordCallback {

    void onStart();

    void onProgress(int progress);

    void onStop();

    void onFileSaved(File file);
    void release();
}
