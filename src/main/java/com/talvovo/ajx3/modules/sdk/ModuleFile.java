package com.talvovo.ajx3.modules.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.autonavi.common.utils.Logs;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleFile;
import com.autonavi.utils.encrypt.MD5Util;
import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.TaskExecutor3;
import unnamed.VideoUtils;

@AjxModule("ajx.file")
public class ModuleFile extends AjxModuleFile {
    public static final String MODULE_NAME = "ajx.file";

    public ModuleFile(IAjxContext context) {
        super(context);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private String creatFilePart(String path, int index, long subSize) {
        if (TextUtils.isEmpty(path))
            return null;
        byte[] file_bytes;
        InputStream mInputStream = null;
        FileOutputStream fos = null;
        String mSliceFile = null;
        try {
            mInputStream = new FileInputStream(path);
            long offset = (index-1)*subSize;
            if (offset > 0 ) {
                mInputStream.skip(offset);
            }
            // A subSize below 1 means "the rest of the file". Otherwise the read is capped at what
            // is still available, so the last slice may be shorter than subSize.
            int readByte = (int) (subSize < 1 ? (mInputStream.available() - offset )
                    : Math.min(mInputStream.available(),subSize));
            file_bytes = new byte[readByte];
            mInputStream.read(file_bytes);
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex >= 0) {
                fileName = fileName.substring(0, dotIndex);
            }
            String dir = VideoUtils.videoDir + "part" + File.separator;
            File _f = new File(dir);
            if (!_f.exists()) {
                _f.mkdirs();
            }
            mSliceFile = dir + fileName + "_" + index;
            File mfile = new File(mSliceFile);
            // An existing slice with the same name is replaced rather than appended to, so
            // repeating a call gives the same result.
            if (mfile.exists()) {
                mfile.delete();
            }
            mfile.createNewFile();
            fos = new FileOutputStream(mfile);
            fos.write(file_bytes);
            if (mfile.length() != readByte) {
                mSliceFile = null;
            }
        } catch (IOException e) {
            mSliceFile = null;
        } finally {
            IOUtil.closeQuietly(mInputStream);
            IOUtil.closeQuietly(fos);
        }
        return mSliceFile;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private boolean deleteFile(File location) {
        if (!location.exists()) {
            return false;
        }
        if (location.isFile()) {
            return location.delete();
        }
        File[] subFiles = location.listFiles();
        if (subFiles != null && subFiles.length > 0) {
            for (File subFile : subFiles) {
                deleteFile(subFile);
            }
        }
        return location.delete();
    }


    @Override
    @AjxMethod("delete")
    public void delete(final String location, JsFunctionCallback callback) {
        // The callback receives the boolean result of the recursive delete.
        TaskExecutor3.execute(new Runnable() {
            @Override
            public void run() {
                String path = location;
                if (path.startsWith("file://")) {
                    path = path.replace("file://","");
                }
                File searen_file = new File(path);
                boolean deleted = deleteFile(searen_file);
                if (callback != null) {
                    callback.callback(deleted);
                }
            }
        });
    }

    /***********
    * 切片处理
    * 传入  filePath  index  length
     * 返回 new filePath
    */
    @AjxMethod(value = "fileCutSlices" , invokeMode = "sync")
    public String fileCutSlices(String filePath){
        if (filePath == null || TextUtils.isEmpty(filePath)){
            return "";
        }
        try {
            JSONObject jsonObject  = new JSONObject(filePath);
            String orginFilePath = jsonObject.optString("filePath","");
            orginFilePath  = orginFilePath.replace("file://","");
            int index = jsonObject.optInt("index",0);
            long length = jsonObject.optLong("length",0L);
            if(index <= 0){
                return "";
            }
            if(length <= 0L ){
                return "";
            }
            File file = new File(orginFilePath);
            if (!file.exists()){
                return "";
            }
             long  filesize = file.length();
            // This rejects slices that start past the end of the file. For example, with filesize
            // 2500 and length 1000, index 3 starts at 2000 and yields 500 bytes, while index 4
            // starts at 3000 and is refused.
            if (filesize <= 0L || ((index-1)*length > filesize) ){
                return "";
            }
            return creatFilePart(orginFilePath,index,length);
        }catch (Exception e){
            return "";
        }
    }

    @AjxMethod(value = "getMD5",  invokeMode = "sync")
    public String getMD5(String location) {
        if (location == null)
            return "";
        if (location.startsWith("file://")) {
            location = location.replace("file://","");
        }
        File searen_file = new File(location);
        if (!searen_file.exists())
            return "";
        String md5 = MD5Util.getFileMD5(searen_file);
        return md5;
    }

    @AjxMethod("getMD5Async")
    public void getMD5Async(String location, final JsFunctionCallback jsCallback) {
        // Each call creates its own single-thread executor. Calling shutdown right after
        // submitting still lets the queued task run, but no further tasks are accepted, so the
        // thread can end once the MD5 is delivered.
        ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String md5 = getMD5(location);
                if (jsCallback != null) {
                    jsCallback.callback(md5);
                }
            }
        });
        cachedThreadPool.shutdown();
    }

    /**
     * 获取视频缩略图接口
     */
    @AjxMethod("getVideoThumbBmp")
    public void getVideoThumbBmp(final String videoPath, final JsFunctionCallback jsCallback) {
        TaskExecutor3.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String thumbFilePath = VideoUtils.saveThumbnail(videoPath, null ,null);
                    if (TextUtils.isEmpty(thumbFilePath)){
                        jsCallback.callback("");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("bmppath","file://" + thumbFilePath);
                    jsCallback.callback(jsonObject.toString());
                } catch (Exception e) {
                    jsCallback.callback("");
                }
            }
        });
    }

    @AjxMethod("videoCompress")
    public void videoCompress(String videoPath, final JsFunctionCallback jsCallback){
        TaskExecutor3.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String videoCompressPath = VideoUtils.compressVideo(getNativeContext(),videoPath,null);
                    File file = new File(videoCompressPath);
                    String md5 = com.autonavi.minimap.util.MD5Util.getFileMD5(file);
                    long filesize = file.length();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("y_md5",md5);
                    jsonObject.put("y_filepath","file://" + videoCompressPath);
                    jsonObject.put("y_filesize",filesize);
                    jsCallback.callback(jsonObject.toString());
                } catch (Exception e) {
                    jsCallback.callback("");
                }
            }
        });
    }

    /***************
     *  文件签名认证
     * @param path 文件地址
     */
    @AjxMethod("verifySignature")
    public void verifySignature (String path,final JsFunctionCallback jsCallback){
        ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                boolean hasExist = verifySignature(getNativeContext(),path);
                if (jsCallback != null) {
                    jsCallback.callback(hasExist);
                }
            }
        });
        cachedThreadPool.shutdown();


    }

    /**
     * Compares the MD5 of the first signing certificate of the installed app with the MD5 of the
     * first certificate of the archive at apkfilePath. It returns true only when they match. A
     * null or missing path returns false, and so does any exception, including the
     * NullPointerException thrown when the archive cannot be parsed.
     */
    private static boolean verifySignature (Context context, String  apkfilePath){
        if (apkfilePath == null){
            return false;
        }
        try {
            if (apkfilePath.startsWith("file://")) {
                apkfilePath = apkfilePath.replace("file://","");
            }
            File searen_file = new File(apkfilePath);
            if (!searen_file.exists())
                return false;

            //SIGNATURES 通过包管理器可以得到相应包的所有签名信息。
            Signature sig = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkfilePath, PackageManager.GET_SIGNATURES);
            Signature pkg_sigcode = Objects.requireNonNull(packageArchiveInfo).signatures[0];

            String pkg_sigcode_md5 = MD5Util.getByteArrayMD5(sig.toByteArray());
            String apk_sigcode_md5 = MD5Util.getByteArrayMD5(pkg_sigcode.toByteArray());

            // Logs both certificate digests, so a mismatch can be seen side by side in the debug
            // log.
            Logs.d(MODULE_NAME, "verifySignature pkgName: " + context.getPackageName() + " filePath: " + apkfilePath + " pkgSigCode: " + pkg_sigcode_md5 + " apkSigCode: " + apk_sigcode_md5);
            if ( pkg_sigcode_md5.equals(apk_sigcode_md5)){
                return true;
            }
        }catch (Exception e ){

        }
        return false;
    }
}
