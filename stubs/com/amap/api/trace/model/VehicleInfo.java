package com.amap.api.trace.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the trace SDK's VehicleInfo (outside code): a vehicle and its JSON form. */
public class VehicleInfo {
    private final String vehicleID;
    private final int vehicleType;

    public VehicleInfo(String vehicleID, int vehicleType) {
        this.vehicleID = vehicleID;
        this.vehicleType = vehicleType;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("vehicleID", vehicleID);
        json.put("vehicleType", vehicleType);
        return json;
    }
}
