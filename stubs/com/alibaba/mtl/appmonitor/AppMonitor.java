// Stand-in for the app-monitor SDK (com.alibaba.mtl.appmonitor.AppMonitor). Nothing is uploaded:
// the commits are counted in memory per "module/monitorPoint", which is what the stand-in offers
// to look at.
package com.alibaba.mtl.appmonitor;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AppMonitor {
    private static final ConcurrentHashMap<String, AtomicInteger> COMMITS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Object[]> REGISTERED = new ConcurrentHashMap<>();

    private static void count(String kind, String module, String monitorPoint) {
        String key = kind + ":" + module + "/" + monitorPoint;
        AtomicInteger n = COMMITS.get(key);
        if (n == null) {
            COMMITS.putIfAbsent(key, new AtomicInteger());
            n = COMMITS.get(key);
        }
        n.incrementAndGet();
    }

    public static int getCommitCount(String kind, String module, String monitorPoint) {
        AtomicInteger n = COMMITS.get(kind + ":" + module + "/" + monitorPoint);
        return n == null ? 0 : n.get();
    }

    public static void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        REGISTERED.put(module + "/" + monitorPoint, new Object[]{measures, dimensions});
    }

    public static boolean isRegistered(String module, String monitorPoint) {
        return REGISTERED.containsKey(module + "/" + monitorPoint);
    }

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
            count("alarmSuccess", module, monitorPoint);
        }

        public static void commitSuccess(String module, String monitorPoint, String arg) {
            count("alarmSuccess", module, monitorPoint);
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
            count("alarmFail", module, monitorPoint);
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
            count("alarmFail", module, monitorPoint);
        }
    }

    public static class Counter {
        public static void commit(String module, String monitorPoint, double value) {
            count("counter", module, monitorPoint);
        }

        public static void commit(String module, String monitorPoint, String arg, double value) {
            count("counter", module, monitorPoint);
        }
    }

    public static class Stat {
        public static void commit(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures) {
            count("stat", module, monitorPoint);
        }

        public static void commit(String module, String monitorPoint, double value) {
            count("stat", module, monitorPoint);
        }
    }
}
