package com.amap.location.support.util;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 上传高峰时段：配置为 "HH:mm-HH:mm,HH:mm-HH:mm"，解析为每段的起止分钟数 {start, end}；
 * 高峰时段内的上传推迟一个随机时间。两者都保存在本地
 */
public class PeakTimesHelper {

    private static final String NAME = "amap_location_peaktime";

    private static final Random RANDOM = new Random();

    private static KeyValueStorer getStorer() {
        return AmapContext.getKeyValueStorerManager().create(NAME);
    }

    /**
     * 解析并保存配置，返回解析结果（无效时为 null）
     */
    public static int[][] getPeakTimes(String key, String value) {
        int[][] times = parse(value);
        try {
            KeyValueStorer storer = getStorer();
            storer.putString(key, times == null ? "" : value);
            storer.save();
        } catch (Exception e) {
            // 保存失败时本次仍然生效
        }
        return times;
    }

    public static int[][] getPeakTimesFromSp(String key) {
        try {
            return parse(getStorer().getString(key, ""));
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveDelayRandomTime(String key, int seconds) {
        try {
            KeyValueStorer storer = getStorer();
            storer.putInt(key, seconds);
            storer.save();
        } catch (Exception e) {
            // 下次启动时回到 0
        }
    }

    public static int getDelayRandomTimeFromSp(String key) {
        try {
            return getStorer().getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 0 到 seconds 秒之间的随机时长（ms），seconds 不大于 0 时为 0
     */
    public static long getDelayRadomTime(int seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return RANDOM.nextInt(seconds + 1) * 1000L;
    }

    public static boolean hitPeakTimes(long currentTimeMillis, int[][] peakTimes) {
        if (peakTimes == null || peakTimes.length == 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (int[] range : peakTimes) {
            if (range[0] <= range[1] ? minute >= range[0] && minute < range[1]
                    : minute >= range[0] || minute < range[1]) {
                return true;
            }
        }
        return false;
    }

    static int[][] parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<int[]> list = new ArrayList<>();
        for (String part : value.split(",")) {
            String[] ends = part.trim().split("-");
            if (ends.length != 2) {
                continue;
            }
            int start = toMinute(ends[0]);
            int end = toMinute(ends[1]);
            if (start >= 0 && end >= 0) {
                list.add(new int[]{start, end});
            }
        }
        return list.isEmpty() ? null : list.toArray(new int[0][]);
    }

    private static int toMinute(String hhmm) {
        String[] hm = hhmm.trim().split(":");
        try {
            int h = Integer.parseInt(hm[0]);
            int m = hm.length > 1 ? Integer.parseInt(hm[1]) : 0;
            if (h < 0 || h > 24 || m < 0 || m > 59) {
                return -1;
            }
            return h * 60 + m;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
