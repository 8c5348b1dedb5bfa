/*
 * Holds shared constants for the crash-dump code: the log tag, native library names, date formats
 * for timestamps and file names, the directory and file names that make up the on-disk crash
 * store, and the flags that tell a Java crash from a native one.
 */
package com.autonavi.crash.dumpcrash.constants;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * DumpCrash constant class
 */
public class DumpCrashConstant {
    public static final String TAG = "AmapDumpCrash";
    public static final String DUMP_CRASH_LIB_NAME = "amapcrash";
    public static final String HOTFIX_LIB_NAME = "lib_hotfix";
    // file date format
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * The pattern has no separators, so it can go into a file name; the single S prints
     * milliseconds unpadded, so 5 ms ends in 5 and 123 ms ends in 123.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_FILENAME = new SimpleDateFormat("yyyyMMddHHmmssS");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_YYYYMMDD = new SimpleDateFormat("yyyyMMdd");

    // built in data dir
    public static final String DUMP_CRASH = "dumpcrash";
    public static final String CRASH_DIR = "crash";
    public static final String CRASH_PHASE_DIR = "phase";
    public static final String CRASH_COMBINED_DIR = "combine";
    public static final String CRASH_UPLOAD = "upload";

    public static final String PROCESS_MAIN = "main";
    public static final String CRASH_TAG_FILE = ".crash.tag";

    /**
     * CombineCrashLog appends this to a crash directory name to name its merged file, so a
     * directory abc becomes abc_crash.txt.
     */
    public static final String COMBINED_FILE_SUFFIX = "_crash.txt";
    public static final String UPLOAD_FILE_SUFFIX = "upload.zip";

    // crash info file
    public static final String CRASH_INFO_NATIVE_EXCEPTION_FILE = "core_log_native.txt";
    public static final String CRASH_INFO_JAVA_EXCEPTION_FILE = "core_log_java.txt";
    public static final String CRASH_INFO_RUNTIME_FILE = "device_runtime_info.txt";
    public static final String CRASH_INFO_KV_LOG_FILE = "kv_log_native.txt";
    public static final String CRASH_INFO_AAE_LOG_FILE = "aae_log_native.txt";
    public static final String CRASH_INFO_LOGCAT_FILE = "logcat_native.txt";
    /**
     * Resolves to device_runtime_info.txt.decode, the decoded copy written next to the runtime
     * file and deleted once merged.
     */
    public static final String CRASH_INFO_RUNTIME_DECODE_FILE = CRASH_INFO_RUNTIME_FILE + ".decode";

    public static final String BUILD_TYPE_RELEASE = "RELEASE";

    // 导致app crash的异常原因
    public static final int NATIVE_CRASH = 0x02;
    /**
     * Passed as the first argument of the crash callback; JavaCrashHandler sends JAVA_CRASH, and
     * the two values are distinct bits, 1 and 2.
     */
    public static final int JAVA_CRASH = 0x01;
}
