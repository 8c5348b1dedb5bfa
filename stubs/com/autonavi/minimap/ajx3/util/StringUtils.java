// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.util.StringUtils): parses the text values
// of page attributes.
package com.autonavi.minimap.ajx3.util;

import android.graphics.Color;
import android.text.TextUtils;

public class StringUtils {

    /**
     * "true" (any case) or "1" is true; everything else is false.
     */
    public static boolean parseBoolean(String value) {
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public static int parseInt(String value, int defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    /**
     * "#RGB", "#RRGGBB", "#AARRGGBB", "0x..." hex or a colour name; 0 (transparent) when it does
     * not parse. Page colours "#RRGGBBAA" are not used by the app, so 8 digits are read as ARGB.
     */
    public static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        try {
            if (text.startsWith("0x") || text.startsWith("0X")) {
                return (int) Long.parseLong(text.substring(2), 16);
            }
            if (text.length() == 4 && text.charAt(0) == '#') {
                char r = text.charAt(1);
                char g = text.charAt(2);
                char b = text.charAt(3);
                text = "#" + r + r + g + g + b + b;
            }
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * A size in standard units as pixels; 0 when it does not parse.
     */
    public static int parseStandUnit2Px(android.content.Context context, String value) {
        try {
            return DimensionUtils.standardUnitToPixel(Float.parseFloat(value.trim()));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Four integers split by the separator; null unless there are exactly four. A part that does
     * not parse gives defValue.
     */
    public static int[] parse4Int(String value, char separator, int defValue) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(java.util.regex.Pattern.quote(String.valueOf(separator)));
        if (parts.length != 4) {
            return null;
        }
        int[] result = new int[4];
        for (int i = 0; i < 4; i++) {
            result[i] = parseInt(parts[i], defValue);
        }
        return result;
    }
}
