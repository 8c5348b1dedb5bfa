/*
 * Checks whether the most recent task was started from one of the given activity classes, by
 * comparing the class name of its base intent's component with each class's name.
 */
package com.autonavi.crash.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

/**
 * foreground util
 */
public class ForegroundUtil {

    /**
     * 最近任务的入口activity是否为列表中的某个activity
     */
    public static boolean isForeground(final Application application, final List<Class<?>> targetActivityClassList) {
        if (null == targetActivityClassList || targetActivityClassList.isEmpty()) {
            return false;
        }
        ActivityManager _am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one recent task. An empty list, or a null task, intent or component,
        // each yields false rather than an exception.
        List<ActivityManager.RecentTaskInfo> _rtl = _am.getRecentTasks(1, 1);
        if (null == _rtl || _rtl.isEmpty()) {
            return false;
        }
        ActivityManager.RecentTaskInfo _task = _rtl.get(0);
        if (null == _task) {
            return false;
        }
        Intent _ti = _task.baseIntent;
        if (null == _ti) {
            return false;
        }
        ComponentName _name = _ti.getComponent();
        if (null == _name) {
            return false;
        }
        for (Class<?> _targetActivityClass : targetActivityClassList) {
            // Compares fully qualified names, so only the exact class counts, not a subclass.
            if (TextUtils.equals(_name.getClassName(), _targetActivityClass.getName())) {
                return true;
            }
        }
        return false;
    }
}
