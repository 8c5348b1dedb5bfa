package com.alibaba.security.plugin.asr.download;

import android.content.Context;

import com.alibaba.security.ccrc.service.build.TrackLogManager;
import com.alibaba.security.client.smart.core.track.model.TrackLog;
import com.alibaba.security.plugin.asr.OnModelDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 模型下载的基类：下载文件并记录下载日志
 */
public abstract class BaseModelDownloadManager {

    public final Context mContext;

    public final OnModelDownloadListener mOnModelDownloadListener;

    /** 当前服务的 pid，随下载日志上报 */
    public String mDataID;

    public BaseModelDownloadManager(Context context, OnModelDownloadListener onModelDownloadListener) {
        this.mContext = context;
        this.mOnModelDownloadListener = onModelDownloadListener;
    }

    public void setDataID(String dataID) {
        this.mDataID = dataID;
    }

    /**
     * 下载到 downloadPath
     *
     * @return 下载成功时为文件路径，否则为 null
     */
    public String doDownloadSdkModel(String url, String downloadPath) {
        HttpURLConnection connection = null;
        File file = new File(downloadPath);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                reportLog(-1, "download http code " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            reportLog(-1, "download fail: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * @param status 1 成功，-1 失败
     */
    public void reportLog(int status, String msg) {
        TrackLogManager.enqueueLog(TrackLog.newBuilder()
                .setpId(mDataID)
                .setPhase("init")
                .setOperation("asr_model_download")
                .setStatus(status)
                .addParam("msg", msg)
                .build());
    }
}
