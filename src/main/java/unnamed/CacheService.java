package unnamed;

import java.io.File;

/**
 * What the performance uploads ask of the app: its version, the device fields, the current AJX
 * page and the upload of a zipped log file.
 */
public interface CacheService {

    interface ReportCallback {
        void onResult(String pageUrl);
    }

    String getAppVersion();

    String getDeviceInfo();

    void requestCurrentPageUrl(ReportCallback callback);

    void uploadFile(File zipFile, PerformanceUploader.UploadCallback callback);
}
