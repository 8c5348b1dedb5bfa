/*
 * Exposes audio recording control, byte-buffer handles and recording-file housekeeping to the JS
 * layer under the module name "ajx.record". Start, stop and state queries go to the
 * AudioErrorHandler singleton. fileToHandle loads a file into the ByteCache singleton under an
 * integer handle; saveRecord writes that buffer to a timestamped file, and freeData drops the
 * buffer and a matching handle-named .amr temp file. getRecordTmpFile copies temp recordings into
 * the record folder, deletes the temp folder and returns the paths of files of at least 5 KB. Each
 * JS-facing method logs a key/value map under "audio_record", some with a listing of temp files
 * added.
 */
package aldelor.com.mitezo.business.audio;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.utils.os.ThreadExecutor;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.FileUtils2;
import unnamed.SdCardUtils;
import unnamed.AudioErrorHandler;
import unnamed.EventLogger;
import unnamed.RecordIdHolder;
import unnamed.ByteCache;

@AjxModule(value = "ajx.record")
public class ModuleAudioRecorder extends AbstractModule {

    private static final String TAG = "ModuleAudioRecorder#";
    public final static String MODULE_NAME = "ajx.record";

    /**
     * 句柄起始值，小于该值的句柄不做处理
     */
    private static final int HANDLE_START = 2000;

    public ModuleAudioRecorder(IAjxContext ajxContext) {
        super(ajxContext);
    }

    /**
     * 开始录音
     */
    @AjxMethod("startRecord")
    public void startRecord(String timeSeconds, JsFunctionCallback callback) {
        // The raw log happens before any validation, so even an empty or invalid timeSeconds
        // leaves a trace.
        EventLogger.getInstance().logRaw(TAG + "startRecord timeSeconds: " + timeSeconds, null);

        String orderId = RecordIdHolder.getInstance().getRecordId();

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.startRecord");
        map.put("timeSeconds", "" + timeSeconds);
        map.put("orderId", orderId);
        // Adds the names and sizes of files in the temp folder to the log map.
        appendAlcData(map);
        EventLogger.logMap("native", "audio_record", map);

        // On empty input the method returns without starting a recording and without calling the
        // callback.
        if (TextUtils.isEmpty(timeSeconds)) {
            return;
        }

        // A non-numeric string makes parseFloat throw; the cast truncates, e.g. "12.7" becomes 12
        // seconds.
        float time = Float.parseFloat(timeSeconds);
        int second = (int) time;

        // timeSeconds 为浮点数, 因此需要强转为整型
        AudioErrorHandler.getInstance().startRecording(second, callback);
    }

    @AjxMethod("stopRecord")
    public void stopRecord() {
        EventLogger.getInstance().logRaw(TAG + "stopRecord", null);

        String orderId = RecordIdHolder.getInstance().getRecordId();

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.stopRecord");
        map.put("msg", "stopRecord entrance");
        map.put("orderId", orderId);
        EventLogger.logMap("native", "audio_record", map);

        AudioErrorHandler.getInstance().stopRecording();
    }

    @AjxMethod(value = "isRecording", invokeMode = "sync")
    public boolean isRecording() {
        // Marked sync, so the boolean goes straight back to the JS caller.
        boolean res = AudioErrorHandler.getInstance().isRecording();

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.isRecording");
        map.put("value", "" + res);
        EventLogger.logMap("native", "audio_record", map);

        return res;
    }

    @AjxMethod(value = "fileToHandle", invokeMode = "sync")
    public int fileToHandle(String filePath) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.fileToHandle");

        // -1 is the failure value for both an empty path and a missing file.
        if (TextUtils.isEmpty(filePath)) {
            map.put("filePath", "isEmpty");
            EventLogger.logMap("native", "audio_record", map);
            return -1;
        }

        File file = new File(filePath);

        map.put("filePath", filePath);

