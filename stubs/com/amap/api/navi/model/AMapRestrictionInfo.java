package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapRestrictionInfo (outside code): plain data the engine would fill. */
public class AMapRestrictionInfo {
    private String restrictionDesc;
    private String restrictionTitle;
    private int titleType;

    public String getRestrictionDesc() {
        return restrictionDesc;
    }

    public void setRestrictionDesc(String restrictionDesc) {
        this.restrictionDesc = restrictionDesc;
    }

    public String getRestrictionTitle() {
        return restrictionTitle;
    }

    public void setRestrictionTitle(String restrictionTitle) {
        this.restrictionTitle = restrictionTitle;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
}
