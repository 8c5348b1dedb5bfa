/*
 * Converts between string-to-string maps and org.json JSONObjects, treating a null or empty input
 * as no data.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
    /**
     * Entries with a null or empty key are skipped, so a map holding only such keys yields an
     * empty object rather than null.
     */
    public static JSONObject mapToJson(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        JSONObject obj = new JSONObject();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if(entry == null || TextUtils.isEmpty(entry.getKey())){
                continue;
            }
            try {
                obj.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignore) {
            }
        }
        return obj;
    }
    public static String mapToJsonString(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        // mapToJson cannot return null here because the map was just checked to be non-empty.
        return mapToJson(data).toString();
    }
    public static HashMap<String, String> jsonToMap(JSONObject data) {
        if (data == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap<String, String>(3);
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString turns every value into its string form, so numbers and nested objects
            // become text.
            result.put(key, data.optString(key, ""));
        }
        return result;
    }
}
