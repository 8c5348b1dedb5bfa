package com.talvovo.camera;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机对焦的辅助：记住预览画面的大小，把屏幕上的点换算成相机的对焦区域（-1000..1000 的坐标）
 */
public class CameraControllerSubManager {
    /** 对焦区域的边长（相机坐标） */
    public static final int FOCUS_AREA_SIZE = 200;

    public int previewWidth;
    public int previewHeight;

    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * 以 (x, y) 为中心的对焦区域；预览大小未知时为 null
     */
    public List<Camera.Area> getFocusAreas(float x, float y) {
        if (previewWidth <= 0 || previewHeight <= 0) {
            return null;
        }
        int centerX = (int) (x / previewWidth * 2000 - 1000);
        int centerY = (int) (y / previewHeight * 2000 - 1000);
        int half = FOCUS_AREA_SIZE / 2;
        int left = clamp(centerX - half);
        int top = clamp(centerY - half);
        Rect rect = new Rect(left, top, clamp(left + FOCUS_AREA_SIZE), clamp(top + FOCUS_AREA_SIZE));
        List<Camera.Area> areas = new ArrayList<>();
        areas.add(new Camera.Area(rect, 1000));
        return areas;
    }

    public static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
