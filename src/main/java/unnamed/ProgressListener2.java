package unnamed;

/**
 * 下载进度：已收到的字节数与总字节数
 */
public interface ProgressListener2 {
    void onProgress(long current, long total);
}
