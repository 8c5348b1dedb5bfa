package com.amap.api.col.gather;

import android.content.Context;
import android.content.res.Resources;

/**
 * 导航资源的来源
 */
public final class PageLoader {

    private PageLoader() {
    }

    /** 应用的资源 */
    public static Resources getResources(Context context) {
        return context.getResources();
    }
}
