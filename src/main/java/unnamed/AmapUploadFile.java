/*
 * Uploads one bundled crash file to a URL that the controller builds, and cleans up after a
 * successful upload. Both upload methods use the same inherited fields: mUploadFile,
 * mOriginFileLists, mController and mUploadSucess. On HTTP 200 the callback deletes the original
 * files and the bundle and sets the success flag. On any other status it tags the original files
 * through CrashLogUtil and keeps them. The two methods differ only in the type code passed to
 * getUploadUrl and in the failure text.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.common.tool.IDumpDataSourceControler;
import com.autonavi.common.tool.upload.uploadfile.BaseUploadFile;
import com.autonavi.common.tool.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AmapUploadFile extends BaseUploadFile {
    public AmapUploadFile(File uploadFile,
                          File[] originFileLists,
                          IDumpDataSourceControler controler) {
        super(uploadFile, originFileLists, controler);
        LogUtil.logE("use AmapUploadFile");
    }

    @Override
    public void uploadFile() {
        // Each guard below returns without uploading, and only this first one logs why, so a
        // missing file, controller or URL fails silently.
        if (!ensureParamRight()) {
            LogUtil.logE("upload file param error");
            return;
        }

        if (mUploadFile == null || !mUploadFile.exists()) {
            return;
        }

        if (mController == null)
            return;

        // Type code 0 marks this ordinary upload; uploadxCrashFile passes 1 or 2 instead.
        String uploadUrl = mController.getUploadUrl(mUploadFile, 0);
        if (TextUtils.isEmpty(uploadUrl))
            return;

        // The number of original files is appended after '&'; for three files the URL gains
        // "&count=_3_", and with none nothing is added.
        if (mOriginFileLists.length > 0) {
            uploadUrl += "&count=_" + mOriginFileLists.length + "_";
        }

        // These eight key names go to RequestManager with the file and are the same in both upload
        // methods.
        List<String> fileKeys = new ArrayList<>();
        fileKeys.add("_yy_eid");
        fileKeys.add("_yy_ts");
        fileKeys.add("product");
        fileKeys.add("type");
        fileKeys.add("md5");
        fileKeys.add("pf");
        fileKeys.add("div");
        fileKeys.add("dibv");
        RequestManager request = new RequestManager(AMapAppGlobal.getApplication());
        request.uploadFile(uploadUrl,
                mUploadFile, null, fileKeys, new RequestManager.ResultCallback() {
                    @Override
                    public void onResult(int status, int originalStatus, String rstJson, String errMsg) {
                        // Only an exact 200 counts as success; any other value, including other
                        // 2xx codes, takes the failure branch.
                        if (status == 200) {
                            LogUtil.logE("http success");
                            // 上传成功，删除掉原始文件
                            deleteFileList(mOriginFileLists);
                            // The flag is set only after the original files are deleted, so it
                            // records a completed cleanup as well as the upload.
                            mUploadSucess = true;

                            if (mUploadFile != null) {
                                // The result of delete is ignored and any Throwable is swallowed,
                                // so a bundle that fails to delete does not undo the success flag.
                                try {
                                    mUploadFile.delete();
                                } catch (Throwable e) {
                                }
                            }
                        } else {
                            LogUtil.logE("http error");
                            // The status goes into the tag text, so a 500 response appends "
                            // uploadFailed. resultStatus:500".
                            CrashLogUtil.appendUploadFlag(mOriginFileLists,
                                    " uploadFailed. resultStatus:" + status);
                        }
                    }
                });
    }

    @Override
    public void uploadxCrashFile(boolean isAnr) {
        if (!ensureParamRight()) {
            LogUtil.logE("upload file param error");
            return;
        }

        if (mUploadFile == null || !mUploadFile.exists()) {
            return;
        }

        if (mController == null)
            return;

        // An ANR upload asks for URL type 2 and any other crash asks for type 1.
        String uploadUrl = mController.getUploadUrl(mUploadFile, isAnr ? 2 : 1);
        if (TextUtils.isEmpty(uploadUrl))
            return;

        if (mOriginFileLists.length > 0) {
            uploadUrl += "&count=_" + mOriginFileLists.length + "_";
        }

        List<String> fileKeys = new ArrayList<>();
        fileKeys.add("_yy_eid");
        fileKeys.add("_yy_ts");
        fileKeys.add("product");
        fileKeys.add("type");
        fileKeys.add("md5");
        fileKeys.add("pf");
        fileKeys.add("div");
        fileKeys.add("dibv");
        RequestManager request = new RequestManager(AMapAppGlobal.getApplication());
        request.uploadFile(uploadUrl,
                mUploadFile, null, fileKeys, new RequestManager.ResultCallback() {
                    @Override
                    public void onResult(int status, int originalStatus, String rstJson, String errMsg) {
                        if (status == 200) {
                            LogUtil.logE("http success");
                            // 上传成功，删除掉原始文件
                            deleteFileList(mOriginFileLists);
                            mUploadSucess = true;

                            if (mUploadFile != null) {
                                try {
                                    mUploadFile.delete();
                                } catch (Throwable e) {
                                }
                            }
                        } else {
                            LogUtil.logE("http error");
                            // This tag differs from uploadFile's so that failed ANR or crash
                            // uploads can be told apart from ordinary ones.
                            CrashLogUtil.appendUploadFlag(mOriginFileLists,
                                    " uploadAnrFileFailed. resultStatus:" + status);
                        }
                    }
                });
    }
}
