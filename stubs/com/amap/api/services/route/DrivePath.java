package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the search SDK's DrivePath (outside code): plain data the engine would fill. */
public class DrivePath {
    private List<DriveStep> steps;

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }
}
