// Stand-in for the map app framework's crash tool (com.autonavi.common.tool.upload.uploadfile.BaseUploadFile):
// the packed file, the originals it was packed from and the controller giving the url; a subclass
// sends the file.
package com.autonavi.common.tool.upload.uploadfile;

import com.autonavi.common.tool.IDumpDataSourceControler;

import java.io.File;

public abstract class BaseUploadFile {
    public File mUploadFile;
    public File[] mOriginFileLists;
    public IDumpDataSourceControler mController;
    /** Set by a subclass once the server took the file. */
    public boolean mUploadSucess;

    public BaseUploadFile(File uploadFile, File[] originFileLists, IDumpDataSourceControler controler) {
        mUploadFile = uploadFile;
        mOriginFileLists = originFileLists;
        mController = controler;
    }

    public abstract void uploadFile();

    public abstract void uploadxCrashFile(boolean isAnr);

    /**
     * True when the packed file, the originals' list and the controller are all given.
     */
    public boolean ensureParamRight() {
        return mUploadFile != null && mOriginFileLists != null && mController != null;
    }

    public void deleteFileList(File[] files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }
}
