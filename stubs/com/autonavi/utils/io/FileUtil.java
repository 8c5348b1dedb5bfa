// Stand-in for the map app framework's file helper (com.autonavi.utils.io.FileUtil).
package com.autonavi.utils.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * The file's text in UTF-8, or null when it cannot be read.
     */
    public static String getString(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static InputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Makes the file readable, writable and executable by everyone; 0 on success, -1 otherwise.
     */
    public static int permissionAll(File file) {
        boolean ok = file.setReadable(true, false) & file.setWritable(true, false) & file.setExecutable(true, false);
        return ok ? 0 : -1;
    }
}
