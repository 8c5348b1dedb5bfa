package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the search SDK's DriveRouteResult (outside code): plain data the engine would fill. */
public class DriveRouteResult {
    private List<DrivePath> paths;

    public List<DrivePath> getPaths() {
        return paths;
    }

    public void setPaths(List<DrivePath> paths) {
        this.paths = paths;
    }
}
