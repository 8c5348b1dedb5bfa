/*
 * Static helpers that turn the current clock or an epoch-millisecond timestamp into text in the
 * device's default time zone. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static transient IpChange $ipChange;

    static {
        AppMethodBeat.i(34759);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        AppMethodBeat.o(34759);
    }

    /**
     * 获取当前日期，格式：yyyyMMdd
     */
    public static String getCurrentDay() {
        AppMethodBeat.i(34663);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1260346694")) {
            String result = (String) change.ipc$dispatch("-1260346694", new Object[0]);
            AppMethodBeat.o(34663);
            return result;
        }
        // The pattern yields eight digits, year then month then day, with no separators. The
        // default locale is passed explicitly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String result = sdf.format(new Date(System.currentTimeMillis()));
        AppMethodBeat.o(34663);
        return result;
    }

    /**
     * 将时间戳转换为字符串时间【yyyy-MM-dd HH:mm:ss】
     */
    public static String formatTime(long timestamp) {
        AppMethodBeat.i(34671);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2043675069")) {
            String result = (String) change.ipc$dispatch("-2043675069", new Object[]{timestamp});
            AppMethodBeat.o(34671);
            return result;
        }
        Date date = new Date(timestamp);
        // Takes milliseconds since the epoch. The pattern drops the milliseconds, and this
        // constructor uses the default locale implicitly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = sdf.format(date);
        AppMethodBeat.o(34671);
        return result;
    }
}
