/*
 * Keeps a process-wide on/off switch and a global tag that every static logging method here reads.
 * Each method returns at once when the switch is off, and otherwise builds a "TAG#tag" prefix from
 * the global tag and the caller's tag.
 */
package com.alibaba.security.ccrc.common.log;

import com.alibaba.security.ccrc.common.keep.WKeep;

@WKeep
public class Logging {

    public static String TAG = "Logging";
    /**
     * Shared by all callers, so one call to setEnable(false) turns off every method in this class.
     */
    public static boolean enable = true;

    public static boolean isEnable() {
        return enable;
    }

    public static void setEnable(boolean enable) {
        Logging.enable = enable;
    }

    public static void setTAG(String tag) {
        Logging.TAG = tag;
    }

    public static void d(String tag, String info) {

        if (!enable) {
            return;
        }

        // Example: with the default TAG "Logging" and tag "Net" the prefix is "Logging#Net".
        // setTAG changes the first part for every later call.
        String prefix = TAG + "#" + tag;
    }

    public static void i(String tag, String info) {

        if (!enable) {
            return;
        }

        String prefix = TAG + "#" + tag;
    }

    public static void i(String tag, String info, Object... args) {

        if (!enable) {
            return;
        }

        String prefix = TAG + "#" + tag;
        String.format(info, args);
    }

    public static void w(String tag, String info) {

        if (!enable) {
            return;
        }

        String prefix = TAG + "#" + tag;

    }

    public static void w(String tag, Throwable e) {

        if (!enable) {
            return;
        }

        String prefix = TAG + "#" + tag;

    }

    public static void e(String tag, String info) {

        if (!enable) {
            return;
        }

        String prefix = TAG + "#" + tag;

    }

    public static void e(String tag, String info, Throwable tr) {

        if (!enable) {
            return;
        }

        String prefix = TAG + "#" + tag;

    }
}
