/*
 * Holds camera settings and capture state as public static fields shared by the whole process.
 * Code reads and writes them directly with no accessors, so a write from one place is what every
 * later read elsewhere sees.
 */
package unnamed;

/**
 * 相机配置类，用于存储所有配置参数
 */
public class CameraConfig {
    // 图片保存路径
    public static String imageDirectory = "/CameraDemo/Image/";
    
    // 最大照片尺寸
    public static int maxWidth = 1920;
    /**
     * Together with maxWidth this gives a 1920 by 1280 bound, which any code may reassign for all
     * later readers.
     */
    public static int maxHeight = 1280;
    
    // 照片质量
    public static int jpegQuality = 100;
    
    // 是否保存到相册
    public static boolean saveToGallery = true;
    
    // 是否开启闪光灯
    public static boolean flashEnabled = false;
    
    // 是否开启网格线
    public static boolean gridEnabled = false;
    
    // 是否启用声音
    public static boolean soundEnabled = false;
    
    // 是否自动对焦
    public static boolean autoFocus = true;
    
    // 拍照回调
    public static CameraHelper.CaptureListener pictureCallback;
    
    // 相机方向
    public static int orientation = 0;
    
    // 是否正在录制
    public static boolean recording = false;
    
    // 是否暂停
    public static boolean paused = false;
    
    // 缩放比例
    public static float zoomScale = 0f;
    
    // 上次拍摄的照片路径
    public static String lastPhotoPath = "";
    
    // 预览尺寸
    public static int previewWidth = 0;
    /**
     * Stays 0, like previewWidth, until some code assigns a size.
     */
    public static int previewHeight = 0;
    
    // 录制帧计数
    public static int frameCount = 0;
}
