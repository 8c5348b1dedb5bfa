package com.amap.location.storage.db.cache.table;

/**
 * Tables of the up tunnel database. The data tables (event, key_log, log, data_block) share one
 * layout: an id, the record type, the record bytes and the time it was stored.
 */
public class TableNames {

    public static String getCreateTableSql(String tableName) {
        return "create table if not exists " + tableName
                + " (ID integer PRIMARY KEY AUTOINCREMENT NOT NULL, type integer, value blob, time long)";
    }
}
