/*
 * Downloads a remote image into a temp directory through the engine's media service. The calling
 * thread blocks until the engine reports success or failure, or until 30 seconds pass. A lazily
 * created singleton prepares the directory and fetches the engine holder once. Each download
 * builds a fresh DownloadCallback, whose latch is released by OnSuccess or OnFailure, and then
 * reads back the path or error it recorded.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMDownloadFileListener;
import com.alibaba.android.ark.AIMDownloadFileParam;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMediaService;
import com.talvovo.dingTalk.im.IMException;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ImageDownloader {
    public String tmpDir;
    /**
     * volatile is needed for the double-checked locking below so that other threads never see a
     * partly constructed instance.
     */
    public volatile static ImageDownloader instance;
    public AIMEngineHolder engineHolder;

    public static ImageDownloader getInstance() {
        if (instance == null) {
            synchronized (ImageDownloader.class) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }
        return instance;
    }

    public ImageDownloader() {
        tmpDir = FileUtils2.getBaseDir()
                + File.separator + "media" + File.separator + "tmp";
        File f = new File(tmpDir);
        // A missing path is created, a plain file at the path is deleted and replaced by a
        // directory, and an existing directory is passed to FileUtils2.cleanDir.
        if (!f.exists()) {
            f.mkdirs();
        } else if (f.isFile()){
            f.delete();
            f.mkdirs();
        } else if (f.isDirectory()) {
            FileUtils2.cleanDir(f);
        }
        // The holder is fetched once, and download reads its mediaService on every call, treating
        // null as not logged in.
        engineHolder = IMService.getInstance().getAimServices();
    }

    public String download(String imageUrl, String fileId) throws IMException {
        return download(imageUrl, fileId, null);
    }

    public String download(String imageUrl, String fileId,
                           ProgressListener2 listener2) throws IMException {
        // Error codes used here: -2 bad arguments, -4 no media service, -7 timeout, -8
        // interrupted, -1 unknown.
        if (TextUtils.isEmpty(imageUrl)
                || TextUtils.isEmpty(fileId)) {
            IMException e = new IMException(-2, "url and media id can not be null.");
            Logger3.logDebug("IMMediaLoader", e.toString());
            throw e;
        }
        AIMMediaService mediaService = engineHolder.mediaService;
        if (mediaService == null) {
            IMException imException = new IMException(-4, String.format("%s, you are not login.",
                    "download file fail"));
            Logger3.logDebug("IMMediaLoader", imException.toString());
            throw imException;
        }
        // fileId is used directly as the file name, so two downloads with the same fileId target
        // the same path.
        String filePath = tmpDir + File.separator + fileId;
        AIMDownloadFileParam param = new AIMDownloadFileParam();
        param.downloadUrl = imageUrl;
        param.path = filePath;
        DownloadCallback callback = new DownloadCallback(imageUrl, listener2);
        mediaService.DownloadFile(param, callback);
        String resultPath = null;
        try {
            // A timeout or interrupt is thrown and logged here, then rethrown below through
            // getError, which returns that same error. A success with an empty path has no
            // recorded error, so it surfaces as -1.
            callback.awaitResult();
            if (callback.isSuccess()) {
                resultPath = callback.getResultPath();
            }
            if (!TextUtils.isEmpty(resultPath)) {
                return resultPath;
            }
        } catch (IMException e) {
            Logger3.logDebug("IMMediaLoader", e.toString());
        }
        throw callback.getError();
    }

    public static final class DownloadCallback extends AIMDownloadFileListener {

        /**
         * Count 1, released once by whichever of OnSuccess or OnFailure arrives first.
         */
        public CountDownLatch latch;
        public volatile boolean success;
        public volatile IMException error;
        public volatile String resultPath;
        public String url;
        public ProgressListener2 listener;

        public DownloadCallback(String url, ProgressListener2 listener2) {
            latch = new CountDownLatch(1);
            this.url = url;
            this.listener = listener2;
        }

        @Override
        public void OnCreate(String s) {
        }

        @Override
        public void OnProgress(long l, long l1) {
            if (listener != null) {
                listener.onProgress(l, l1);
            }
        }

        @Override
        public void OnFailure(AIMError aimError) {
            // The error is stored before countDown so the waiting thread reads it after await
            // returns.
            this.error = new IMException(aimError);
            latch.countDown();
            Logger3.logDebug("IMMediaLoader", this.error.toString());
        }

        @Override
        public void OnStart() {
        }

        @Override
        public void OnSuccess(String s) {
            // Both fields are written before countDown so the waiting thread sees them once
            // released.
            success = true;
            resultPath = s;
            latch.countDown();
        }

        public String getResultPath() {
            return resultPath;
        }

        public boolean isSuccess() {
            return success;
        }

        public IMException getError() {
            // Supplies a generic error when none was recorded, so callers always get a throwable
            // value.
            if (error == null) {
                error = new IMException(-1, "unknown error.");
            }
            return error;
        }

        public void awaitResult() throws IMException {
            try {
                // await returns true when the latch was released in time, so false here means the
                // 30-second limit elapsed.
                boolean timeout = latch.await(30, TimeUnit.SECONDS);
                if (!timeout) {
                    error = new IMException(-7, "download time out, url: " + url);
                    throw error;
                }
            } catch (InterruptedException e) {
                error = new IMException(-8, "download thread interrupted, url: " + url);
                throw error;
            }
        }
    }

}
