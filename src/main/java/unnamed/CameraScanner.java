package unnamed;

import android.os.Handler;

/**
 * 扫描视图：提供接收解码消息的 Handler 和相机
 */
public interface CameraScanner {
    Handler getScanHandler();

    CameraController3 getCameraManager();

    /**
     * 解码线程完成一帧：保存的图片路径和识别到的人脸数
     */
    void onFaceImageDecode(String path, int faceCount);
}
