package com.autonavi.crash.dumpcrash.upload.uploadfile;

import com.autonavi.crash.dumpcrash.upload.UploadConfig;

import java.io.File;

/**
 * 创建上传文件的实现
 */
public class UploadFileFactory {

    /**
     * @param file 待上传的压缩包
     * @param originFileLists 压缩前的原始文件，上传成功后删除，可为null
     * @param config 上传配置
     */
    public BaseUploadFile createUploadFile(File file, File[] originFileLists, UploadConfig config) {
        return new AmapUploadFile(file, originFileLists, config);
    }
}
