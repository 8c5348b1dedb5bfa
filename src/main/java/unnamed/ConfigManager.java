/*
 * Keeps one shared config file on external storage and hands its text to a ConfigCallback. It
 * reuses the local copy when that copy's MD5 matches the expected value, and downloads the file
 * otherwise. loadConfig is the entry point: it finds the file through getConfigFile and
 * getCroDirPath, checks the local copy, then starts a FileDownloader request whose callback checks
 * the downloaded file and reports success or failure. The volatile downloading flag, shared
 * between loadConfig and that callback, keeps a second download from starting while one is
 * running. getConfigMd5 lets other code read the hash of whatever file is stored now.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.filedownload.DownloadCallback;
import com.autonavi.common.filedownload.DownloadRequest;
import com.autonavi.common.filedownload.FileDownloader;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.minimap.util.MD5Util;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 配置管理器
 */
public class ConfigManager {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Set true when a download starts and cleared by the download callback on error, on a missing
     * file, on a hash mismatch or on success. It is volatile so the write made inside the callback
     * is seen by the next loadConfig call.
     */
    private volatile boolean downloading;

    /**
     * Receives the result of loadConfig: onSuccess gets the full config text, and onFailure gets a
     * short message naming the reason.
     */
    public interface ConfigCallback {
        void onFailure(String failMsg);
        void onSuccess(String content);
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once
     * and without races, so getInstance needs no lock.
     */
    public static final class ConfigManagerHolder {
        public static final ConfigManager INSTANCE;

        static {
            AppMethodBeat.i(96318);
            INSTANCE = new ConfigManager();
            AppMethodBeat.o(96318);
        }

        public static ConfigManager get() {
            return INSTANCE;
        }
    }

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        AppMethodBeat.i(87851);
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support accepts this method id for the current $ipChange, the
        // call goes to ipc$dispatch and its result is returned. The same guard opens each method
        // below, and every exit path pairs its AppMethodBeat.i with an AppMethodBeat.o.
        if (AndroidInstantRuntime.support(ipChange, "1078499245")) {
            ConfigManager manager = (ConfigManager) ipChange.ipc$dispatch("1078499245", new Object[0]);
            AppMethodBeat.o(87851);
            return manager;
        }
        ConfigManager manager = ConfigManagerHolder.get();
        AppMethodBeat.o(87851);
        return manager;
    }

    /**
     * 本地配置文件 MD5 匹配时直接使用，否则从服务器下载并校验
     * @param url 配置文件下载地址
     */
    public synchronized void loadConfig(String url, String md5, final ConfigCallback callback) {
        AppMethodBeat.i(87858);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1166123805")) {
            ipChange.ipc$dispatch("1166123805", new Object[]{this, url, md5, callback});
            AppMethodBeat.o(87858);
            return;
        }
        // The local file and the download target are the same path, and nothing deletes it after a
        // successful download, so that file becomes the copy the next call reads.
        File configFile = getConfigFile();
        EventLogger.getInstance().logMessage("CroFileUtils#getConfig filePath: "+configFile.getAbsolutePath());
        if(configFile.exists()){
            String content = FileUtils2.readFile(configFile.getAbsolutePath());
            String contentMd5 = MD5Util.getStringMD5(content);
            // TextUtils.equals treats two nulls as equal and one null as unequal, so a null md5
            // matches only when the computed hash is also null. On a match, onSuccess runs right
            // away on the caller's thread while the lock is still held.
            if(TextUtils.equals(contentMd5,md5)){
                EventLogger.getInstance().logMessage("CroFileUtils#getConfig read from local file.");
                callback.onSuccess(content);
                AppMethodBeat.o(87858);
                return;
            }
        }

        // A call that arrives while a download is running returns at once, and its callback is not
        // called. Only the callback passed to the call that started the download hears the result.
        // The method is synchronized, so this check and the set below cannot interleave between
        // two callers.
        if(downloading){
            //正在下载，不重复下载
            AppMethodBeat.o(87858);
            return;
        }
        downloading = true;
        EventLogger.getInstance().logMessage("CroFileUtils#getConfig download url: "+url);
        DownloadRequest downloadRequest = new DownloadRequest(configFile.getAbsolutePath());
        downloadRequest.setUrl(url);
        // The anonymous callback captures configFile, md5 and callback. Each final branch clears
        // downloading before notifying, so a ConfigCallback that calls loadConfig again can start
        // a new download.
        FileDownloader.getInstance().downLoad(downloadRequest, new DownloadCallback() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onError(int errorCode, int statueCode) {
                AppMethodBeat.i(71057);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1208041366")) {
                    ipChange.ipc$dispatch("-1208041366", new Object[]{this, Integer.valueOf(errorCode), Integer.valueOf(statueCode)});
                    AppMethodBeat.o(71057);
                    return;
                }
                EventLogger.getInstance().logMessage(
                        "CroFileUtils#getConfig onError currentThread: "+Thread.currentThread().getName()+
                                ", errorCode=" + errorCode + ", statusCode=" + statueCode);
                // The file is deleted so that no partial download stays behind for loadConfig or
                // getConfigMd5 to hash.
                FileUtils2.deleteFile(configFile.getAbsolutePath());
                downloading = false;
                notifyFailure("config download error! errorCode="+errorCode+", statusCode="+statueCode);
                AlcLogger.log("error" , "cro_service_error", "cro_service_model_downloadError", "getConfig onError errorCode="+errorCode+", statusCode="+statueCode);
                AppMethodBeat.o(71057);
            }

