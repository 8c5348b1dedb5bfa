package com.amap.location.uptunnel.config;

import com.amap.location.uptunnel.command.TunnelCommand;
import com.amap.location.uptunnel.command.TunnelCommands;

import org.json.JSONObject;

/**
 * Reads a command from its JSON form; gives null when there is no type.
 */
public class TunnelDataParser {

    public static TunnelCommand parse(JSONObject json) {
        if (json == null || !json.has("type")) {
            return null;
        }
        return new TunnelCommands(json.optInt("type"));
    }
}
