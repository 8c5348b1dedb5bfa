package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.talvovo.alc.HJALCLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads the finished ALC log files, one after another, every uploadInterval seconds of the
 * cloud config. A file that is uploaded is deleted; one whose delete fails is put on the wait
 * list that LogWriter.cleanStaleFiles works off.
 */
public class LogUploader {

    public final LogUploader2 uploader = new LogUploader2();
    public Handler handler;
    public volatile boolean uploading = false;

    public final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            if (!HJALCLogUtil.shouldSkipUpload()) {
                ThreadPoolManager2.getInstance().executeUpload(new Runnable() {
                    @Override
                    public void run() {
                        uploadPendingFiles();
                    }
                });
            }
            schedule();
        }
    };

    public void startPeriodicUpload() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("alc-upload");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        schedule();
    }

    public final void schedule() {
        int seconds = LogConfigManager.getConfig().flushIntervalSeconds;
        // A missing interval (0) falls back to the default 60 seconds.
        if (seconds <= 0) {
            seconds = 60;
        }
        handler.removeCallbacks(periodicTask);
        handler.postDelayed(periodicTask, seconds * 1000L);
    }

    /**
     * Uploads the log files in the log directory, oldest first. The temp file being written is
     * skipped.
     */
    public void uploadPendingFiles() {
        if (uploading) {
            return;
        }
        uploading = true;
        List<File> files = new ArrayList<>();
        File[] children = new File(HJALCLogUtil.getLogDir()).listFiles();
        if (children != null) {
            for (File file : children) {
                if (file.isFile() && file.getName().endsWith("txt") && file.length() > 0
                        && !HJALCLogUtil.getWaitDeleteFileList().contains(file.getName())) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        uploadNext(files, 0);
    }

    public final void uploadNext(final List<File> files, final int index) {
        if (index >= files.size()) {
            uploading = false;
            return;
        }
        final File file = files.get(index);
        uploader.uploadLogFile(file, new ResultListener2() {
            @Override
            public void onResult(int code) {
                if (code == 1) {
                    if (!file.delete()) {
                        HJALCLogUtil.addWaitDeleteFile(file.getName());
                    }
                    uploadNext(files, index + 1);
                } else {
                    // Network or quota refusals stop this round; the rest waits for the next one.
                    uploading = false;
                }
            }
        });
    }
}
