package com.amap.api.navi.model;

import java.util.List;

/** Stand-in for the navi SDK's AMapNaviStep (outside code): plain data the engine would fill. */
public class AMapNaviStep {
    private List<NaviLatLng> coords;
    private int endIndex;
    private List<AMapNaviLink> links;
    private int iconType;
    private int length;

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public List<AMapNaviLink> getLinks() {
        return links;
    }

    public void setLinks(List<AMapNaviLink> links) {
        this.links = links;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
