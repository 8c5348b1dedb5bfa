package com.talvovo.alc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.LogConfig2;
import unnamed.LogConfigManager;
import unnamed.NetworkUtils;

/**
 * 日志服务的公共方法：云控开关、级别过滤、日志目录与文件名、上传流量统计、待删除文件列表
 */
public class HJALCLogUtil {

    private static final String SP_NAME = "hj_alc_log";
    private static final String KEY_WAIT_DELETE = "wait_delete_files";
    private static final String KEY_UPLOAD_DAY = "upload_day";
    private static final String KEY_UPLOAD_WIFI = "upload_size_wifi";
    private static final String KEY_UPLOAD_MOBILE = "upload_size_mobile";

    public static Context context() {
        return AMapAppGlobal.getApplication();
    }

    public static SharedPreferences sp() {
        return context().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否调试包，调试包下接受debug级别并以明文写日志
     */
    public static boolean isDebuggable() {
        Context context = context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 云控总开关 androidSwitch
     */
    public static boolean isCloudSwitchOn() {
        return LogConfigManager.getConfig().sampleRate == 1;
    }

    /**
     * 云控级别过滤 storage，如 "i,w,e,f,p"，按级别首字母匹配
     */
    public static boolean isCloudLevelAllowed(String level) {
        if (TextUtils.isEmpty(level)) {
            return false;
        }
        String filter = LogConfigManager.getConfig().levelFilter;
        if (TextUtils.isEmpty(filter)) {
            return false;
        }
        return Arrays.asList(filter.split(",")).contains(level.substring(0, 1));
    }

    public static boolean isPlainTextMode() {
        return isDebuggable();
    }

    public static String formatTimestamp(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.CHINA).format(new Date(time));
    }

    /**
     * 日志目录，以 / 结尾
     */
    public static String getLogDir() {
        File dir = new File(context().getFilesDir(), "alclog");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getLogDirPath() {
        return getLogDir();
    }

    public static String getLogFileName() {
        return "alc_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + "_"
                + System.nanoTime() % 1000 + ".txt";
    }

    public static JSONObject getCommonParams() {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        return params;
    }

    public static List<String> getWaitDeleteFileList() {
        String value = sp().getString(KEY_WAIT_DELETE, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            list.addAll(Arrays.asList(value.split(",")));
        }
        return list;
    }

    public static void addWaitDeleteFile(String name) {
        List<String> list = getWaitDeleteFileList();
        if (!list.contains(name)) {
            list.add(name);
            sp().edit().putString(KEY_WAIT_DELETE, TextUtils.join(",", list)).apply();
        }
    }

    public static void removeWaitDeleteFile(String name) {
        List<String> list = getWaitDeleteFileList();
        if (list.remove(name)) {
            sp().edit().putString(KEY_WAIT_DELETE, TextUtils.join(",", list)).apply();
        }
    }

    /**
     * 云控关闭或无网络时不上传
     */
    public static boolean shouldSkipUpload() {
        return !isCloudSwitchOn() || !NetworkUtils.isNetworkConnected(context());
    }

    /**
     * network 为 1 时只在wifi下上传；无网络(0/100)返回 -97，非wifi返回 -95
     */
    public static Pair<Boolean, Integer> checkUploadAllowed(int network, int networkType) {
        if (networkType == 0 || networkType == 100) {
            return new Pair<>(false, -97);
        }
        if (network == 1 && !NetworkUtils.isWifiType(networkType)) {
            return new Pair<>(false, -95);
        }
        return new Pair<>(true, 0);
    }

    /**
     * 当天已上传的大小是否超过云控上限（wifi: fileUploadAllSizeWifi，移动网络: fileUploadAllSize）
     */
    public static boolean isUploadQuotaExceeded(boolean isWifi) {
        LogConfig2 config = LogConfigManager.getConfig();
        long limit = isWifi ? config.maxFileBytes : config.maxBufferBytes;
        return getUploadedSize(isWifi) >= limit;
    }

    public static long getUploadedSize(boolean isWifi) {
        SharedPreferences sp = sp();
        if (!today().equals(sp.getString(KEY_UPLOAD_DAY, ""))) {
            return 0;
        }
        return sp.getLong(isWifi ? KEY_UPLOAD_WIFI : KEY_UPLOAD_MOBILE, 0);
    }

    public static void recordUploadSize(long size, boolean isWifi) {
        SharedPreferences sp = sp();
        SharedPreferences.Editor editor = sp.edit();
        if (!today().equals(sp.getString(KEY_UPLOAD_DAY, ""))) {
            editor.putString(KEY_UPLOAD_DAY, today()).putLong(KEY_UPLOAD_WIFI, 0).putLong(KEY_UPLOAD_MOBILE, 0);
        }
        editor.putLong(isWifi ? KEY_UPLOAD_WIFI : KEY_UPLOAD_MOBILE, getUploadedSize(isWifi) + size).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
