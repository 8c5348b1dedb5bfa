/*
 * Uploads one prepared crash file to the configured URL as a multipart POST and turns the server
 * reply into IUploadCallback success or failure. A reply counts as success only when the status
 * code is below 300 and the uploadstatus header equals "successful". On success, the original
 * files and the uploaded file are deleted and the success flag is set before onSuccess. The whole
 * upload runs synchronously on the calling thread through HttpEngine.
 */
package com.autonavi.crash.dumpcrash.upload.uploadfile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.upload.IUploadCallback;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;
import com.autonavi.crash.dumpcrash.upload.http.HttpCallback;
import com.autonavi.crash.dumpcrash.upload.http.HttpEngine;
import com.autonavi.crash.utils.LogUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.security.InvalidParameterException;

public class AmapUploadFile extends BaseUploadFile {
    public AmapUploadFile(@NonNull File file, File[] originFileLists, @NonNull UploadConfig config) {
        super(file, originFileLists, config);
    }

    @Override
    public void uploadFile(final IUploadCallback callback) {
        // Fails fast, before any network work, when the file is null or missing or the config is
        // null.
        if (!ensureParamRight()) {
            if (callback != null) {
                callback.onFail(new InvalidParameterException("UploadFile、UploadConfig Param error"));
            }
            return;
        }
        final String uploadFilePath = mUploadFile.getAbsolutePath();
        String uploadUrl = mConfig.getUrl();
        if (TextUtils.isEmpty(uploadUrl)) {
            if (callback != null) {
                callback.onFail(new InvalidParameterException("uploadUrl Param error"));
            }
            return;
        }
        LogUtil.d("AmapDumpCrash", "AmapUploadFile uploading");
        HttpEngine httpEngine = new HttpEngine();
        httpEngine.postFileInParam(uploadUrl, mUploadFile, new HttpCallback() {

            @Override
            public void onError(Throwable t) {
                // Reached for transport errors and for anything thrown inside onFinish below, such
                // as getResponseCode failing or an exception raised from callback.onSuccess.
                t.printStackTrace();
                if (callback != null) {
                    callback.onFail(t);
                }
                if (LogUtil.LOG_ENABLE) {
                    LogUtil.e("AmapDumpCrash", "AmapUploadFile uploadFile fail:" + t.getMessage() + ",file:" + uploadFilePath);
                }
            }

            @Override
            public void onFinish(HttpURLConnection conn) throws Throwable {
                int result = conn.getResponseCode();
                String resultStatus = conn.getHeaderField("uploadstatus");
                if (LogUtil.LOG_ENABLE) {
                    LogUtil.d("AmapDumpCrash", "AmapUploadFile uploadFile resp = result:" + result + ",status:" + resultStatus + ",file:" + uploadFilePath);
                }
                // Both conditions are required: a 200 reply without the header, or with any other
                // value, takes the failure path. Calling equals on the literal also copes with a
                // null header.
                if (result < 300 && "successful".equals(resultStatus)) {
                    // Cleanup happens before onSuccess, so the callback already sees the files
                    // removed and isUploadSucess returning true.
                    deleteFileList(mOriginFileLists);
                    mUploadSucess = true;
                    mUploadFile.delete();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.d("AmapDumpCrash", "AmapUploadFile uploadFile onSuccess,file:" + uploadFilePath);
                    }
                    return;
                }

                String errorMessage = conn.getHeaderField("errormessage");
                if (callback != null) {
                    // An absent header appends as "null". For example, a 200 reply with neither
                    // header gives "uploadFailed. result:200 errorMessage:null resultStatus:null".
                    // The message and its log are built only when a callback exists.
                    StringBuilder sb = new StringBuilder();
                    sb.append("uploadFailed. result:");
                    sb.append(result);
                    sb.append(" errorMessage:");
                    sb.append(errorMessage);
                    sb.append(" resultStatus:");
                    sb.append(resultStatus);
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.e("AmapDumpCrash", "AmapUploadFile uploadFile fail:" + sb.toString() + ",file:" + uploadFilePath);
                    }
                    callback.onFail(new Exception(sb.toString()));
                }
            }
        });
    }
}
