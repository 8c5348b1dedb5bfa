/*
 * Builds a MapRegionInfo from a numeric type code. createRegion dispatches on the code to one of
 * five private builders; each starts from a new MapRegionInfo and sets only some of its boolean
 * fields. Where a builder takes bNativeEvent, a false value copies bAutoLevel into autoLevel,
 * while a true value makes some builders read an int flag instead. No state is kept between calls.
 */
package com.amap.sctx.core.mapregion;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MapRegionFactory {
    /**
     * Codes 0 and 4 both give the base region, flag1 and flag3 reach only code 1, flag2 reaches
     * only code 2, and any code outside 0 to 5 returns null. Example: code 2 with bNativeEvent
     * true and flag2 1 sets enabled, disableOnBase, levelType and fullScreenType.
     */
    public static MapRegionInfo createRegion(boolean bNativeEvent, int type, int flag1, int flag2, int flag3, boolean bAutoLevel) {
        // AppMethodBeat.i and its matching o, keyed by the same number, mark entry and exit for
        // Matrix trace timing; every return path closes the pair.
        AppMethodBeat.i(103213);
        MapRegionInfo region;
        switch (type) {
            case 0:
                region = createBaseRegion();
                break;
            case 1:
                region = createFlaggedRegion(bNativeEvent, flag1, flag3, bAutoLevel);
                break;
            case 2:
                region = createLevelRegion(bNativeEvent, flag2, bAutoLevel);
                break;
            case 3:
                region = createFullRegion();
                break;
            case 4:
                region = createBaseRegion();
                break;
            case 5:
                region = createSimpleRegion(bNativeEvent, bAutoLevel);
                break;
            default:
                region = null;
                break;
        }
        AppMethodBeat.o(103213);
        return region;
    }

    private static MapRegionInfo createFullRegion() {
        AppMethodBeat.i(103216);
        MapRegionInfo region = new MapRegionInfo();
        region.enabled = true;
        region.levelType = true;
        region.fullScreenType = true;
        AppMethodBeat.o(103216);
        return region;
    }

    private static MapRegionInfo createSimpleRegion(boolean bNativeEvent, boolean bAutoLevel) {
        AppMethodBeat.i(103214);
        MapRegionInfo region = new MapRegionInfo();
        region.enabled = true;
        if (!bNativeEvent) {
            region.autoLevel = bAutoLevel;
        }
        AppMethodBeat.o(103214);
        return region;
    }

    private static MapRegionInfo createBaseRegion() {
        AppMethodBeat.i(103215);
        MapRegionInfo region = new MapRegionInfo();
        region.disableOnBase = true;
        region.fullScreenType = true;
        AppMethodBeat.o(103215);
        return region;
    }

    private static MapRegionInfo createLevelRegion(boolean bNativeEvent, int level, boolean bAutoLevel) {
        AppMethodBeat.i(103217);
        MapRegionInfo region = new MapRegionInfo();
        region.enabled = true;
        region.disableOnBase = true;
        if (bNativeEvent) {
            region.levelType = true;
            // Only level 1 adds fullScreenType; any other value leaves it as constructed.
            if (level == 1) {
                region.fullScreenType = true;
            }
        } else {
            region.autoLevel = bAutoLevel;
        }
        AppMethodBeat.o(103217);
        return region;
    }

    private static MapRegionInfo createFlaggedRegion(boolean bNativeEvent, int markerFlag, int levelFlag, boolean bAutoLevel) {
        AppMethodBeat.i(103218);
        MapRegionInfo region = new MapRegionInfo();
        region.enabled = true;
        region.levelType = true;
        region.disableOnBase = true;
        // Non-native path: markerFlag 1 clears enabled and levelType, markerFlag 2 clears only
        // levelType, and other values keep the settings above. Native path: markerFlag and
        // bAutoLevel are ignored, and levelFlag 1 clears disableOnBase.
        if (!bNativeEvent) {
            region.autoLevel = bAutoLevel;
            if (1 == markerFlag) {
                region.enabled = false;
                region.levelType = false;
            } else if (2 == markerFlag) {
                region.levelType = false;
            }
        } else if (levelFlag == 1) {
            region.disableOnBase = false;
        }
        AppMethodBeat.o(103218);
        return region;
    }
}