        if (file.exists()) {
            // The whole file is read into memory; file.length and data.length are logged side by
            // side so the two can be compared.
            byte[] data = FileUtils2.readFileBytes(file);

            map.put("file.length", "" + file.length());
            map.put("data.length", "" + data.length);
            EventLogger.logMap("native", "audio_record", map);

            ByteCache byteCache = ByteCache.getInstance();
            // The buffer stays in ByteCache until freeData is called with this handle.
            int handle = byteCache.nextLongId();
            byteCache.putBuffer(handle, data);
            return handle;
        } else {
            map.put("file.exists", "false");
            EventLogger.logMap("native", "audio_record", map);
            return -1;
        }
    }

    @AjxMethod("saveRecord")
    public void saveRecord(int handle, JsFunctionCallback callback) {

        saveBinaryToFile(handle, callback);
    }

    /**
     *
     * 根据二进制数据在本地生成文件, 回传文件路径
     *
     */
    public void saveBinaryToFile(int handle, JsFunctionCallback callback){

        // A handle below HANDLE_START gets the same empty-string reply as a handle with no buffer,
        // so JS cannot tell the two cases apart.
        if(handle < HANDLE_START) {
            if(callback != null){
                callback.callback("");
            }
            return;
        }

        ByteCache byteCache = ByteCache.getInstance();
        byte[] data = byteCache.getBuffer(handle);
        if(data == null) {
            if(callback != null){
                callback.callback("");
            }
            return;
        }

        String baseDir = FileUtils2.getBaseDir();
        String targetDir = baseDir + "/cacheAudio/";

        // The file is named by the current millisecond timestamp, with no extension, inside
        // cacheAudio under the base directory.
        String fileName = targetDir + System.currentTimeMillis();

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "saveRecord -> saveBinaryToFile");
        map.put("binaryHandle", "" + handle);
        map.put("fileName", fileName);
        EventLogger.logMap("native", "audio_record", map);

        // The buffer is not removed after writing, so the same handle can be saved again.
        FileUtils2.writeBytesToFile(fileName, data);

        if(callback != null){
            callback.callback(fileName);
        }

    }

    /**
     * JS calls this as freeData.
     */
    @AjxMethod("freeData")
    public void deleteHandle(int handle) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.record.deleteHandle");
        map.put("handle", "" + handle);
        EventLogger.logMap("native", "audio_record", map);

        // 根据句柄删除文件/二进制数据
        deleteBinaryByHandle(handle);
        // The threshold check lives only in deleteBinaryByHandle, so the handle-named temp file is
        // looked up for any handle value.
        deleteFileByHandle(handle);
    }

    @AjxMethod("deleteFile")
    public void deleteFile(String filePath) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.record.deleteFile");
        map.put("filePath", filePath);
        EventLogger.logMap("native", "audio_record", map);
        // 根据文件路径删除文件
        deleteFileByPath(filePath);
    }

    /**
     *
     * 根据文件路径删除文件
     *
     */
    public void deleteFileByPath(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            try {
                File oldFile = new File(filePath);
                // The boolean result of delete is ignored, so a missing file passes silently.
                oldFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * 删除以句柄为名的临时文件
     */
    public void deleteFileByHandle(int handle){
        // Same temp folder that getFilePaths empties and appendAlcData lists; the file is named
        // like handle-2001.amr for handle 2001.
        File tempDir = new File(SdCardUtils.getExternalFilesRoot() + "/temp");
        File tempFile = new File(tempDir.getAbsolutePath(), "handle-" + handle + ".amr");
        if (tempFile.exists()) {
            tempFile.delete();
        } else {
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "ajx.record.deleteFileByHandle");
            map.put("msg", "deleteFileByHandle failed!!! file not exists");
            map.put("binaryHandle", "" + handle);
            // A failed lookup is logged together with the current temp listing.
            appendAlcData(map);
            EventLogger.logMap("native", "audio_record", map);
        }
    }

    /**
     * 清理二进制文件，不处理临时录音文件
     */
    public void deleteBinaryByHandle(int handle) {
        // Handles below HANDLE_START are ignored, matching the rule in saveBinaryToFile.
        if(handle < HANDLE_START) return;
        //清理缓存数据
        ByteCache byteCache = ByteCache.getInstance();
        byteCache.removeBuffer(handle);
    }

    @AjxMethod(value = "getRecordTmpFile")
    public void getRecordTmpFile(JsFunctionCallback callback) {

        // The folder copy, listing and callback all run inside the Runnable posted to
        // ThreadExecutor rather than directly in this call.
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {

                callback.callback(getFilePaths());
            }
        });
    }

    private String getFilePaths() {

        // "[]" is returned when the temp folder is missing, when no audio files are listed, or
        // when an exception is thrown.
        String res = "[]";

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.getRecordTmpFile-getFilePaths");

        try {
            File tempDir = new File(SdCardUtils.getExternalFilesRoot() + "/temp");
            File recordDir = new File(SdCardUtils.getExternalFilesRoot() + "/record");

            // Because the temp folder is deleted after each copy, a second call returns "[]" until
            // new temp files appear, even if the record folder still holds files.
            if (!tempDir.exists()) { // 临时文件夹不存在
                map.put("msg", "temp non-exists");
                EventLogger.logMap("native", "audio_record", map);
                return res;
            }

            // 复制到 record 文件夹
            FileUtils2.copyFiles(tempDir, recordDir);
            // The temp folder is deleted only after the copy, so recordings exist in at least one
            // of the two folders.
            FileUtils2.deleteFile(tempDir);

            // 重新读取
            List<File> lis = FileUtils2.listAudioFiles(recordDir.getAbsolutePath());
            if (lis != null && !lis.isEmpty()) {
                JSONArray ja = new JSONArray();
                for (File file : lis) {
                    // 过滤
                    if(file.length() >= 5 * 1024) {
                        ja.put(file.getAbsolutePath());
                    } else {
                        map.put("file", file.getAbsolutePath() + " ; " + file.length());
                        deleteFileByPath(file.getAbsolutePath());
                    }
                }

                // If every file was filtered out, this is still "[]".
                res = ja.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("paths", res);
        EventLogger.logMap("native", "audio_record", map);

        return res;
    }

    /**
     * 为了排查问题，记录一些基础模块信息
     */
    private void appendAlcData(Map<String, String> map) {
        try {
            File tempDir = new File(SdCardUtils.getExternalFilesRoot() + "/temp");
            // 读取
            List<File> lis = FileUtils2.listAudioFiles(tempDir.getAbsolutePath());

            // An empty or null listing is written as a marker value, so the log always says
            // something about the temp folder.
            if (lis == null || lis.isEmpty()) {
                map.put("temp-files", "null || isEmpty");
                return;
            }

            map.put("temp-files.length", "" + lis.size());

            JSONArray ja = new JSONArray();
            for (File file : lis) {
                final JSONObject item = new JSONObject();
                item.put("name", file.getName());
                // Length is in bytes, so the log shows each temp file's size next to its name.
                item.put("length", file.length());

                ja.put(item);
            }

            map.put("temp-files", "" + ja.toString());

        } catch (Exception e) {
            // The exception text is stored in the map so the failure still reaches the log.
            map.put("temp-catch", "" + e.toString());
        }
    }
}
