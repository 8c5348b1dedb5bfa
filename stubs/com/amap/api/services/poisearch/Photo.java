package com.amap.api.services.poisearch;

/** Stand-in for the search SDK's Photo (outside code): plain data the engine would fill. */
public class Photo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
