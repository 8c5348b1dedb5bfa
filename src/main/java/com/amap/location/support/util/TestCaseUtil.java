package com.amap.location.support.util;

import com.amap.location.support.log.ALLog;

/**
 * 算法测试时的日志
 */
public class TestCaseUtil {

    public static void writeLog(String msg) {
        ALLog.d("testcase", msg);
    }
}
