/*
 * Static entry points wrap log calls in ClogRecord objects and pass them to dispatchRecord.
 * dispatchRecord drops a record, reporting the reason to HJALClogTrace, when the cloud switch is
 * off, the cloud level check fails, a level that needs a tag has an empty one, or the level is
 * unknown. Accepted records go to the LogWriter queue. logNumeric first maps a numeric level to a
 * level name through logWithLevel. The flush and upload methods hand their work to the LogWriter
 * singleton, at once or after a 5 second delay.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.talvovo.alc.ALCLogLevel;
import com.talvovo.alc.HJALCLogUtil;
import com.talvovo.alc.HJALClogTrace;

import java.security.InvalidParameterException;

/**
 * 日志服务接口
 */
public class AlcLogger {

    public static void log(String level, String tag, String subTag, String content) {
        // An empty uuid is passed, so any discard traced for these records has an empty uuid.
        logTraced(level, tag, subTag, "", content);
    }

    public static void logTraced(String level, String tag, String subTag, String uuid, String content) {
        // Records tagged exactly "hjAlclogTrace" stop here and never reach dispatchRecord, so no
        // discard is traced for them; logNumeric has no such check.
        if ("hjAlclogTrace".equals(tag)) {
            return;
        }
        ClogRecord record = new ClogRecord(level, tag, subTag, uuid, content, false);
        dispatchRecord(record);
    }

    public static void logTracedWithExtra(String level, String tag, String subTag, String uuid, String content, String contentExtra) {
        if ("hjAlclogTrace".equals(tag)) {
            return;
        }
        ClogRecord record = new ClogRecord(level, tag, subTag, uuid, content, contentExtra);
        dispatchRecord(record);
    }

    public static void logNumeric(String level, String tag, String subTag, String uuid, String value) {
        ClogRecord record = new ClogRecord(level, tag, subTag, uuid, value, true);
        try {
            // The level is parsed as a double and truncated, so "3" and "3.7" both give 3. A
            // non-numeric level sends the record to dispatchRecord unchanged, where only the named
            // levels are kept.
            int numericLevel = Double.valueOf(level).intValue();
            logWithLevel(numericLevel, record);
        } catch (NumberFormatException e) {
            dispatchRecord(record);
        }
    }

    public static void uploadNow() {
        LogWriter.getInstance().flushWithCleanup(true);
    }

    public static void flushLogs() {
        LogWriter.getInstance().flushFiles();
    }

    public static void pauseLogs() {
        LogWriter.getInstance().flush();
    }

    public static void scheduleUpload() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, and the upload runs on that thread 5000 ms later.
        Handler mainThread = new Handler();
        mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogWriter.getInstance().flushWithCleanup(true);
            }
        }, 5000);
    }

    public static boolean isNotEmpty(String tag, String msg) {
        // Only the tag is tested; msg does not affect the result.
        return !TextUtils.isEmpty(tag);
    }

    public static void checkParams(String level, String tag, String msg) {
        if (HJALCLogUtil.isDebuggable()) {
            String content = "[" + tag + "]" + msg;
            level.hashCode();
        }
    }

    public static void failIfDebug(String msg) {
        if (HJALCLogUtil.isDebuggable()) {
            throw new InvalidParameterException(msg);
        }
    }

    public static void dispatchRecord(ClogRecord record) {
        if (!HJALCLogUtil.isCloudSwitchOn()) {
            HJALClogTrace.traceDiscard(record.uuid, HJALClogTrace.TraceEnum.CLOUD_SWITCH_OFF);
            return;
        }

        if (!HJALCLogUtil.isCloudLevelAllowed(record.level)) {
            HJALClogTrace.traceDiscard(record.uuid, HJALClogTrace.TraceEnum.CLOUD_LEVEL_INVALID);
            return;
        }

        boolean needTag = true;
        boolean levelValid = false;

        // These five levels are always accepted. Debug depends on HJALCLogUtil.isDebuggable(). Performance
        // and playback do not need a tag. Any other level stays invalid.
        switch (record.level) {
            case "tracing":
            case "info":
            case "error":
            case "fatal":
            case "warn":
                levelValid = true;
                break;
            case "debug":
                levelValid = HJALCLogUtil.isDebuggable();
                break;
            case "performance":
            case "playback":
                needTag = false;
                levelValid = true;
                break;
            default:
                break;
        }
        checkParams(record.level, record.tag, record.content);
        // The tag check comes before the level check, so a record with an empty tag and an unknown
        // level is traced as TAG_INVALID. In a debuggable build failIfDebug throws first, and
        // nothing is traced.
        if (needTag && !isNotEmpty(record.tag, record.content)) {
            failIfDebug("invalid param : tag:" + record.tag + ",msg:" + record.content);
            HJALClogTrace.traceDiscard(record.uuid, HJALClogTrace.TraceEnum.TAG_INVALID);
        } else if (!levelValid) {
            HJALClogTrace.traceDiscard(record.uuid, HJALClogTrace.TraceEnum.LEVEL_INVALID);
        } else {
            LogWriter.getInstance().enqueue(record);
        }
    }

    public static void logWithLevel(int numericLevel, ClogRecord record) {
        String level;
        if (numericLevel == ALCLogLevel.LOGLEVEL.DEBUG.value) {
            level = "debug";
        } else if (numericLevel == ALCLogLevel.LOGLEVEL.ERROR.value) {
            level = "error";
        } else if (numericLevel == ALCLogLevel.LOGLEVEL.FATAL.value) {
            level = "fatal";
        } else if (numericLevel == ALCLogLevel.LOGLEVEL.WARN.value) {
            level = "warn";
        } else if (numericLevel == ALCLogLevel.LOGLEVEL.PERF.value) {
            level = "performance";
        } else {
            // Any number that matches none of the ALCLogLevel values above is logged as info.
            level = "info";
        }
        record.level = level;
        dispatchRecord(record);
    }
}
