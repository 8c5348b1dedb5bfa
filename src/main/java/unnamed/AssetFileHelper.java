/*
 * Copies a named asset into a folder, builds a JSON parameter string for an SDK from
 * TtsAuthConfig's auth parameters plus a workspace and a log path, and checks whether a file
 * exists. Each method first offers its call to the static change hook and skips its own body when
 * the hook supports the method's id.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileHelper {
    private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

    public static boolean copyAssetToFile(Context context, String destFolder, String filename){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-627517871")) {
            return (Boolean) change.ipc$dispatch("-627517871", new Object[]{context, destFolder, filename});
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File destFile = new File(destFolder, filename);
        try {
            // A missing destination is created empty first; if createNewFile returns false, the
            // method returns false.
            if (!destFile.exists()) {
                if (!destFile.createNewFile()) {
                    return false;
                }
            } else {
                // check size
                if (destFile.length() > 10) {
                    return true;
                }
            }
            inputStream = context.getAssets().open(filename);
            outputStream = new FileOutputStream(destFile);
            final byte[] buffer = new byte[1024];
            int read;
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
            while ((read = inputStream.read(buffer)) != -1){
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            inputStream.close();
            outputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            // Deletes the destination only if the output stream was opened, so a failure while
            // opening the asset does not remove the file.
            if (outputStream != null) {
                destFile.delete();
            }
            return false;
        }
        return true;
    }

    public static String buildSdkConfig(Context context, String dir) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "220049818")) {
            return (java.lang.String) change.ipc$dispatch("220049818", new Object[]{context, dir});
        }
        // This value is returned unchanged if building the JSON throws a JSONException.
        String params = "";
        try {
            JSONObject json = TtsAuthConfig.buildAuthParams();
            json.getString("ak_secret");
            json.put("workspace", dir);
            json.put("mode_type", "0");
            json.put("debug_path", context.getExternalCacheDir() + "/log");
            params = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static boolean fileExists(String path){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2063514253")) {
            return (Boolean) change.ipc$dispatch("-2063514253", new Object[]{path});
        }

        File file = new File(path);
        return file.exists();
    }
}
