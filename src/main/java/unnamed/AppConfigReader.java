/*
 * Loads key=value settings from a bundled asset file and from an app-private "custom.txt" into two
 * maps, once per process, and answers lookups from them. The singleton's constructor fills the
 * asset map first and the custom map second. getValue checks the custom map only for "CustomID"
 * and otherwise reads the asset map. Both loaders skip blank lines, lines starting with "#", and
 * entries whose trimmed key or value is empty.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class AppConfigReader {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * reader to other threads.
     */
    public static volatile AppConfigReader instance = null;// 单例模式
    public static final String CONFIG_FILE_NAME = "app_config.data"; // 配置文件
    public HashMap<String, String> assetConfig; // 配置消息
    public HashMap<String, String> customConfig; // 自定义信息
    public Context context;

    /**
     * Both maps must exist before the load methods run, because those methods put entries into
     * them directly.
     */
    public AppConfigReader() {
        context = AMapAppGlobal.getApplication();
        assetConfig = new HashMap<String, String>();
        customConfig = new HashMap<String, String>();
        loadAssetConfig();
        loadCustomConfig();
    }

    /**
     * The second null check inside the lock stops two racing threads from each constructing a
     * reader and reading both files.
     */
    public static AppConfigReader getInstance() {
        if (instance == null) {
            synchronized (AppConfigReader.class) {
                if (instance == null) {
                    instance = new AppConfigReader();
                }
            }
        }
        return instance;
    }

    /**
     * 获得当前渠道号
     *
     * @return String
     */
    public String getChannel() {
        return getValue("appChannel");
    }

    /**
     * Any exception, including a missing "custom.txt", ends loading silently and keeps the entries
     * read so far.
     */
    public final void loadCustomConfig() {
        try {
            FileInputStream in = context.openFileInput("custom.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    in));
            String line = null;
            String[] config;
            while ((line = reader.readLine()) != null) {
                if (line == null || line.length() <= 0 || line.startsWith("#")) {
                    continue;
                }
                config = line.split("=");
                // String.split drops trailing empty strings, so a line "key=" yields one element
                // and is skipped here.
                if (config == null || config.length < 2) {
                    continue;
                }
                String key = config[0];
                StringBuffer sb = new StringBuffer(config[1]);
                // This rejoins the pieces after the first "=", so the line "url=a=b" gives key
                // "url" and value "a=b".
                for (int i = 0; i < config.length - 2; ++i) {
                    sb.append("=");
                    sb.append(config[i + 2]);
                }
                String value = sb.toString();
                if (key == null || value == null) {
                    continue;
                }
                key = key.trim();
                value = value.trim();
                if (key.length() <= 0 || value.length() <= 0) {
                    continue;
                }
                // When a key appears again further down the file, the later value replaces the
                // earlier one.
                customConfig.put(key, value);
            }
            reader.close();
            in.close();
        } catch (Exception e) {
        }
    }

    public String getValue(String key) {
        // The key must not be null, because equals is called on it. A "CustomID" set in the
        // private file overrides the asset value.
        if (key.equals("CustomID")) {
            String customID = customConfig.get("CustomID");
            if (customID != null) {
                return customID;
            }
        }
        String value = assetConfig.get(key);
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * 获取网络情况
     */
    public String getNetCondition() {
        // Unlike getValue, this returns null when the key is absent.
        return assetConfig.get("net_condition");
    }


    public final void loadAssetConfig() {
        try {
            InputStream in = context.getResources().getAssets()
                    .open(CONFIG_FILE_NAME);
            // The asset file is decoded as UTF-8, while the custom file is read with the platform
            // default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    in, "UTF-8"));

            String line = null;
            String[] config;
            while ((line = reader.readLine()) != null) {
                if (line == null || line.length() <= 0 || line.startsWith("#")) {
                    continue;
                }
                config = line.split("=");
                if (config == null || config.length < 2) {
                    continue;
                }
                String key = config[0];
                StringBuffer sb = new StringBuffer(config[1]);
                for (int i = 0; i < config.length - 2; ++i) {
                    sb.append("=");
                    sb.append(config[i + 2]);
                }
                String value = sb.toString();
                if (key == null || value == null) {
                    continue;
                }

                key = key.trim();
                value = value.toString().trim();
                if (key.length() <= 0 || value.length() <= 0) {
                    continue;
                }

                assetConfig.put(key, value);
            }
            reader.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
