/*
 * Creates the LCL table when absent, keyed by a long id, holding position, accuracy, conf, nb
 * text, a timestamp and a frequency counter defaulting to zero.
 */
package com.amap.location.lowlocation;

import com.amap.location.support.db.IDbHelper;

/**
 * 推断定位所用的表结构
 */
public class LowLocationTable {

    public static void createLclTable(IDbHelper helper) {
        String sql = "CREATE TABLE IF NOT EXISTS LCL ( id LONG PRIMARY KEY, main INTEGER, lat INTEGER,"
                + " lng INTEGER, acc INTEGER, conf INTEGER, nb VARCHAR, timestamp LONG, frequency INTEGER DEFAULT 0);";

        helper.createTable(sql);
    }

}
