/*
 * Reads the platform's status_bar_height dimension through the given context and returns it in
 * pixels, or 0 when that resource id cannot be resolved.
 */
package com.alibaba.security.biometrics.utils.notch;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NotchUtils {

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        AppMethodBeat.i(33599);
        int statusBarHeight = 0;

        /** 获取status_bar_height资源的ID */
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height then stays 0.
        if (resourceId > 0) {
            /** 根据资源ID获取响应的尺寸值 */
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        AppMethodBeat.o(33599);
        return statusBarHeight;
    }
}
