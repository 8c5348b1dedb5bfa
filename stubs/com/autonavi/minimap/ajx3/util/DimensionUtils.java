// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.util.DimensionUtils): converts between
// pixels, dp and the pages' standard unit (one standard unit is one dp here).
package com.autonavi.minimap.ajx3.util;

import android.content.res.Resources;

public class DimensionUtils {

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dipToPixel(float dip) {
        return Math.round(dip * density());
    }

    /**
     * dip in pixels, by the given context's display density.
     */
    public static int dipToPixel(android.content.Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static float dipToPixelFloat(float dip) {
        return dip * density();
    }

    /**
     * dip in pixels, plus the given pixel offset.
     */
    public static float dipToPixelFloat(float dip, float offsetPixel) {
        return dip * density() + offsetPixel;
    }

    public static float pixelToStandardUnit(float pixel) {
        return pixel / density();
    }

    public static int standardUnitToPixel(float unit) {
        return Math.round(unit * density());
    }

    public static float standardUnitToPixelPrecise(float unit) {
        return unit * density();
    }

    public static int standardUnitToPixelOfLayout(float unit) {
        return (int) Math.ceil(unit * density());
    }
}
