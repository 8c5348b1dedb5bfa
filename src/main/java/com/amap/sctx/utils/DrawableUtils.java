package com.amap.sctx.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 注释: 按名称取应用内的 drawable 资源
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * 找不到同名资源时返回 null
     */
    public static Drawable loadDrawable(Context context, String name) {
        if (context == null || name == null || name.length() == 0) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
