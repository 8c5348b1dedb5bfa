package unnamed;

/**
 * 播放器暂停、继续播放时的回调
 */
public interface PlayerCallback {
    void onPausePlay();

    void onResumePlay();
}
