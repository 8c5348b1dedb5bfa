package com.amap.sctx;

import android.content.Context;
import android.util.SparseArray;

import com.amap.sctx.request.BaseRequest;

/**
 * 注释: 司乘同显的全局设置：隐私合规状态、产品ID、保活开关、版本号，以及错误码对应的说明
 */
public final class SCTXConfig {
    public static final String VERSION = "5.2.0";

    private static volatile boolean privacyShown = false;
    private static volatile boolean privacyContains = false;
    private static volatile boolean privacyAgreed = false;
    private static volatile boolean keepAliveEnable = false;
    private static volatile Context appContext;

    private static final SparseArray<String> ERRORS = new SparseArray<>();

    static {
        ERRORS.put(0, "成功");
        ERRORS.put(1000, "网络请求失败，请检查网络");
        ERRORS.put(1001, "算路失败");
        ERRORS.put(1004, "订单信息异常");
        ERRORS.put(1005, "订单已更新，需要重新规划路线");
        ERRORS.put(1011, "终点已变更");
        ERRORS.put(2001, "网络连接失败");
        ERRORS.put(2002, "服务返回数据解析失败");
        ERRORS.put(2100, "清除接力单信息异常");
        ERRORS.put(2101, "当前没有订单，无需清除接力单信息");
        ERRORS.put(3032, "上车点已变更，路线已还原");
        ERRORS.put(5001, "设置车辆信息失败");
    }

    private SCTXConfig() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        privacyAgreed = isAgree;
    }

    /**
     * 隐私政策已展示且已同意
     */
    public static boolean isPrivacyAgreed() {
        return privacyContains && privacyShown && privacyAgreed;
    }

    public static void initSCTXConfig(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setProductId(String productId) {
        BaseRequest.productId = productId;
    }

    public static void setKeepAliveEnable(boolean enable) {
        keepAliveEnable = enable;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * 错误码对应的说明，未知的错误码返回 "未知错误(code)"
     */
    public static String getErrorDetail(int errorCode) {
        String detail = ERRORS.get(errorCode);
        return detail != null ? detail : "未知错误(" + errorCode + ")";
    }
}
