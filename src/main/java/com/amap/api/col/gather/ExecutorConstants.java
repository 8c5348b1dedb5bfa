/*
 * Time unit for executor keep-alive values, used by TrafficEventUploader.
 */
package com.amap.api.col.gather;

import java.util.concurrent.TimeUnit;

public interface ExecutorConstants {

    static final TimeUnit unit = TimeUnit.MILLISECONDS;
}
