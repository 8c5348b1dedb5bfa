package com.huawei.updatesdk.b.h;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class d {

    /**
     * Percentage value corresponding to the calculation
     *
     * @param progressSize Downloaded size
     * @param totalSize Total size
     * @return Percentage, capped at 100
     */
    public static int a(long progressSize, long totalSize) {
        AppMethodBeat.i(27963);
        int percent;
        // A zero or negative total yields 0 rather than being divided by.
        if (totalSize <= 0) {
            percent = 0;
        } else {
            double value = (double) progressSize / (double) totalSize;
            // Halves round up: 1,234,567 of 5,000,000 is 24.69, which gives 25. Negative progress
            // is not clamped.
            percent = (int) (Math.round(value * 100));

            if (percent > 100) {
                percent = 100;
            }
        }
        AppMethodBeat.o(27963);
        return percent;
    }

    /**
     * Formats a percentage value
     *
     * @param percent Percentage value
     * @return Formatted percentage
     */
    public static String a(int percent) {
        AppMethodBeat.i(27961);
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(0);
        // 25 becomes 0.25 and prints as "25%" in the default locale's style.
        String result = numberFormat.format((double) percent / 100);
        AppMethodBeat.o(27961);
        return result;

    }

    /**
     * Return formatting size
     *
     * @param context Application context
     * @param size    Number of bytes
     * @return Size after formatting
     */
    public static String a(Context context, long size) {
        AppMethodBeat.i(27959);
        if (size == 0) {
            String zeroSize = context.getString(c.c(context, "upsdk_storage_utils"), "0");
            AppMethodBeat.o(27959);
            return zeroSize;
        }

        DecimalFormat fnum = null;
        // 104857 and 10485 bytes are 0.1 and 0.01 of 1,048,576, truncated. Negative sizes, and
        // sizes from 1 to 10485 bytes, match neither branch and show as 0.01.
        if (size > 104857L) {
            // above 0.1 MB, one decimal place
            fnum = new DecimalFormat("###.#");
        } else if (size > 10485L) {
            // above 0.01 MB, two decimal places
            fnum = new DecimalFormat("###.##");
        }

        String value;
        // Example: 1,572,864 bytes prints "1.5", 50,000 bytes (0.0477) prints "0.05", and
        // 2,097,152 bytes prints "2" because trailing zeros are dropped.
        if (fnum != null) {
            // formatted size
            value = context.getString(c.c(context, "upsdk_storage_utils"), fnum.format(
                    (double) size / (double) (1024 * 1024)));
        } else {
            // 0.01 MB or less is shown as 0.01
            value = context.getString(c.c(context, "upsdk_storage_utils"), "0.01");
        }
        AppMethodBeat.o(27959);
        return value;
    }

    /**
     * Whether the list is null or empty
     *
     * @param list The List to be judged
     * @return whether the List is empty
     */
    public static boolean a(List list) {
        AppMethodBeat.i(27965);
        // True for both null and empty lists.
        boolean result = true;
        if (list != null && list.size() > 0) {
            result = false;
        }
        AppMethodBeat.o(27965);
        return result;
    }
}
