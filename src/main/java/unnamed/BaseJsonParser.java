package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Parses a config text as a JSON object and hands the object to the subclass. The text parses
 * only when it is a JSON object; the object is then also put in the holder.
 */
public abstract class BaseJsonParser {
    public static final String TAG = "ConfigParser";

    public abstract void parse(JSONObject json, boolean isFromLocal);

    public final boolean parse(String text, AtomicReference<JSONObject> holder, boolean isFromLocal) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            log("parse failed: %s", e.getMessage());
            return false;
        }
        if (holder != null) {
            holder.set(json);
        }
        parse(json, isFromLocal);
        return true;
    }

    public void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
