package com.amap.api.services.core;

/** Stand-in for the search SDK's SearchUtils (outside code). */
public final class SearchUtils {
    private SearchUtils() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
