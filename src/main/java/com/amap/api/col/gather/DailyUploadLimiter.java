/*
 * Keeps a per-day upload counter in a named key-value store so that callers can cap uploads per
 * day. recordUpload raises the count for the current day of year, and isOverLimit compares today's
 * count with a maximum. Both open the shared static store on first use. The stored day is compared
 * only with Calendar.DAY_OF_YEAR, so the count starts over whenever that number differs.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;

public final class DailyUploadLimiter {

    private static String storeName = "location_icecream";
    private static String todayKey = "upload_today";
    private static String timesKey = "upload_times";

    /**
     * Created lazily by ensureStorage and shared by every static method.
     */
    private static KeyValueStorer storage;

    public static void recordUpload() {
        AppMethodBeat.i(72284);
        ensureStorage();
        int uploadDay = storage.getInt(todayKey, 0);
        int uploadCount = storage.getInt(timesKey, 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // the counter restarts on a new day
        if (uploadDay == today) {
            uploadCount++;
        } else {
            uploadCount = 1;
        }
        // The day is stored with the count so that a later call can tell whether the count belongs
        // to today: a stored day 40 with count 3, read on day 41, gives a count of 1.
        storage.putInt(todayKey, today);
        storage.putInt(timesKey, uploadCount);
        storage.save();
        AppMethodBeat.o(72284);
    }

    private static void ensureStorage() {
        AppMethodBeat.i(72281);
        if (storage == null) {
            storage = AmapContext.getKeyValueStorerManager().create(storeName);
        }
        AppMethodBeat.o(72281);
    }

    private static long getTodayCount() {
        AppMethodBeat.i(72282);
        ensureStorage();
        int uploadDay = storage.getInt(todayKey, 0);
        int uploadCount = storage.getInt(timesKey, 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A count saved on another day reads as 0 without being cleared from storage.
        long count = (uploadDay == today) ? uploadCount : 0;
        AppMethodBeat.o(72282);
        return count;
    }

    public static boolean isOverLimit(int maxDailyUploadCount) {
        AppMethodBeat.i(72285);
        long count = getTodayCount();
        // The test is strictly greater: with a maximum of 5, a count of 5 is still allowed and 6
        // is over.
        if (count > maxDailyUploadCount) {
            AppMethodBeat.o(72285);
            return true;
        }
        AppMethodBeat.o(72285);
        return false;
    }

}
