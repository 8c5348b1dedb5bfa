/*
 * Downloads an APK from a url into an external-files cache folder, moves it to a package folder,
 * and reports each stage to a JS callback as a JSON string built by buildProgressJson. downloadApk
 * and getLocalApkPath derive the same target file through apkFileName, so a finished download can
 * be found again from its url. The install helpers hand a file to SdCardUtils. Each method first
 * asks AndroidInstantRuntime.support about $ipChange; if it reports true, the arguments are
 * forwarded through ipc$dispatch and the method's own body is skipped.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.filedownload.DownloadCallback;
import com.autonavi.common.filedownload.DownloadRequest;
import com.autonavi.common.filedownload.FileDownloader;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.statistics.StatisticsWrapInputStream;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.util.MD5Util;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SilentApkDownloader {
    private static transient IpChange $ipChange;

    public static void downloadApk(Activity activity,
                            String url,
                            final JsFunctionCallback callback) {
        AppMethodBeat.i(76287);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"-511212593")){change.ipc$dispatch("-511212593",new Object[]{activity,url,callback});AppMethodBeat.o(76287);return;}
        // Both folders use the same hashed name, so the cache file and the package file for one
        // url differ only by folder.
        final String apkFileName = apkFileName(url);
        final String cacheDir = "nativeCache/";
        final String packageDir = "nativePackage/";
        final String rootDir = SdCardUtils.getExternalFilesRoot();
        final File downloadPackage = new File(rootDir, packageDir + apkFileName);
        final File downloadCache = new File(rootDir, cacheDir + apkFileName);
        // A download that already finished short-circuits the method: the callback receives
        // downFinish with progress 1 of 1, and no request is made.
        if (downloadPackage.exists()) {//如果已经在目标位置存在APK包，直接完成
            EventLogger.getInstance().logRaw("silentDownload 已经存在apk包", null);
            callback.callback(buildProgressJson("downFinish", 1, 1, downloadPackage.getAbsolutePath(), 0));
            AppMethodBeat.o(76287);
            return;
        }
        // Only the package folder is created here. The request below writes to the cache path.
        FileUtils2.createDirs(downloadPackage.getParent());
        final DownloadRequest request = new DownloadRequest(downloadCache.getAbsolutePath());
        request.setUrl(url);
        // The request checks the network type, allows range requests, and sends device info in a
        // Mac header.
        request.setNeedCheckNetworkType(true);
        request.setSupportRange(true);
        request.addHeader("Mac", DeviceInfo3.getDeviceInfo());
        FileDownloader.getInstance().downLoad(request, new DownloadCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onStart(long fileSize, Map<String, List<String>> headerMap, int errorCode) {
                AppMethodBeat.i(96694);
                IpChange change1 = $ipChange;
                if(AndroidInstantRuntime.support(change1,"1109918123")){change1.ipc$dispatch("1109918123",new Object[]{this,fileSize,headerMap,errorCode});AppMethodBeat.o(96694);return;}
                EventLogger.getInstance().logRaw("silentDownload onStart , total = " + fileSize, null);
                callback.callback(buildProgressJson("downStart", 0, fileSize, "", 0));
                AppMethodBeat.o(96694);
            }

            @Override
            public void onError(int errorType, int errorCode) {
                AppMethodBeat.i(96697);
                IpChange change1 = $ipChange;
                if(AndroidInstantRuntime.support(change1,"-1452521775")){change1.ipc$dispatch("-1452521775",new Object[]{this,errorType,errorCode});AppMethodBeat.o(96697);return;}
                // An errorType of -2 is reported as duplicate and any other value as fail. In both
                // cases progress is -1 of -1, and errorType, not errorCode, goes into
                // originErrorCode.
                if (errorType == -2) {
                    //重复请求
                    callback.callback(buildProgressJson("duplicate", -1, -1, "", errorType));
                } else {
                    callback.callback(buildProgressJson("fail", -1, -1, "", errorType));
                }
                AppMethodBeat.o(96697);
            }

            @Override
            public void onFinish(HttpResponse response) {
                AppMethodBeat.i(96696);
                IpChange change1 = $ipChange;
                if(AndroidInstantRuntime.support(change1,"-125991324")){change1.ipc$dispatch("-125991324",new Object[]{this,response});AppMethodBeat.o(96696);return;}
                try {
                    long readSize = 0;
                    // A null result leaves readSize at 0, which falls into the failure branch. A
                    // result that is not a StatisticsWrapInputStream throws ClassCastException,
                    // which the catch below handles.
                    Object inputStream = response.getResult();
                    if (inputStream != null) {
                        readSize = ((StatisticsWrapInputStream) inputStream).getReadSize();
                    }
                    // The success threshold is 20 * 1024 * 1024 = 20,971,520 bytes read. For
                    // example, a 15 MB body is reported as fail with code 13 and its cache file is
                    // deleted, while a 30 MB body triggers the folder move.
                    EventLogger.getInstance().logRaw("onFinish response Size: " + readSize, null);
                    //大于20M走到这里，缓存目录拷贝到目标目录
                    if (readSize > 20 * 1024 * 1024) {
                        //请求完成需要再次拷贝缓存目录到目标目录
                        boolean moveDirectory = FileUtils2.moveDirectory(new File(rootDir), "nativeCache", "nativePackage");
                        EventLogger.getInstance().logRaw("silentDownload onFinish 目录迁移是否成功: " + moveDirectory, null);
                        // The callback sees downFinish, with the package-folder path, only when
                        // moveDirectory returned true. A false result reports fail with code 13.
                        if (moveDirectory) {
                            callback.callback(buildProgressJson("downFinish", 1, 1, downloadPackage.getAbsolutePath(), 0));
                        } else {
                            callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                        }
                    } else {
                        //否则视为失败
                        callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                        // The cache file is removed on this path and in the catch below, but not
                        // when moveDirectory returns false.
                        FileUtils2.deleteFile(downloadCache.getAbsolutePath());
                    }
                } catch (Exception e) {
                    //失败
                    callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                    FileUtils2.deleteFile(downloadCache.getAbsolutePath());
                }
                AppMethodBeat.o(96696);
            }

            @Override
            public void onProgressUpdate(long position, long total) {
                AppMethodBeat.i(96695);
                IpChange change1 = $ipChange;
                if(AndroidInstantRuntime.support(change1,"403638875")){change1.ipc$dispatch("403638875",new Object[]{this,position,total});AppMethodBeat.o(96695);return;}
                EventLogger.getInstance().logRaw("silentDownload onProgressUpdate position = " + position + ", total = " + total, null);
                // Every progress tick is both logged and forwarded, so the callback can fire many
                // times during one download.
                callback.callback(buildProgressJson("downloading", position, total, "", 0));
                AppMethodBeat.o(96695);
            }
        });
        AppMethodBeat.o(76287);
    }

    public static String getLocalApkPath(String url) {
        AppMethodBeat.i(76297);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"-53434293")){String result=(String)change.ipc$dispatch("-53434293",new Object[]{url});AppMethodBeat.o(76297);return result;}
        final String packageDir = "nativePackage/";
        final String rootDir = SdCardUtils.getExternalFilesRoot();
        final File downloadPackage = new File(rootDir, packageDir + apkFileName(url));
        // Returns an empty string rather than null when the package file is absent. The folder
        // name and the hashing must stay in step with downloadApk, or finished downloads will no
        // longer be found.
        String path = downloadPackage.exists() ? downloadPackage.getAbsolutePath() : "";
        AppMethodBeat.o(76297);
        return path;
    }

    /**
     * Builds one JSON object with the keys state, currentProgress, totalProgress, downloadDir and
     * originErrorCode. For example, ("downloading", 512, 2048, "", 0) gives that state, 512, 2048,
     * an empty path and 0. A JSONException is printed, and the partly filled object is still
     * returned.
     */
    public static String buildProgressJson(String state, long currentProgress, long totalProgress, String downloadDir, int originErrorCode) {
        AppMethodBeat.i(76295);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"1406934703")){String result=(String)change.ipc$dispatch("1406934703",new Object[]{state,currentProgress,totalProgress,downloadDir,originErrorCode});AppMethodBeat.o(76295);return result;}
        JSONObject object = new JSONObject();
        try {
            object.put("state", state);
            object.put("currentProgress", currentProgress);
            object.put("totalProgress", totalProgress);
            object.put("downloadDir", downloadDir);
            object.put("originErrorCode", originErrorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        AppMethodBeat.o(76295);
        return json;
    }

    public static String apkFileName(String url) {
        AppMethodBeat.i(76288);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"73093990")){String result=(String)change.ipc$dispatch("73093990",new Object[]{url});AppMethodBeat.o(76288);return result;}
        final String[] urlSplit = url.split("/");
        String name = urlSplit[urlSplit.length - 1];
        // The chosen text is hashed, that hash is hashed again, and .apk is appended. An empty
        // name, as from an empty url, falls back to hashing the whole url. Urls that share the
        // same last segment map to the same file.
        name = MD5Util.getStringMD5(TextUtils.isEmpty(name) ? MD5Util.getStringMD5(url) : MD5Util.getStringMD5(name));
        name += ".apk";
        AppMethodBeat.o(76288);
        return name;
    }

    public static void installApk(Activity activity, File apkFile) {
        AppMethodBeat.i(76291);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"795488315")){change.ipc$dispatch("795488315",new Object[]{activity,apkFile});AppMethodBeat.o(76291);return;}
        EventLogger.getInstance().logRaw("silentDownload install apkFile: " + apkFile + "\t context: " + activity, null);
        // If either argument is null, the install is skipped without notice, although the log line
        // above has already recorded the call.
        if (apkFile != null && activity != null) {
            SdCardUtils.installApk(activity, apkFile);
        }
        AppMethodBeat.o(76291);
    }

    public static boolean isValidHttpUrl(String linkContentUrl) {
        AppMethodBeat.i(76293);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"-115269106")){boolean result=(Boolean)change.ipc$dispatch("-115269106",new Object[]{linkContentUrl});AppMethodBeat.o(76293);return result;}
        // Empty input returns false before any scheme check. Otherwise the result is true only for
        // strings that URLUtil classifies as http or https.
        Uri uri = TextUtils.isEmpty(linkContentUrl) ? null : Uri.parse(linkContentUrl);
        if (TextUtils.isEmpty(linkContentUrl) || uri == null) {
            AppMethodBeat.o(76293);
            return false;
        }
        final boolean isHttpUrl = URLUtil.isHttpUrl(linkContentUrl);
        final boolean isHttpsUrl = URLUtil.isHttpsUrl(linkContentUrl);
        boolean valid = isHttpUrl || isHttpsUrl;
        AppMethodBeat.o(76293);
        return valid;
    }

    public static void installApkFromPath(Activity activity, String angleInfoDownloadDir) {
        AppMethodBeat.i(76289);
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change,"2017929377")){change.ipc$dispatch("2017929377",new Object[]{activity,angleInfoDownloadDir});AppMethodBeat.o(76289);return;}
        // new File throws NullPointerException on a null path, so a null path fails here instead
        // of reaching the null check in installApk.
        installApk(activity, new File(angleInfoDownloadDir));
        AppMethodBeat.o(76289);
    }
}
