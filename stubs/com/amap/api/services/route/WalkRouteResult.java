package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the search SDK's WalkRouteResult (outside code): plain data the engine would fill. */
public class WalkRouteResult {
    private List<WalkPath> paths;

    public List<WalkPath> getPaths() {
        return paths;
    }

    public void setPaths(List<WalkPath> paths) {
        this.paths = paths;
    }
}
