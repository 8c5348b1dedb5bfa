/*
 * Holds the state shared by upload strategies: the file to send, the original files it was built
 * from, the config, and a success flag that subclasses set. Subclasses implement uploadFile and
 * call ensureParamRight before sending and deleteFileList after a confirmed upload.
 */
package com.autonavi.crash.dumpcrash.upload.uploadfile;

import com.autonavi.crash.dumpcrash.upload.IUploadCallback;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;

import java.io.File;
import java.io.FileWriter;

public abstract class BaseUploadFile {
    public File mUploadFile;
    public File[] mOriginFileLists;
    public UploadConfig mConfig;
    public boolean mUploadSucess;

    public BaseUploadFile(File file, File[] originFileLists, UploadConfig config) {
        mUploadFile = file;
        mOriginFileLists = originFileLists;
        mConfig = config;
        mUploadSucess = false;
    }

    public abstract void uploadFile(IUploadCallback callback);

    public boolean ensureParamRight() {
        // True only when the upload file is non-null and exists on disk and a config is present.
        return (mUploadFile == null || !mUploadFile.exists() || mConfig == null) ? false : true;
    }

    public boolean isUploadSucess() {
        return mUploadSucess;
    }

    public void deleteFileList(File[] files) {
        // A null or empty array does nothing.
        if (files != null && files.length != 0) {
            for (File file : files) {
                try {
                    file.delete();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // Truncate the file if it could not be deleted
                if (file.exists()) {
                    try {
                        // Opening with append set to false cuts the file to zero length, so its
                        // content is cleared even when delete failed.
                        FileWriter fileWriter = new FileWriter(file, false);
                        fileWriter.close();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
