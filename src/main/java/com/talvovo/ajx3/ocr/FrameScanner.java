package com.talvovo.ajx3.ocr;

import android.util.Log;

/**
 * 预览帧扫描：在 NV21 亮度数据上判断画面是否清晰、文档是否占满取景区、光线是否足够。
 * 结果码：{@link #RESULT_NONE} 无法识别，{@link #RESULT_VALID} 有效帧，{@link #RESULT_FAR} 距离远。
 * 开启（setEnabled(true)）时，连续有效帧数达到 maxValidCount 即请求自动拍照。
 * 阈值为静态参数，修改后调用 reloadParams 生效。
 */
public class FrameScanner {
    private static final String TAG = "FrameScanner";

    public static final int RESULT_NONE = 0;
    public static final int RESULT_VALID = 1;
    public static final int RESULT_FAR = 2;

    /** 网格划分：GRID x GRID 块 */
    private static final int GRID = 8;
    /** 采样步长（像素） */
    private static final int STEP = 2;

    public static boolean debug = false;
    public static boolean aspectRatioOptimized = true;

    public static float ocrFirstValue = 6.0f;
    public static float ocrSecondValue = 0.35f;
    public static float ocrThirdValue = 40.0f;

    public static float idCardFirstValue = 8.0f;
    public static float idCardSecondValue = 0.45f;
    public static float idCardThirdValue = 50.0f;

    public static int ocrMaxValidCount = 3;
    public static int idCardMaxValidCount = 3;

    /** 证件模式，使用 idCard 阈值 */
    public static boolean idCardMode = false;

    private static float sharpnessThreshold;
    private static float fillThreshold;
    private static float brightnessThreshold;
    private static int maxValidCount;

    static {
        reloadParams();
    }

    private boolean enabled = true;
    private int validCount;

    /**
     * 按当前模式取出生效的阈值
     */
    public static synchronized void reloadParams() {
        sharpnessThreshold = idCardMode ? idCardFirstValue : ocrFirstValue;
        fillThreshold = idCardMode ? idCardSecondValue : ocrSecondValue;
        brightnessThreshold = idCardMode ? idCardThirdValue : ocrThirdValue;
        maxValidCount = idCardMode ? idCardMaxValidCount : ocrMaxValidCount;
        if (debug) {
            Log.d(TAG, "reloadParams sharpness:" + sharpnessThreshold + " fill:" + fillThreshold
                    + " brightness:" + brightnessThreshold + " maxValidCount:" + maxValidCount);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        validCount = 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 开启时，本帧有效且连续有效帧数达到 maxValidCount 返回 true（计数清零）
     */
    public boolean shouldCapture(int result) {
        if (!enabled) {
            return false;
        }
        validCount = result == RESULT_VALID ? validCount + 1 : 0;
        if (validCount >= Math.max(1, maxValidCount)) {
            validCount = 0;
            return true;
        }
        return false;
    }

    /**
     * 扫描一帧
     *
     * @param data        NV21 数据，前 width*height 字节为亮度
     * @param width       帧宽
     * @param height      帧高
     * @param screenRatio 屏幕短边/长边，aspectRatioOptimized 时只分析与之同比例的中间区域
     */
    public int scan(byte[] data, int width, int height, float screenRatio) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return RESULT_NONE;
        }
        int left = 0;
        int top = 0;
        int areaWidth = width;
        int areaHeight = height;
        if (aspectRatioOptimized && screenRatio > 0) {
            // 预览帧为横向，长边对应屏幕高
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            int visibleLong = Math.min(longSide, (int) (shortSide / screenRatio));
            if (width >= height) {
                areaWidth = visibleLong;
                left = (width - visibleLong) / 2;
            } else {
                areaHeight = visibleLong;
                top = (height - visibleLong) / 2;
            }
        }
        int cellWidth = areaWidth / GRID;
        int cellHeight = areaHeight / GRID;
        if (cellWidth < STEP * 2 || cellHeight < STEP * 2) {
            return RESULT_NONE;
        }
        long brightnessSum = 0;
        long gradientSum = 0;
        long samples = 0;
        int detailedCells = 0;
        for (int gy = 0; gy < GRID; gy++) {
            for (int gx = 0; gx < GRID; gx++) {
                long cellGradient = 0;
                long cellSamples = 0;
                int x0 = left + gx * cellWidth;
                int y0 = top + gy * cellHeight;
                for (int y = y0; y < y0 + cellHeight - STEP; y += STEP) {
                    int row = y * width;
                    for (int x = x0; x < x0 + cellWidth - STEP; x += STEP) {
                        int p = data[row + x] & 0xFF;
                        int right = data[row + x + STEP] & 0xFF;
                        int below = data[row + STEP * width + x] & 0xFF;
                        cellGradient += Math.abs(p - right) + Math.abs(p - below);
                        brightnessSum += p;
                        cellSamples++;
                    }
                }
                gradientSum += cellGradient;
                samples += cellSamples;
                if (cellSamples > 0 && (float) cellGradient / cellSamples >= sharpnessThreshold) {
                    detailedCells++;
                }
            }
        }
        float brightness = (float) brightnessSum / samples;
        float sharpness = (float) gradientSum / samples;
        float fill = (float) detailedCells / (GRID * GRID);
        int result;
        if (brightness < brightnessThreshold || sharpness < sharpnessThreshold / 2) {
            result = RESULT_NONE;
        } else if (fill < fillThreshold) {
            result = RESULT_FAR;
        } else {
            result = RESULT_VALID;
        }
        if (debug) {
            Log.d(TAG, "scan brightness:" + brightness + " sharpness:" + sharpness + " fill:" + fill + " result:" + result);
        }
        return result;
    }
}
