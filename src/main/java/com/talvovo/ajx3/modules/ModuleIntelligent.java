package com.talvovo.ajx3.modules;

import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.taobao.android.mnn.MNNProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@AjxModule("intelligent")
public final class ModuleIntelligent extends AbstractModule {
    public static final String MODULE_NAME = "intelligent";
    /**
     * Overwritten by every writeFeatureByte call with its whole path, encoded as one file name,
     * so runSession reads the name set by the call just before it.
     */
    private String FEATURE_NAME = "featureModule.data";


    public ModuleIntelligent(IAjxContext context) {
        super(context);
    }

    private boolean copyAssetAndWrite(String cacheDir) {
        try {
            //创建文件夹
            File dir = getNativeContext().getFilesDir();
            if (!dir.exists()) {
                boolean makeSuccess = dir.mkdirs();
            }
            //创建文件
            File file = new File(dir, cacheDir);
            if (!file.exists()) {
                boolean newFile = file.createNewFile();
                if (!newFile) {
                    return false;
                }
            } else {
                if (file.length() > 10) {
                    return true;
                }
            }
            //将Asset内容写入到file中
            InputStream in = getNativeContext().getAssets().open(cacheDir);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies the bytes found at path into the cache dir under its whole path encoded as one name,
     * e.g. "x/y/model.data" becomes cacheDir/x%2Fy%2Fmodel.data. An existing copy is reused unless
     * isForceUpdate is set. It returns without writing when no data is found or the parent dir
     * cannot be made.
     */
    private void writeFeatureByte(String path, boolean isForceUpdate) {

        // "a/b/" splits to ["a","b"], because trailing empty strings are dropped. A path of only
        // slashes yields an empty array, and FEATURE_NAME then keeps its previous value.
        String[] pathSplit = path.split("/");
        if (pathSplit.length > 0) {
            FEATURE_NAME = Uri.encode(path);
        }
        //写到cacheDir 下以完整路径命名的文件
        File dataFile = new File(getNativeContext().getCacheDir(), FEATURE_NAME);
        if (dataFile.exists() && isForceUpdate) {
            dataFile.delete();
        }
        if (!dataFile.exists()) {
            //create file
            byte[] fileDataByPath = AjxFileInfo.getFileDataByPath(path);
            if (fileDataByPath == null) {
                return;
            }
            File parentFile = dataFile.getParentFile();
            if (!parentFile.exists()) {
                boolean mkdirs = parentFile.mkdirs();
                if (!mkdirs) {
                    return;
                }
            }

            FileOutputStream os = null;
            try {
                // createNewFile returns false if the file appeared after the earlier check, so
                // exists() still lets the write go ahead.
                if (dataFile.exists() || dataFile.createNewFile()) {
                    os = new FileOutputStream(dataFile);
                    os.write(fileDataByPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dataFile.delete();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * @param featurePath feature 文件路径
     * @param isForce     强制删除本地文件
     */
    @AjxMethod(value = "init", invokeMode = "sync")
    public void init(String featurePath, boolean isForce) {
        // Exceptions are only logged, so a sync JS call never throws. A null featurePath fails
        // here on split.
        try {
            writeFeatureByte(featurePath, isForce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @AjxMethod(value = "runSession", invokeMode = "sync")
    public String runSession(String inputData, String path, String options) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Must run before flag is built because it sets FEATURE_NAME. The copy is not forced, so
        // an existing cached file is passed to the session unchanged.
        writeFeatureByte(path, false);
        String flag = getNativeContext().getCacheDir().getPath() + "/" + FEATURE_NAME;
        String result = MNNProxy.getInstance().runSession(inputData, flag, options);
        return result;
    }
}
