/*
 * Decides whether to reuse a model stored on the device or to fetch and unzip a new one, then
 * reports the model directory to the listener. downloadModel compares the config's version and the
 * saved path with the version and path kept in SharedPreferences. A new version or a missing
 * directory starts an AsyncTask that deletes the old directory, downloads the zip into the
 * external cache and unzips it there. On success the new version and path are saved so later calls
 * can reuse them. mIsModelDownloading stops a second download from starting while one is running.
 */
package com.alibaba.security.plugin.asr.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.security.plugin.asr.OnModelDownloadListener;
import com.alibaba.security.plugin.asr.utils.FileUtils;

import java.io.File;

/**
 * @ClassName CroAsrModelDownloadManager
 * @Description Asr模型资源下载管理器类
 */
public class CroAsrModelDownloadManager extends BaseModelDownloadManager {
    /**
     * These two preference keys hold the version and extracted path of the last model that
     * downloaded successfully; they are written together in doDownloadModelSuccess.
     */
    private static final String KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_VERSION = "key_wukong_sdk_shared_pref_asr_model_version";
    private static final String KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_PATH = "key_wukong_sdk_shared_pref_asr_model_path";
    /**
     * 模型文件解压路径
     */
    private final String mAsrModelZipDownloadPath;
    /**
     * SharedPreferences对象
     */
    private final SharedPreferences mSharedPreferences;

    /**
     * 模型是否正在下载或解压中
     */
    private boolean mIsModelDownloading;

    /**
     * 初始化CroAsrModelDownloadManager对象
     *
     * @param context              上下文
     * @param onModelDownloadListener 实现OnModelDownloadListener接口的实例
     */
    public CroAsrModelDownloadManager(Context context, OnModelDownloadListener onModelDownloadListener) {
        super(context, onModelDownloadListener);
        mSharedPreferences = context.getSharedPreferences("wukong_sdk", Context.MODE_PRIVATE);
        // The zip and its extracted contents both go under this cache folder, and the model path
        // becomes this folder plus the zip's first entry name.
        mAsrModelZipDownloadPath = context.getExternalCacheDir().getAbsolutePath() + File.separator + "cro_asr" + File.separator;
    }

    /**
     * 异步下载模型文件
     *
     * @param url 模型下载url
     */
    private void doDownloadModel(String url, String version, String modelUnZipPath) {
        // 将模型已经下载中的状态置为true
        mIsModelDownloading = true;
        SdkModelDownloadTask sdkModelDownloadTask = new SdkModelDownloadTask();
        // The arguments are positional: doInBackground reads index 0 as the URL, 1 as the version
        // and 2 as the directory to delete before downloading.
        sdkModelDownloadTask.execute(url, version, modelUnZipPath);
    }


    /**
     * 下载模型文件
     */
    public class SdkModelDownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Set on the background thread and read in onPostExecute, so the version can be saved
         * together with the path it belongs to.
         */
        private String version;

        private SdkModelDownloadTask() {
        }

        @Override
        public String doInBackground(String... modelUrls) {
            version = modelUrls[1];
            // Removes the stored model directory before fetching, so if the download then fails, a
            // later useOldModel finds nothing at the saved path.
            FileUtils.delete(modelUrls[2]);
            String downloadPath = mAsrModelZipDownloadPath + File.separator + "asr.zip";
            String filePath = doDownloadSdkModel(modelUrls[0], downloadPath);
            // An empty result from the download means it failed; null is returned, and
            // onPostExecute logs it as an unzip failure.
            if (TextUtils.isEmpty(filePath)) {
                return null;
            } else {
                // The zip is deleted after extraction whether it succeeds or fails; the result is
                // the extracted root path, or null.
                return unZipModel(filePath);
            }
        }

