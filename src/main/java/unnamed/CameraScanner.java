package unnamed;

import android.os.Handler;

/**
 * 扫描视图：提供接收解码消息的 Handler 和相机
 */
public interface CameraScanner {
    Handler getScanHandler();

    CameraController3 getCameraManager();
}
