/*
 * Static file helpers used by the download manager: recursive delete, an existence check and zip
 * extraction. unZip writes each entry under the output folder and skips macOS metadata and any
 * entry whose canonical path falls outside that folder. It returns the output folder joined with
 * the first entry's name as the extracted root. Errors are swallowed, so delete returns false and
 * unZip returns null.
 */
package com.alibaba.security.plugin.asr.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @ClassName FileUtils
 * @Description 文件辅助工具类
 */
public class FileUtils {
    /**
     * 删除指定路径的文件及文件夹
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    public static boolean delete(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            // Recursion builds each child path from filePath, so a directory is
                            // emptied before it is deleted at the end.
                            delete(filePath + "/" + files[i].getName());
                        } else {
                            files[i].delete();
                        }
                    }
                }
                file.delete();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any exception, including a null directory listing, gives false; a single delete that
            // returns false still leaves the result true.
            return false;
        }
        return true;
    }

    /**
     * 检测文件是否存在
     *
     * @param filePath 文件路径
     * @return (true:文件存在，false：文件不存在)
     */
    public static boolean isFileExist(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * 解压input文件到target文件夹下
     *
     * @param strFile         zip文件路径
     * @param outPutFile      输出文件夹路径
     * @param needDeleteInput 是否需要删除input文件
     * @return 解压后的文件夹路径
     */
    public static String unZip(String strFile, String outPutFile, boolean needDeleteInput) {
        if (TextUtils.isEmpty(strFile) || TextUtils.isEmpty(outPutFile)) {
            return null;
        }
        String rootPath = null;
        File input = new File(strFile);
        File output = new File(outPutFile);
        if (!output.exists()) output.mkdirs();
        BufferedInputStream bi = null;
        BufferedOutputStream bo = null;
        ZipFile zf = null;
        try {
            zf = new ZipFile(input);
            int BUFFER = 8 * 1024;
            boolean isFirstEnter = true;
            // The trailing separator makes the prefix check exact: with output /a/out, an entry
            // resolving to /a/outside does not match /a/out/.
            String outputCanonicalPath = output.getCanonicalPath() + File.separator;
            for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String fileName = entry.getName();
                // The first entry's name becomes the root even if that entry is skipped later; an
                // archive starting with model/ yields outPutFile/model/.
                if (isFirstEnter) {
                    rootPath = fileName;
                    isFirstEnter = false;
                }
                if (fileName.startsWith("__MACOSX/")) continue;//解压 Mac 压缩文件时可能会自带 __MACOSX/ 文件，需排除
                String unZipFilePath = outPutFile + File.separator + fileName;
                File file = new File(unZipFilePath);
                // 跳过解压后会落在输出目录之外的条目
                if (!file.getCanonicalPath().startsWith(outputCanonicalPath)) continue;
                // Names ending in a slash are directories; parent folders are not created for
                // files, so a file whose folder has not been created yet makes FileOutputStream
                // throw and unZip return null.
                if (!unZipFilePath.endsWith("/")) {
                    bo = new BufferedOutputStream(new FileOutputStream(unZipFilePath));
                    bi = new BufferedInputStream(zf.getInputStream(entry));
                    int count;
                    byte data[] = new byte[BUFFER];
                    while ((count = bi.read(data, 0, BUFFER)) != -1) {
                        bo.write(data, 0, count);
                    }
                    bo.flush();
                    bi.close();
                    // The streams are set to null after closing, so finally only closes those left
                    // open by an exception.
                    bi = null;
                    bo.close();
                    bo = null;
                } else {
                    if (!file.exists()) file.mkdir();
                }
            }
            return outPutFile + File.separator + rootPath;
        } catch (Exception e) {
            // Any failure, such as a corrupt or missing zip, returns null, which the download
            // manager reports as failure.
            return null;
        } finally {
            if (bi != null) {
                try {
                    bi.close();
                } catch (IOException e) {
                }
            }
            if (bo != null) {
                try {
                    bo.close();
                } catch (IOException e) {
                }
            }
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                }
            }
            // This runs on success and on failure, so the input zip is removed even when
            // extraction fails.
            if (needDeleteInput) {
                delete(strFile);
            }
        }
    }
}