            @Override
            public void onFinish(HttpResponse nonFinish) {
                AppMethodBeat.i(71054);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1253952707")) {
                    ipChange.ipc$dispatch("-1253952707", new Object[]{this, nonFinish});
                    AppMethodBeat.o(71054);
                    return;
                }
                EventLogger.getInstance().logMessage(
                        "CroFileUtils#getConfig onFinish currentThread: "+Thread.currentThread().getName()
                                +", nonFinish:"+ JSON.toJSONString(nonFinish));
                // A finish that leaves no file counts as a failure, and there is nothing to
                // delete.
                if(!configFile.exists()){
                    EventLogger.getInstance().logMessage(
                            "CroFileUtils#getConfig onFinish config download failed!");
                    downloading = false;
                    notifyFailure("config download failed!");
                    AppMethodBeat.o(71054);
                    return;
                }
                //校验下
                String content = FileUtils2.readFile(configFile.getAbsolutePath());
                String contentMd5 = MD5Util.getStringMD5(content);
                // This is the same text-hash comparison as the local path. On a mismatch the file
                // is deleted, so the next call downloads again instead of rereading the bad copy.
                if(!TextUtils.equals(contentMd5,md5)){
                    EventLogger.getInstance().logMessage(
                            "CroFileUtils#getConfig onFinish md5 not matched!");
                    FileUtils2.deleteFile(configFile.getAbsolutePath());
                    downloading = false;
                    notifyFailure("md5 not matched!");
                    AppMethodBeat.o(71054);
                    return;
                }

                downloading = false;
                notifySuccess(content);
                AppMethodBeat.o(71054);
            }
            // Both notify helpers do nothing when the caller passed a null callback.
            public final void notifySuccess(String content) {
                AppMethodBeat.i(71059);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1429151609")) {
                    ipChange.ipc$dispatch("1429151609", new Object[]{this, content});
                } else if(callback != null) {
                    callback.onSuccess(content);
                }
                AppMethodBeat.o(71059);
            }

            public final void notifyFailure(String msg) {
                AppMethodBeat.i(71060);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1805531218")) {
                    ipChange.ipc$dispatch("1805531218", new Object[]{this, msg});
                } else if(callback != null) {
                    callback.onFailure(msg);
                }
                AppMethodBeat.o(71060);
            }

            // Progress and start events are only logged: they neither change downloading nor reach
            // the ConfigCallback.
            @Override
            public void onProgressUpdate(long position, long total) {
                AppMethodBeat.i(71052);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "68766946")) {
                    ipChange.ipc$dispatch("68766946", new Object[]{this, Long.valueOf(position), Long.valueOf(total)});
                    AppMethodBeat.o(71052);
                    return;
                }
                EventLogger.getInstance().logMessage(
                        "CroFileUtils#getConfig onProgressUpdate position="+position+", total="+total);
                AppMethodBeat.o(71052);
            }

            @Override
            public void onStart(long total, Map<String, List<String>> headers, int responseCode) {
                AppMethodBeat.i(71050);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1084095758")) {
                    ipChange.ipc$dispatch("-1084095758", new Object[]{this, Long.valueOf(total), headers, Integer.valueOf(responseCode)});
                    AppMethodBeat.o(71050);
                    return;
                }
                EventLogger.getInstance().logMessage(
                        "CroFileUtils#getConfig onStart total="+total+", responseCode="+responseCode);
                AppMethodBeat.o(71050);
            }
        });
        AppMethodBeat.o(87858);
    }

    /**
     * Builds root/cro/config from the root that SdCardUtils returns; for example, a root of R
     * gives R/cro/config. The File is not created here, so callers check exists().
     */
    @NonNull
    public File getConfigFile() {
        AppMethodBeat.i(87854);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "243293659")) {
            File file = (File) ipChange.ipc$dispatch("243293659", new Object[]{this});
            AppMethodBeat.o(87854);
            return file;
        }
        String croDirPath = getCroDirPath();
        File file = new File(croDirPath, "config");
        AppMethodBeat.o(87854);
        return file;
    }

    /**
     * Joins the SdCardUtils root and the cro folder with the platform separator, and creates no
     * folder.
     */
    public final String getCroDirPath() {
        AppMethodBeat.i(87853);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "491157157")) {
            String path = (String) ipChange.ipc$dispatch("491157157", new Object[]{this});
            AppMethodBeat.o(87853);
            return path;
        }
        String path = SdCardUtils.getExternalFilesRoot() + File.separator + "cro";
        AppMethodBeat.o(87853);
        return path;
    }

    /**
     * Hashes the stored file's bytes with getFileMD5 and returns null when no file exists.
     * loadConfig instead hashes the text read back by FileUtils2 with getStringMD5.
     */
    @Nullable
    public String getConfigMd5() {
        AppMethodBeat.i(87856);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1482966594")) {
            String md5 = (String) ipChange.ipc$dispatch("1482966594", new Object[]{this});
            AppMethodBeat.o(87856);
            return md5;
        }
        File configFile = getConfigFile();
        if(configFile.exists()){
            String fileMd5 = MD5Util.getFileMD5(configFile);
            AppMethodBeat.o(87856);
            return fileMd5;
        }
        AppMethodBeat.o(87856);
        return null;
    }
}
