package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cached ad file: its key (the md5 of the resource) and where it lies.
 */
public class CacheEntry {
    public String key;
    public String filePath;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", key);
            json.put("file_path", filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
