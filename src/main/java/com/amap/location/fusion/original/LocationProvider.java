package com.amap.location.fusion.original;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.location.AbstractLocator;

import org.json.JSONObject;

/**
 * A locator that FusionLocationFilter drives. The state setters default to doing nothing; each
 * locator overrides the ones it reacts to.
 */
public abstract class LocationProvider extends AbstractLocator {

    public String getVersion() {
        return "";
    }

    public byte[] getUploadData() {
        return null;
    }

    public void onFusedLocation(AmapLocation location) {
    }

    public void onNetworkLocation(AmapLocation location) {
    }

    public void onUploadResult(JSONObject conf) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void reset() {
    }

    /**
     * Starts the locator again when a start was requested.
     */
    public void restart() {
        if (hasStart()) {
            startLocation();
        }
    }

    public void setCacheEnabled(boolean cacheEnabled) {
    }

    public void setHighRate(boolean highRate) {
    }

    public void setMode(int type) {
    }

    public void setNavigating(boolean navi) {
    }

    public void setScene(int scene) {
    }

    public void setSensorEnabled(boolean isEnabled) {
    }

    public void setStationary(boolean stationary) {
    }

    public void setWhitelisted(boolean isWhitelisted) {
    }

    public void updateConfig(JSONObject config) {
    }
}
