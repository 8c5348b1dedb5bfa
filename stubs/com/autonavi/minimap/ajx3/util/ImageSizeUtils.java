// Stand-in for the AJX engine's image size picker (com.autonavi.minimap.ajx3.util.ImageSizeUtils):
// page images come as "a.png", "a@2x.png", "a@3x.png"; this picks the variant for the screen
// density among those present and tells the scale of a size name.
package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.content.res.Resources;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;

import java.io.File;

public class ImageSizeUtils {

    public static final String SIZE_2X = "@2x";

    public static final String SIZE_3X = "@3x";

    /** The scale of a size name: 3 for "@3x", 2 for "@2x", else 1. */
    public static float getImageSizeByName(String sizeName) {
        if (SIZE_3X.equals(sizeName)) {
            return 3f;
        }
        if (SIZE_2X.equals(sizeName)) {
            return 2f;
        }
        return 1f;
    }

    /** Inserts the size name before the extension: ("a/b.png", "@2x") gives "a/b@2x.png". */
    public static String getImagePathBySize(String path, String sizeName) {
        if (path == null || sizeName == null || sizeName.isEmpty()) {
            return path;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash) {
            return path + sizeName;
        }
        return path.substring(0, dot) + sizeName + path.substring(dot);
    }

    /** Size names to try for the screen, best first; the plain name (null) last. */
    private static String[] preferredSizes(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        if (density >= 2.5f) {
            return new String[]{SIZE_3X, SIZE_2X, null};
        }
        return new String[]{SIZE_2X, SIZE_3X, null};
    }

    /** The first preferred size whose file exists on disk next to path; null when none does. */
    public static String getSizeNameInFile(Context context, String path) {
        for (String size : preferredSizes(context)) {
            if (new File(getImagePathBySize(path, size)).exists()) {
                return size;
            }
        }
        return null;
    }

    /** The first preferred size whose file the page bundles hold; null when none does. */
    public static String getSizeNameFromAjxFile(Context context, String path, int patchIndex) {
        for (String size : preferredSizes(context)) {
            if (AjxFileInfo.getFileDataByPath(getImagePathBySize(path, size), patchIndex) != null) {
                return size;
            }
        }
        return null;
    }

    /** The size name a network url carries in its file name ("...@2x.png"), else null. */
    public static String getSizeNameForNetworkFile(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        int dot = path.lastIndexOf('.');
        String name = dot < 0 ? path : path.substring(0, dot);
        if (name.endsWith(SIZE_3X)) {
            return SIZE_3X;
        }
        if (name.endsWith(SIZE_2X)) {
            return SIZE_2X;
        }
        return null;
    }
}
