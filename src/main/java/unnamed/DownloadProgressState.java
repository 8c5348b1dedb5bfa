package unnamed;

import java.io.File;

/**
 * 后台下载（不显示对话框）时记下的进度与结果
 */
public class DownloadProgressState implements RecordCallback {
    public final String outputPath;
    public final int size;
    public int progress;
    public File savedFile;
    public boolean stopped;

    public DownloadProgressState(String outputPath, int size) {
        this.outputPath = outputPath;
        this.size = size;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void onStart() {
        progress = 0;
        stopped = false;
    }

    @Override
    public void onProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void onStop() {
        stopped = true;
    }

    @Override
    public void onFileSaved(File file) {
        savedFile = file;
    }

    @Override
    public void release() {
    }
}
