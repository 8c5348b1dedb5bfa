package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Checks on the AJX bundles: whether the files the bundle info names are there before the engine
 * is given them, and whether an update config is the one already published.
 */
public class BundleChecker {

    /**
     * Logs each bundle of the info map (BundleConfig.toJson form) whose file is not under the
     * base dir. Returns how many are missing.
     */
    public static int check(Context context, String fileInfoMap, String baseDirPath) {
        HashMap<String, BundleConfig> configs = new HashMap<>();
        BundleConfig.parseInto(fileInfoMap, configs);
        int missing = 0;
        for (BundleConfig config : configs.values()) {
            if (TextUtils.isEmpty(config.fileName) || TextUtils.isEmpty(baseDirPath)) {
                continue;
            }
            if (!new File(baseDirPath, config.fileName).exists()) {
                missing++;
                EventLogger.getInstance().logRaw("BundleChecker missing bundle " + config.name + " : " + config.fileName, null);
            }
        }
        return missing;
    }

    /**
     * True when the update config's "publishOrderId" is the published bundle version, so there is
     * nothing to apply. A config without one, or one that does not parse, is not up to date.
     */
    public static boolean isUpToDate(String data, String publishedVersion) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(publishedVersion)) {
            return false;
        }
        try {
            return publishedVersion.equals(new JSONObject(data).optString("publishOrderId"));
        } catch (Exception e) {
            return false;
        }
    }
}
