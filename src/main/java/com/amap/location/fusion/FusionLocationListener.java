package com.amap.location.fusion;

import com.amap.location.support.signal.gnss.AmapLocationListener;

/**
 * Receives the fused results of FusionLocationFilter.
 */
public abstract class FusionLocationListener extends AmapLocationListener {

    public FusionLocationListener() {
        super("fusion");
    }
}
