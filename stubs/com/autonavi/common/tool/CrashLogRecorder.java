// Stand-in for the map app framework's crash tool (com.autonavi.common.tool.CrashLogRecorder): the
// key values and log lines that a crash dump carries, kept in memory (the last MAX_LOGS lines) for
// CrashLogUtil's crash log.
package com.autonavi.common.tool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashLogRecorder {
    public static final int MAX_LOGS = 100;
    private static final Map<String, String> VALUES = new LinkedHashMap<>();
    private static final List<String> LOGS = new ArrayList<>();

    public static synchronized void recordKeyValue(String key, String value) {
        VALUES.put(key, value);
    }

    public static synchronized String getValue(String key) {
        return VALUES.get(key);
    }

    public static synchronized Map<String, String> getValues() {
        return new LinkedHashMap<>(VALUES);
    }

    public static synchronized void recordLog(String line) {
        LOGS.add(line);
        if (LOGS.size() > MAX_LOGS) {
            LOGS.remove(0);
        }
    }

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(LOGS);
    }
}
