package unnamed;

import android.content.Context;
import android.os.Environment;

import com.autonavi.amap.app.AMapAppGlobal;

import aldelor.com.mitezo.foundation.sdcard.SdCardInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the app: its storage directories, reading, writing, copying, moving, deleting
 * and unzipping files, and the storage cards it can use.
 */
public class FileUtils2 {

    private static final String[] AUDIO_SUFFIXES = {".amr", ".wav", ".mp3", ".aac", ".m4a", ".pcm", ".ogg"};

    /**
     * The app's own directory on shared storage, or its internal files directory when that is
     * not available.
     */
    public static String getStorageRoot() {
        Context context = AMapAppGlobal.getApplication();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getStorageDir() {
        return getStorageRoot();
    }

    public static String getRootDir() {
        return getStorageRoot();
    }

    public static String getBaseDir() {
        return getStorageRoot();
    }

    public static String getPhotoDirPath() {
        File dir = new File(getStorageRoot(), "photo");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static File getInternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getPrimaryStoragePath(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static String getStorageState() {
        return Environment.getExternalStorageState();
    }

    /**
     * A directory that exists (or can be made) and can be written to.
     */
    public static boolean isPathUsable(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDirs(String path) {
        return ensureDirectory(path);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Deletes everything inside dir and keeps dir itself.
     */
    public static void cleanDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    public static boolean deleteDirectory(String path) {
        return deleteFile(path);
    }

    public static boolean deleteDirectory(File dir) {
        return deleteFile(dir);
    }

    public static boolean move(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            deleteFile(target);
        }
        return new File(from).renameTo(target);
    }

    /**
     * Renames the child directory from to to inside root; false when from is missing.
     */
    public static boolean moveDirectory(File root, String from, String to) {
        File source = new File(root, from);
        if (!source.exists()) {
            return false;
        }
        File target = new File(root, to);
        if (target.exists()) {
            deleteFile(target);
        }
        return source.renameTo(target);
    }

    /**
     * Copies every file of fromDir (not its subdirectories) into toDir.
     */
    public static void copyFiles(File fromDir, File toDir) {
        File[] files = fromDir.listFiles();
        if (files == null) {
            return;
        }
        toDir.mkdirs();
        for (File file : files) {
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(new File(toDir, file.getName()))) {
                    copy(in, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] readFileBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readBytes(File file) {
        return readFileBytes(file);
    }

    public static String readFile(String path) {
        byte[] data = readFileBytes(new File(path));
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static boolean writeFile(String path, byte[] data) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeBytesToFile(String path, byte[] data) {
        return writeFile(path, data);
    }

    /**
     * Size in bytes of a file, or of everything in a directory.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Unpacks the zip into dir; entries that would land outside dir are skipped.
     */
    public static boolean unzipTo(String zipPath, String dir) {
        File root = new File(dir);
        root.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static List<File> listAudioFiles(String dir) {
        List<File> result = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                for (String suffix : AUDIO_SUFFIXES) {
                    if (file.isFile() && name.endsWith(suffix)) {
                        result.add(file);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * An asset path as the asset manager names it, without "file:///android_asset/" or "asset://".
     */
    public static String toAssetFileName(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file:///android_asset/")) {
            return path.substring("file:///android_asset/".length());
        }
        if (path.startsWith("asset://")) {
            return path.substring("asset://".length());
        }
        return path;
    }

    /**
     * The card at path when the app can write there, else null.
     */
    public static SdCardInfo createSdCardInfo(Context context, String path, SdCardInfo.SDCardType type) {
        if (path == null || !isPathUsable(path)) {
            return null;
        }
        return new SdCardInfo(type, path);
    }

    /**
     * A removable card is written to through the app's own directory on it.
     */
    public static String resolveSdCardPath(Context context, String path) {
        return path + "/Android/data/" + context.getPackageName() + "/files";
    }

    /**
     * Nothing is held open between calls; kept for the callers that release on exit.
     */
    public static void release() {
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
