package com.amap.location.api.define;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of one virtual-location check: code 0 means nothing found, confidence scores the finding
 * and msg carries details.
 */
public class VALocationResult {

    public int code;

    public int confidence;

    public int discernType;

    public String msg = "";

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("confidence", confidence);
            json.put("type", discernType);
            json.put("msg", msg);
        } catch (JSONException e) {
            // all values are plain
        }
        return json;
    }
}
