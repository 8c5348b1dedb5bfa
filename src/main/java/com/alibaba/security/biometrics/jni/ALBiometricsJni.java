package com.alibaba.security.biometrics.jni;

/**
 * 活体检测算法库的 java 入口；so 未加载时调用被忽略
 */
public class ALBiometricsJni {

    private static boolean loaded;

    static {
        try {
            System.loadLibrary("biometrics");
            loaded = true;
        } catch (Throwable ignored) {
        }
    }

    private static native void nativeBhL(int type, String info);

    /**
     * 向算法库上报检测信息
     */
    public static void bhL(int type, String info) {
        if (loaded) {
            nativeBhL(type, info);
        }
    }
}
