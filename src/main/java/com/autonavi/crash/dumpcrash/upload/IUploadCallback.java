package com.autonavi.crash.dumpcrash.upload;

/**
 * 文件上传结果回调
 */
public interface IUploadCallback {

    void onSuccess();

    void onFail(Throwable throwable);
}
