package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * What the upgrade manager keeps of one AJX bundle: its name, the file it ships as in the assets
 * (empty for a bundle that only came by update), its env and target, how often it is checked
 * (checkInterval in seconds, -1 unset, 0 never), when it was last checked, and the version, base
 * version and file of the update applied to it. Stored as JSON (toJson / parseInto).
 */
public class BundleConfig {
    public final String name;
    public final String fileName;
    public final String env;
    public String target = "";
    public long checkInterval = -1;
    public long lastCheckTime;
    public int updateState;
    public String version = "";
    public String baseVersion = "";
    /** The update's file, once one was applied. */
    public String path = "";
    /** Where the bundle's own files lie under the bundles' base dir. */
    public String dir = "";

    public BundleConfig(String name, String fileName, String env) {
        this.name = name;
        this.fileName = fileName == null ? "" : fileName;
        this.env = env == null ? "all" : env;
    }

    /**
     * A bundle shipped in the assets, rather than one only an update brought.
     */
    public boolean isBuiltIn() {
        return !TextUtils.isEmpty(this.fileName);
    }

    public void attachDir(String baseDirPath) {
        this.dir = new File(baseDirPath, this.name).getAbsolutePath();
    }

    /**
     * Deletes the bundle's files under baseDirPath and the update file applied to it.
     */
    public void removeFiles(String baseDirPath) {
        File bundleDir = new File(baseDirPath, this.name);
        if (bundleDir.isDirectory()) {
            FileUtils2.deleteDirectory(bundleDir);
        } else if (bundleDir.isFile()) {
            bundleDir.delete();
        }
        if (!TextUtils.isEmpty(this.path)) {
            new File(this.path).delete();
            this.path = "";
        }
    }

    public void applyUpdate(String version, String baseVersion, String path) {
        this.version = version == null ? "" : version;
        this.baseVersion = baseVersion == null ? "" : baseVersion;
        this.path = path == null ? "" : path;
    }

    public String getCurrentVersion() {
        return this.version;
    }

    public String getBaseVersion() {
        return this.baseVersion;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", this.name);
        json.put("fileName", this.fileName);
        json.put("env", this.env);
        json.put("target", this.target);
        json.put("checkInterval", this.checkInterval);
        json.put("lastCheckTime", this.lastCheckTime);
        json.put("updateState", this.updateState);
        json.put("version", this.version);
        json.put("baseVersion", this.baseVersion);
        json.put("path", this.path);
        json.put("dir", this.dir);
        return json;
    }

    /**
     * The configs of names, in that order, as a JSON array; names without a config are left out.
     */
    public static String toJson(List<String> names, HashMap<String, BundleConfig> configs) {
        JSONArray array = new JSONArray();
        for (String name : names) {
            BundleConfig config = configs.get(name);
            if (config == null) {
                continue;
            }
            try {
                array.put(config.toJsonObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * Reads what toJson wrote into configs, by name; a malformed text adds nothing more.
     */
    public static void parseInto(String text, HashMap<String, BundleConfig> configs) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json == null || TextUtils.isEmpty(json.optString("name"))) {
                    continue;
                }
                BundleConfig config = new BundleConfig(json.optString("name"), json.optString("fileName"), json.optString("env", "all"));
                config.target = json.optString("target");
                config.checkInterval = json.optLong("checkInterval", -1);
                config.lastCheckTime = json.optLong("lastCheckTime");
                config.updateState = json.optInt("updateState");
                config.version = json.optString("version");
                config.baseVersion = json.optString("baseVersion");
                config.path = json.optString("path");
                config.dir = json.optString("dir");
                configs.put(config.name, config);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
