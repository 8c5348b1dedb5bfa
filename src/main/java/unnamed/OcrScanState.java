package unnamed;

/**
 * OCR 扫描页的设置，由页面属性写入，扫描视图读取
 */
public class OcrScanState {
    public String id;
    /** 不裁剪，识别整张图片 */
    public boolean fullImage;
    /** 是否识别预览帧 */
    public boolean scanEnabled;
    public boolean hiddenMask;
    /** 裁剪框，像素 */
    public int clipLeft;
    public int clipTop;
    public int clipWidth;
    public int clipHeight;
    /** 连续多少次合格后拍照 */
    public int captureThreshold;
    public int type;
    public boolean landscape;
}
