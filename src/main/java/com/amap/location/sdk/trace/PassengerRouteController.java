package com.amap.location.sdk.trace;

import org.json.JSONObject;

/**
 * Settings of the tag channel, the first queue of the up tunnel: tags are only counted, never
 * stored. The params are kept as given.
 */
public class PassengerRouteController {

    private final JSONObject params;

    public PassengerRouteController(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }
}
