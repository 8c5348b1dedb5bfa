package com.amap.location.gnss.algo;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Receives the outcome of a GNSS algorithm run: a status code, with a location when the run
 * produced one.
 */
public abstract class GnssAlgoCallback {

    public abstract void onResult(int status, AmapLocation location);
}
