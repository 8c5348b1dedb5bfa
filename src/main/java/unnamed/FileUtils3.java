package unnamed;

import android.content.Context;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;

/**
 * IM 媒体文件的存放目录与删除
 */
public class FileUtils3 {

    /**
     * 应用私有文件目录，存放下载的语音等
     */
    public static String getRootDir() {
        Context context = AMapAppGlobal.getApplication();
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 应用缓存目录，存放图片缓存
     */
    public static String getCacheRoot() {
        Context context = AMapAppGlobal.getApplication();
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 删除文件或整个目录；文件不存在也算成功
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
