package com.amap.api.col.gather;

/**
 * 导航日志所属的产品标识
 */
public final class ViewUtil2 {

    private static final String PRODUCT = "navi";

    private ViewUtil2() {
    }

    /** 全链路日志按此标识区分收集器 */
    public static String getContext() {
        return PRODUCT;
    }
}
