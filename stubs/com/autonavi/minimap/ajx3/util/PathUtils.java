// Stand-in for the AJX engine's url helpers (com.autonavi.minimap.ajx3.util.PathUtils): strips a
// scheme, resolves a page-relative path against the page's folder, and tells gif urls.
package com.autonavi.minimap.ajx3.util;

import java.util.ArrayList;
import java.util.List;

public class PathUtils {

    /** The url without "scheme://"; a url without a scheme is returned as it is. */
    public static String getNoSchemeUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("://");
        return index < 0 ? url : url.substring(index + 3);
    }

    /** Trims the url; null stays null. */
    public static String preProcessUrl(String url) {
        return url == null ? null : url.trim();
    }

    /**
     * Resolves url against the folder dir (ending in "/"), folding "./" and "../" parts. A url
     * with a scheme or starting with "/" is returned unchanged.
     */
    public static String processPath(String dir, String url) {
        if (url == null || url.contains("://") || url.startsWith("/") || dir == null) {
            return url;
        }
        int scheme = dir.indexOf("://");
        String head = scheme < 0 ? "" : dir.substring(0, scheme + 3);
        String path = scheme < 0 ? dir : dir.substring(scheme + 3);
        List<String> parts = new ArrayList<>();
        for (String part : (path + url).split("/", -1)) {
            if (part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
                continue;
            }
            parts.add(part);
        }
        StringBuilder builder = new StringBuilder(head);
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                builder.append('/');
            }
            builder.append(parts.get(i));
        }
        return builder.toString();
    }

    /** Whether the url's path (before any query) ends in ".gif", in any case. */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.toLowerCase().endsWith(".gif");
    }
}
