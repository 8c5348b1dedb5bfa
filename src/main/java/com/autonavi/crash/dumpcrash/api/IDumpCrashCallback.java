package com.autonavi.crash.dumpcrash.api;

/**
 * Crash发生时的回调
 */
public interface IDumpCrashCallback {

    /**
     * @param mode Crash类型，见 DumpCrashConstant（JAVA_CRASH、NATIVE_CRASH）
     * @param throwable Java Crash的异常，Native Crash时为null
     */
    void onCrash(int mode, Throwable throwable);
}
