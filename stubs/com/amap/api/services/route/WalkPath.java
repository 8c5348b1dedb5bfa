package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the search SDK's WalkPath (outside code): plain data the engine would fill. */
public class WalkPath {
    private List<WalkStep> steps;

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }
}
