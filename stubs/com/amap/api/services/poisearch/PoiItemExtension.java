package com.amap.api.services.poisearch;

/** Stand-in for the search SDK's PoiItemExtension (outside code): plain data the engine would fill. */
public class PoiItemExtension {
    private String opentime;
    private String mRating;

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getmRating() {
        return mRating;
    }

    public void setmRating(String mRating) {
        this.mRating = mRating;
    }
}
