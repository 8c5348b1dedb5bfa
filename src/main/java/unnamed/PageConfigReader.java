package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.talvovo.widget.ui.TitleBar;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads an AJX page's config. A page "path://bundle/dir/name.page.js" keeps it beside itself in
 * the app's assets as "bundle/dir/name.page.json", a JSON object with the fields of PageConfig.
 * A page without one gets null, and is shown with the defaults.
 */
public final class PageConfigReader {
    /** What parseColor gives for a colour it cannot use. */
    public static final int INVALID_COLOR = -1000000;

    public static PageConfig readConfig(Context context, String url) {
        return readPageConfig(context, url);
    }

    public static PageConfig readPageConfig(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !path.startsWith("path://")) {
            return null;
        }
        String file = path.substring("path://".length());
        int query = file.indexOf('?');
        if (query >= 0) {
            file = file.substring(0, query);
        }
        if (file.endsWith(".js")) {
            file = file.substring(0, file.length() - ".js".length());
        }
        file = file + ".json";
        try (InputStream in = context.getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            PageConfig config = new PageConfig();
            config.title = json.optString("title", null);
            config.showLoading = json.optBoolean("showLoading", false);
            config.backgroundColor = json.optString("backgroundColor", null);
            config.backgroundAlpha = (float) json.optDouble("backgroundAlpha", -1d);
            config.transparent = json.optBoolean("transparent", false);
            config.orientation = json.optString("orientation", null);
            config.statusBarStyle = json.optString("statusBarStyle", null);
            config.xmlUrl = json.optString("xmlUrl", null);
            config.cssUrl = json.optString("cssUrl", null);
            config.data = json.optString("data", null);
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The colour of a "#RRGGBB" / "#AARRGGBB" (or named) value, or INVALID_COLOR.
     */
    public static int parseColor(String color, String url) {
        if (TextUtils.isEmpty(color)) {
            return INVALID_COLOR;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            EventLogger.getInstance().logRaw("page " + url + " bad backgroundColor " + color, null);
            return INVALID_COLOR;
        }
    }

    /**
     * A native title bar for a page whose config names a title, else null.
     */
    public static TitleBar createTitleBar(Context context, PageConfig config) {
        if (config == null || TextUtils.isEmpty(config.title)) {
            return null;
        }
        TitleBar titleBar = new TitleBar(context);
        titleBar.setTitle(config.title);
        return titleBar;
    }
}
