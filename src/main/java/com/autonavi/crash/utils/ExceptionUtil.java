/*
 * Classifies throwables and renders them as text for crash handling. checkException walks a
 * throwable and its chain of causes, looking for an instance of a given type, and the is* helpers
 * apply it to resource and SQLite failures after a null guard. The other methods turn a throwable
 * into text or write a heap dump to a file.
 */
package com.autonavi.crash.utils;

import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteException;
import android.os.Debug;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Title: ExceptionUtil
 * Description: 异常工具类
 */
public class ExceptionUtil {

    /**
     * 检测是否包含异常
     *
     * @param e              Throwable
     * @param expectedThrows Class<?>
     * @return boolean
     */
    public static boolean checkException(Throwable e,
                                         Class<?> expectedThrows) {
        // The first element is tested before any null check, so e must not be null; the is*
        // wrappers below are the null-guarded entry points. A match at any depth counts, so a
        // wrapper whose cause is the target type returns true.
        Throwable _et = e;
        do {
            if (expectedThrows.isInstance(_et)) {
                // match
                return true;
            }
            _et = _et.getCause();
        } while (_et != null);

        return false;
    }

    public static void dumpHeapInfo(File outDumpFile) {
        if (null == outDumpFile) {
            return;
        }
        // Deletes an old dump first so the new one replaces it; a failed dump is only printed, not
        // thrown.
        if (outDumpFile.exists()) {
            outDumpFile.delete();
        }
        // generate the Dump file
        try {
            Debug.dumpHprofData(outDumpFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getExceptionString(final Throwable e) {
        StringWriter _sw = new StringWriter();
        PrintWriter _pw = new PrintWriter(_sw);
        if (e != null) {
            e.printStackTrace(_pw);
        }
        return _sw.toString();
    }

    public static boolean isResourcesNotFoundException(Throwable e) {
        return (null != e && checkException(e, Resources.NotFoundException.class));
    }

    public static boolean isSQLException(Throwable e) {
        // Accepts both the SQLite exception type and the general android.database SQL exception
        // type.
        return (null != e && (checkException(e, SQLiteException.class) || checkException(e, SQLException.class)));
    }

    public static boolean isSQLiteCantOpenDatabaseException(Throwable e) {
        return (null != e && checkException(e, SQLiteCantOpenDatabaseException.class));
    }

    public static String makeThrowableText(final Throwable e) {
        StringBuilder _et = new StringBuilder();
        // Returns empty text for null, and for a throwable with no stack frames even if it has a
        // message. Otherwise a message wins, and only when both message getters return null is the
        // trace written out, as one "[42]com.x.Foo:bar###" entry per frame.
        if (null == e || e.getStackTrace().length <= 0) {
            return _et.toString();
        }
        String _lm = e.getLocalizedMessage();
        if (_lm != null) {
            return _lm;
        }
        String _m = e.getMessage();
        if (_m != null) {
            return _m;
        }
        for (StackTraceElement _ste : e.getStackTrace()) {
            _et.append("[").append(_ste.getLineNumber()).append("]")
                    .append(_ste.getClassName()).append(":")
                    .append(_ste.getMethodName()).append("###");
        }
        return _et.toString();
    }
}
