package com.autonavi.crash.dumpcrash.api;

/**
 * Crash处理、上传阶段状态变化的回调
 */
public interface IPhaseStateCallback {

    void onStateChange();
}
