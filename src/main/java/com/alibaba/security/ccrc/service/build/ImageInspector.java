package com.alibaba.security.ccrc.service.build;

import android.graphics.Bitmap;

/**
 * 图片合规性检查：图片须存在、未回收且有宽高
 */
public class ImageInspector {

    public static class InspectResult {

        /** 不合规时为 true */
        public boolean failed;

        public String type;

        /** 字节数 */
        public int size;

        public int width;

        public int height;
    }

    public InspectResult inspect(Bitmap bitmap) {
        InspectResult result = new InspectResult();
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            result.failed = true;
            return result;
        }
        result.type = "bitmap";
        result.size = bitmap.getByteCount();
        result.width = bitmap.getWidth();
        result.height = bitmap.getHeight();
        return result;
    }
}
