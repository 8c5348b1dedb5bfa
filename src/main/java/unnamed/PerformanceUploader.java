/*
 * Compresses a local file next to itself as a .zip, uploads it, then cleans up according to the
 * upload result. uploadZippedFile sends the zip through OssUploader under a key built from the
 * category, a stored value and the current day, and on success records a PerformanceMonitor log
 * event carrying the caller's JSON. uploadCrashFile sends the zip through ServiceProxy.loadFile
 * with no key or event. Both share zipFile and the same guards: network available, source present,
 * zip produced. One shared instance comes from getInstance via SingletonHolder.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.autonavi.utils.io.ZipUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceUploader {
    /**
     * Hot-swap hook: when AndroidInstantRuntime.support accepts it, each method returns the result
     * of ipc$dispatch instead of running its body.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "Performance-Uploader";

    /**
     * Returns the instance held by SingletonHolder. Each early return calls AppMethodBeat.o with
     * the same id as the opening i call, which keeps the trace pair balanced.
     */
    public static PerformanceUploader getInstance() {
        AppMethodBeat.i(37709);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "329478223")) {
            PerformanceUploader performanceUploader = ((PerformanceUploader) change.ipc$dispatch("329478223", new Object[0]));
            AppMethodBeat.o(37709);
            return performanceUploader;
        }
        PerformanceUploader instance = PerformanceUploader.SingletonHolder.getInstance();
        AppMethodBeat.o(37709);
        return instance;
    }

    /**
     * 上传压缩文件
     *
     * @param category 分类
     * @param source   需要被压缩的文件
     * @param content  压缩文件的信息
     */
    @SuppressWarnings("unused")
    public void uploadZippedFile(final String category, final File source, final JSONObject content) {
        AppMethodBeat.i(37721);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1832676369")) {
            change.ipc$dispatch("1832676369", new Object[]{this, category, source, content});
            AppMethodBeat.o(37721);
            return;
        }
        // Offline, nothing is zipped or uploaded, and the source file is left untouched for a
        // later call.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logs.d(TAG, "no network , can't send file");
            AppMethodBeat.o(37721);
            return;
        }
        if (source == null || !source.exists()) {
            Logs.v(TAG, "upload fail : file is null or not exist");
            AppMethodBeat.o(37721);
            return;
        }
        // zipFile returns null on any exception, and this check turns that into a logged no-op.
        final File zippedFile = zipFile(source);
        if (zippedFile == null || !zippedFile.exists()) {
            Logs.v(TAG, "zip file fail : file is null or not exist");
            AppMethodBeat.o(37721);
            return;
        }
        String separator = File.separator;
        // The key parts are joined with File.separator. For category "fps" and zip "trace.log.zip"
        // the key is fps/<stored value>/<current day>/trace.log.zip.
        final String key = category + separator + ServiceProxy.getStoredValue() + separator + DateUtils.getCurrentDay() + separator + zippedFile.getName();

        // The upload result arrives through the callback, so this method returns before the upload
        // ends, and the files are cleaned up later.
        OssUploader.getInstance().uploadFile(key, zippedFile.getAbsolutePath(), new ResultCallback2() {
            // The callback class has its own hook field, which is checked at the top of each
            // callback separately from the outer class's field.
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(String objectKey, String eTag, String requestId) {
                AppMethodBeat.i(37819);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-142965467")) {
                    change1.ipc$dispatch("-142965467", new Object[]{this, objectKey, eTag, requestId});
                    AppMethodBeat.o(37819);
                    return;
                }
                Logs.v(TAG, "onUploadSuccess: " + zippedFile.getAbsolutePath());
                Logs.v(TAG, "objectKey: " + objectKey + " | eTag: " + eTag + " | requestId: " + requestId + " | content: " + content);
                // The && short-circuits: the zip is deleted only if the source was deleted. The
                // fileKey entry and the log event happen only when both deletions succeed, so a
                // failed delete skips the event.
                if (source.delete() && zippedFile.delete()) {
                    Logs.v(TAG, "delete file and zipFile success");
                    try {
                        // Adds the uploaded object key to the caller's own JSONObject, so the
                        // caller's object gains a fileKey entry.
                        content.put("fileKey", objectKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AlcLogger.logTracedWithExtra("info", "PerformanceMonitor", category, "",
                            content.toString(), ServiceProxy.getCurrentValue());
                }
                AppMethodBeat.o(37819);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                AppMethodBeat.i(37825);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1249147818")) {
                    change1.ipc$dispatch("1249147818", new Object[]{this, errorCode, errorMessage});
                    AppMethodBeat.o(37825);
                    return;
                }
                // On failure only the zip is deleted, and the source stays on disk.
                Logs.e(TAG, "onUploadFailed: type = " + errorCode + ", msg = " + errorMessage);

                if (zippedFile.delete()) {
                    Logs.v(TAG, "delete zipfile success");
                }
                AppMethodBeat.o(37825);
            }
        });
        AppMethodBeat.o(37721);
    }

    /**
     * 上传闪退压缩文件
     *
     * @param source 需要被压缩的文件
     */
    @SuppressWarnings("unused")
    public void uploadCrashFile(final File source) {
        AppMethodBeat.i(37728);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "969699442")) {
            change.ipc$dispatch("969699442", new Object[]{this, source});
            AppMethodBeat.o(37728);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            Logs.d(TAG, "no network , can't send file");
            AppMethodBeat.o(37728);
            return;
        }
        if (source == null || !source.exists()) {
            Logs.v(TAG, "upload fail : file is null or not exist");
            AppMethodBeat.o(37728);
            return;
        }
        final File zippedFile = zipFile(source);
        if (zippedFile == null || !zippedFile.exists()) {
            Logs.v(TAG, "zip file fail : file is null or not exist");
            AppMethodBeat.o(37728);
            return;
        }
        // Same checks as uploadZippedFile, but the zip goes through ServiceProxy.loadFile
        // without an object key or log event.
        ServiceProxy.loadFile(zippedFile, new UploadCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onUploadSuccess() {
                AppMethodBeat.i(37843);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1793868808")) {
                    change1.ipc$dispatch("1793868808", new Object[]{this});
                    AppMethodBeat.o(37843);
                    return;
                }
                Logs.v(TAG, "crash file uploadSuccess: " + zippedFile.getAbsolutePath());

                // This uses the same short-circuit as the other upload path: the zip is removed
                // only after the source delete succeeds, and nothing else is recorded.
                if (source.delete() && zippedFile.delete()) {
                    Logs.v(TAG, "delete file and zipFile success");
                }
                AppMethodBeat.o(37843);
            }

            @Override
            public void onUploadFailed(int type, String msg, String responseText) {
                AppMethodBeat.i(37852);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "770299893")) {
                    change1.ipc$dispatch("770299893", new Object[]{this, type, msg, responseText});
                    AppMethodBeat.o(37852);
                    return;
                }
                Logs.e(TAG, "onUploadFailed: code = " + type + ", msg = " + msg + ", responseText = " + responseText);
                // After a failed upload only the zip is removed, and the crash file is kept.
                if (zippedFile.delete()) {
                    Logs.v(TAG, "delete zipfile success");
                }
                AppMethodBeat.o(37852);
            }
        });
        AppMethodBeat.o(37728);
    }

    /**
     * Writes the compressed copy to the source's absolute path plus ".zip", so /x/trace.log
     * becomes /x/trace.log.zip. A null file fails inside the try, so it also ends in a null return
     * instead of an exception.
     */
    public final File zipFile(final File file) {
        AppMethodBeat.i(37732);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1703825386")) {
            File file2 = (File) change.ipc$dispatch("-1703825386", new Object[]{this, file});
            AppMethodBeat.o(37732);
            return file2;
        }
        try {
            File gzFile = new File(file.getAbsolutePath() + ".zip");
            ZipUtil.compress(file, gzFile, null);
            AppMethodBeat.o(37732);
            return gzFile;
        } catch (Exception e) {
            // Any failure is printed and reported as null, which both upload methods check.
            e.printStackTrace();
        }
        AppMethodBeat.o(37732);
        return null;
    }

    /**
     * Result callback for ServiceProxy.loadFile in uploadCrashFile.
     */
    public interface UploadCallback {
        void onUploadSuccess();

        void onUploadFailed(int type, String msg, String responseText);
    }

    /**
     * INSTANCE is built in the static initializer, which the JVM runs once, when SingletonHolder
     * is first used. No instance exists before that first use.
     */
    public static class SingletonHolder {
        public static final PerformanceUploader INSTANCE;

        static {
            AppMethodBeat.i(37697);
            INSTANCE = new PerformanceUploader();
            AppMethodBeat.o(37697);
        }

        public static PerformanceUploader getInstance() {
            return INSTANCE;
        }
    }
}
