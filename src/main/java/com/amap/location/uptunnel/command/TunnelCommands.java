package com.amap.location.uptunnel.command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload-now command for one queue type (3 trace data, 4 key logs). In JSON it is {"type": n}.
 */
public class TunnelCommands extends TunnelCommand {

    private final int type;

    public TunnelCommands(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static JSONObject createCommand(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            // a plain int
        }
        return json;
    }
}
