package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the search SDK's DriveStep (outside code): plain data the engine would fill. */
public class DriveStep {
    private float distance;
    private float duration;
    private List<TMC> TMCs;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public List<TMC> getTMCs() {
        return TMCs;
    }

    public void setTMCs(List<TMC> TMCs) {
        this.TMCs = TMCs;
    }
}
