/*
 * Formatting helpers for display. They turn a timestamp into a relative label or a year/month
 * string, convert dp to pixels, read the screen size in pixels, and turn a millisecond duration
 * into minutes and seconds.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DisplayUtils {

    /**
     * 格式化时间标签显示
     */
    public static String formatDateLabel(long time) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar fileTime = Calendar.getInstance();
        fileTime.setTimeInMillis(time);
        // The checks run from narrowest to widest, so a time from today reports the day label even
        // though it also shares the week and month.
        if (now.get(Calendar.DAY_OF_YEAR) == fileTime.get(Calendar.DAY_OF_YEAR) && now.get(Calendar.YEAR) == fileTime
                .get(Calendar.YEAR)) {
            return "今天";
        }
        // Because the week check comes before the month check, a day in the current week but in
        // the previous month still gets the week label.
        if (now.get(Calendar.WEEK_OF_YEAR) == fileTime.get(Calendar.WEEK_OF_YEAR) && now.get(Calendar.YEAR) == fileTime
                .get(Calendar.YEAR)) {
            return "本周";
        }
        if (now.get(Calendar.MONTH) == fileTime.get(Calendar.MONTH) && now.get(Calendar.YEAR) == fileTime.get(Calendar.YEAR)) {
            return "本月";
        }
        Date date = new Date(time);
        // The year/month fallback uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        return format.format(date);
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }


    public static String formatDuration(long duration) {
        // Any duration under one second is shown as one second, including zero and negative
        // values.
        if (duration < 1000) {
            return "00:01";
        }
        Date date = new Date(duration);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // The formatter uses UTC so the duration is read from the epoch with no zone offset. Hours
        // are dropped, so 3,725,000 ms shows as "02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

}
