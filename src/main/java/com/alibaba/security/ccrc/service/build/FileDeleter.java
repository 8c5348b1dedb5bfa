/*
 * Deletes a file or a whole directory tree depth-first, recursing into subdirectories by path and
 * deleting plain files before removing the directory itself.
 */
package com.alibaba.security.ccrc.service.build;

import java.io.File;

public class FileDeleter {

    /**
     * 递归删除文件或目录
     */
    public static boolean deleteRecursively(String sPath) {
        try {
            File dirFile = new File(sPath);
            if (dirFile.exists()) {
                if (dirFile.isDirectory()) {
                    File[] files = dirFile.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        //删除子文件
                        if (files[i].isDirectory()) {
                            deleteRecursively(sPath + "/" + files[i].getName());
                        } else {
                            files[i].delete();
                        }
                    }
                }
                // The directory is deleted only after its children, since File.delete fails on a
                // non-empty directory.
                dirFile.delete();
            }
            // true only means no exception was thrown, because the results of delete are not
            // checked; a path that does not exist also gives true.
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
