package com.amap.api.navi.core.network;

import com.amap.api.col.gather.ub;

/** Stand-in for the navi SDK's route-response parser (outside code): the engine's extra route data format is not known here, so nothing extra is parsed. */
public class f {
    public static g a(ub response) {
        return null;
    }
}
