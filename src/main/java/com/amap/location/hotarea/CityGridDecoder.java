/*
 * Loads a single city grid from a text file and answers containment queries against it. The file's
 * first four lines give the scale, the adcode, the start tile as "x,y", and the Base64 tile codes;
 * later lines are ignored. A successful load replaces the held grid, while a rejected file or an
 * exception keeps the previous one.
 */
package com.amap.location.hotarea;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityGridDecoder {
    private static CityGrid cityGrid;

    /**
     * Returns false without touching the held grid on fewer than four lines, a non-positive scale,
     * an empty field, a start tile that does not split into exactly two parts, or no decoded
     * codes; parse errors are logged and also give false.
     */
    public static boolean load(File file) {
        try {
            List<String> lines = FileUtils.readLines(file);
            if (lines.size() < 4) {
                return false;
            }
            int scale = Integer.parseInt(lines.get(0));
            String adcode = lines.get(1);
            String startTile = lines.get(2);
            String tiles = lines.get(3);
            if (scale <= 0) {
                return false;
            }
            if ((TextUtils.isEmpty(adcode) || TextUtils.isEmpty(startTile))
                    || (TextUtils.isEmpty(tiles))) {
                return false;
            }
            String[] splits = startTile.split(",");
            if (splits.length != 2) {
                return false;
            }
            int startX = Integer.parseInt(splits[0]);
            int startY = Integer.parseInt(splits[1]);
            Set<Integer> areaTiles = parseCodes(tiles);
            if (areaTiles.size() == 0) {
                return false;
            }
            cityGrid = new CityGrid(adcode, scale, startX, startY, areaTiles);
            return true;
        } catch (Exception e) {
            ALLog.e("CityGridDataDecode", e);
            return false;
        }
    }

    public static boolean isLoaded() {
        return cityGrid != null;
    }

    /**
     * The point is only tested when the adcode equals the loaded one exactly, so a query for
     * another city returns false.
     */
    public static boolean contains(String adcode, double longitude, double latitude) {
        if (cityGrid == null) return false;
        if (!cityGrid.getAdcode().equals(adcode)) {
            return false;
        }
        return cityGrid.contains(longitude, latitude);
    }

    // Decodes a Base64 string of big-endian 4-byte grid codes.
    private static Set<Integer> parseCodes(String tiles) {
        byte[] decode = Base64.decode(tiles, 0);
        // Trailing bytes short of a full 4-byte group are ignored, and duplicate codes collapse in
        // the set.
        int count = decode.length / 4;
        Set<Integer> codes = new HashSet<>(count);
        for (int i = 0; i < count; i++) {
            codes.add(TileMath.readInt(decode, i * 4));
        }
        return codes;
    }
}