        @Override
        public void onPostExecute(String unZipPath) {
            super.onPostExecute(unZipPath);
            // 将模型的下载状态设置为下载完成
            mIsModelDownloading = false;
            // Download and unzip failures both arrive here as null, so they share one log message
            // and the listener is not called.
            if (!TextUtils.isEmpty(unZipPath)) {
                doDownloadModelSuccess(version, unZipPath);
            } else {
                reportLog(-1, "file unzip fail");
            }
        }
    }

    /**
     * 处理下载模型成功
     *
     * @param version
     * @param unZipPath
     */
    private void doDownloadModelSuccess(String version, String unZipPath) {
        // The listener is notified before the version and path are saved; commit writes to disk
        // synchronously on the main thread.
        mOnModelDownloadListener.onDownloadSucceed(unZipPath);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_VERSION, version);
        editor.putString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_PATH, unZipPath);
        editor.commit();
        reportLog(1, "download all model success");
    }

    /**
     * 解压资源文件
     *
     * @param modelPath 下载的模型文件路径
     * @return 模型解压后的路径
     */
    private String unZipModel(String modelPath) {
        return FileUtils.unZip(modelPath, mAsrModelZipDownloadPath, true);
    }

    /**
     * 使用已下载的旧模型文件
     * @param oldModelPath 旧模型文件所在的本地路径
     */
    private boolean useOldModel(String oldModelPath) {
        // Reached only when the config has no URL; it clears the downloading flag in both branches
        // and returns whether a model from an earlier run is still on disk.
        if (FileUtils.isFileExist(oldModelPath)) {
            mOnModelDownloadListener.onDownloadSucceed(oldModelPath);
            reportLog(1, "use old model");
            // 将模型的下载状态设置为下载完成
            mIsModelDownloading = false;
            return true;
        } else {
            reportLog(-1, "config data is empty and old model is empty");
            mIsModelDownloading = false;
            return false;
        }
    }


    /**
     * 根据配置数据下载模型
     *
     * @param asrConfigData 模型下载所需要的数据
     * @return (true:模型可用或正在下载，false:没有可用的模型)
     */
    public boolean downloadModel(AsrConfigData asrConfigData) {
        // A call made during a running download returns true at once, and only that running task
        // will call the listener.
        if (mIsModelDownloading) {
            // 模型正在下载或解压中
            return true;
        }
        // 将模型的下载状态设置为正在下载
        mIsModelDownloading = true;
        String oldModelPath = mSharedPreferences.getString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_PATH, "");
        // 从配置中获取的配置数据，为空时表明配置数据有误，应该使用已下载的旧模型
        if (asrConfigData == null || TextUtils.isEmpty(asrConfigData.getMu())) {
            return useOldModel(oldModelPath);
        }
        String version = asrConfigData.getV();
        String oldModelVersion = mSharedPreferences.getString(KEY_LRC_SDK_SHARED_PREF_ASR_MODEL_VERSION, "");
        // For example, saved "1.0" and config "1.1" starts a download, while saved "1.1" and
        // config "1.1" reuses the saved path if that directory still exists.
        if (TextUtils.isEmpty(oldModelVersion) || !oldModelVersion.equals(version)) {
            // 版本号为空，或者为新版本号，需要先下载模型，再使用模型
            doDownloadModel(asrConfigData.getMu(), version, oldModelPath);
            return true;
        } else {
            if (FileUtils.isFileExist(oldModelPath)) {
                // 已下载了该版本的模型文件，而且模型文件存在，直接使用该模型文件
                // 将模型的下载状态设置为下载完成
                mIsModelDownloading = false;
                reportLog(1, "local has model");
                mOnModelDownloadListener.onDownloadSucceed(oldModelPath);
            } else {
                // 已下载了该版本的模型文件，但模型文件不存在，需要先重新下载，再使用模型
                doDownloadModel(asrConfigData.getMu(), version, oldModelPath);
            }
            // Every path through here returns true; false comes only from useOldModel when no
            // earlier model is found.
            return true;
        }
    }
}
