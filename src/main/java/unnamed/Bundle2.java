package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.minimap.util.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One AJX bundle update of an update config: which bundle, version and base version, where its
 * file is fetched from and its md5, its env and target, and the check interval and update state
 * the config gives the bundle (-10000: the config gives no interval). start() fetches the file
 * into the cache's "ajx_diff_tmp" folder on a worker thread and tells the listener; state is 0
 * before, 1 while fetching, 4 once fetched and checked, 5 when that failed.
 */
public class Bundle2 {

    public interface BundleListener {
        void onBundleReady(Bundle2 bundle);

        void onBundleFailed(Bundle2 bundle);
    }

    public final Context context;
    public final boolean forceUpdate;
    public String name;
    public String version;
    public String baseVersion;
    public String url;
    public String md5;
    public String env;
    public String target;
    public long checkInterval = -10000;
    public int updateState;
    /** The bundle's files are removed before the update is applied. */
    public boolean needRemove;
    /** The fetched file. */
    public String path;
    public volatile int state;
    public volatile boolean released;

    public Bundle2(Context context, String json, boolean forceUpdate) {
        this.context = context;
        this.forceUpdate = forceUpdate;
        try {
            JSONObject object = new JSONObject(json);
            this.name = object.optString("name");
            this.version = object.optString("version");
            this.baseVersion = object.optString("baseVersion");
            this.url = object.optString("url");
            this.md5 = object.optString("md5");
            this.env = object.optString("env", "all");
            this.target = object.optString("target");
            this.checkInterval = object.optLong("checkInterval", -10000);
            this.updateState = object.optInt("updateState");
            this.needRemove = object.optBoolean("needRemove");
            this.path = object.optString("path");
            this.state = object.optInt("state");
        } catch (JSONException e) {
            this.name = null;
        }
    }

    /**
     * A bundle as toJson stored it; null for a text that is no bundle.
     */
    public static Bundle2 parse(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Bundle2 bundle = new Bundle2(context, json, false);
        return TextUtils.isEmpty(bundle.name) ? null : bundle;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.url);
    }

    /**
     * Fetches the file unless it is already there; the listener hears once, from the worker
     * thread (or at once for a file fetched before).
     */
    public void start(final BundleListener listener) {
        this.released = false;
        if (this.state == 4 && !TextUtils.isEmpty(this.path) && new File(this.path).isFile()) {
            listener.onBundleReady(this);
            return;
        }
        this.state = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ready = fetch();
                if (Bundle2.this.released) {
                    return;
                }
                Bundle2.this.state = ready ? 4 : 5;
                if (ready) {
                    listener.onBundleReady(Bundle2.this);
                } else {
                    listener.onBundleFailed(Bundle2.this);
                }
            }
        }, "ajx-bundle-" + this.name).start();
    }

    public final boolean fetch() {
        File dir = new File(this.context.getCacheDir(), "ajx_diff_tmp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, this.name + "_" + this.version);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (this.released) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                }
            }
            // Without an md5 in the config the file is taken as it came.
            if (!TextUtils.isEmpty(this.md5) && !this.md5.equalsIgnoreCase(MD5Util.getFileMD5(file))) {
                file.delete();
                return false;
            }
            this.path = file.getAbsolutePath();
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Back to not fetched: the fetched file is deleted.
     */
    public void reset() {
        if (!TextUtils.isEmpty(this.path)) {
            new File(this.path).delete();
        }
        this.path = "";
        this.state = 0;
    }

    /**
     * Stops a fetch under way; its listener is not told.
     */
    public void release() {
        this.released = true;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", this.name);
            object.put("version", this.version);
            object.put("baseVersion", this.baseVersion);
            object.put("url", this.url);
            object.put("md5", this.md5);
            object.put("env", this.env);
            object.put("target", this.target);
            object.put("checkInterval", this.checkInterval);
            object.put("updateState", this.updateState);
            object.put("needRemove", this.needRemove);
            object.put("path", this.path);
            object.put("state", this.state);
        } catch (JSONException e) {
            return null;
        }
        return object;
    }
}
