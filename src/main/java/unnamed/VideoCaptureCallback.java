package unnamed;

/**
 * 录像界面的事件：短按（未开始录制）、到达最长时长（秒）、出错
 */
public interface VideoCaptureCallback {
    void onShortPress();

    void onMaxDuration(int duration);

    void onError(int err);
}
