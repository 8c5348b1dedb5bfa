package unnamed;

/**
 * OCR 帧扫描参数：证件/文档两套阈值（清晰度、取景填充率、亮度）和自动拍照所需的有效帧数，
 * 由 Ajx3OcrScanView 写入 FrameScanner
 */
public class ScannerParams {
    /** 只分析与屏幕同比例的中间区域 */
    public boolean aspectRatioOptimized = true;

    /** 文档：最小清晰度（相邻像素平均亮度差） */
    public float ocrFirstValue = 6.0f;
    /** 文档：有细节的网格块最少占比 */
    public float ocrSecondValue = 0.35f;
    /** 文档：最小平均亮度 */
    public float ocrThirdValue = 40.0f;

    /** 证件：最小清晰度 */
    public float idCardFirstValue = 8.0f;
    /** 证件：有细节的网格块最少占比 */
    public float idCardSecondValue = 0.45f;
    /** 证件：最小平均亮度 */
    public float idCardThirdValue = 50.0f;

    /** 文档：连续有效帧数达到后自动拍照 */
    public int ocrMaxValidCount = 3;
    /** 证件：连续有效帧数达到后自动拍照 */
    public int idCardMaxValidCount = 3;
}
