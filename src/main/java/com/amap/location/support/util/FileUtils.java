package com.amap.location.support.util;

import android.content.Context;

import com.amap.location.support.AmapContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件读写工具
 */
public class FileUtils {

    /**
     * 定位模块在应用内部存储中的目录
     */
    public static String getInnerStoragePath() {
        Context context = (Context) AmapContext.getContext();
        File dir = new File(context.getFilesDir(), "amaplocation");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (file == null || !file.exists()) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // 读到的部分照样返回
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return lines;
    }

    /**
     * 整个文件的文本，读不到时返回 null
     */
    public static String readString(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return IOUtils.readString(in);
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static boolean writeToFile(String content, File file, boolean append) {
        FileWriter writer = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            writer = new FileWriter(file, append);
            writer.write(content);
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * 把 zip 解到 outDir（"." 表示 zip 所在目录），deleteZip 为 true 时解完删除 zip
     */
    public static boolean unZipFolder(String zipPath, String outDir, boolean deleteZip) {
        File zipFile = new File(zipPath);
        if (!zipFile.exists()) {
            return false;
        }
        File out = ".".equals(outDir) ? zipFile.getParentFile() : new File(outDir);
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            byte[] buf = new byte[4096];
            String outCanonical = out.getCanonicalPath();
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                // 不解到目录之外
                String targetCanonical = target.getCanonicalPath();
                if (!targetCanonical.equals(outCanonical)
                        && !targetCanonical.startsWith(outCanonical + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = zin.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    IOUtils.closeQuietly(os);
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(zin);
        }
        if (deleteZip) {
            zipFile.delete();
        }
        return true;
    }
}
