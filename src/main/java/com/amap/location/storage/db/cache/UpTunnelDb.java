/*
 * Keeps one database helper per process behind a lazily built singleton, and passes queries,
 * counts, inserts, updates and deletes through to it. Building the object opens the helper. The
 * helper's create and upgrade callbacks then build the count table and four tables whose SQL comes
 * from TableNames. Every data method except execSQL catches TableNotExistException, logs it and
 * tries to rebuild the tables. It then returns null or zero instead of a result, and the failed
 * call itself is not repeated.
 */
package com.amap.location.storage.db.cache;

import com.amap.location.storage.db.cache.table.TableNames;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class UpTunnelDb {

    private IDbHelper dbHelper;
    /**
     * Counts the table rebuilds started after missing-table errors; it is never reset, so at most
     * three rebuilds happen per instance.
     */
    private int retryCount;
    /**
     * volatile so that the double-checked lock in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile UpTunnelDb instance;
    private static Object lock = new Object();

    private UpTunnelDb() {
        openDb();
    }

    public static void initTables(UpTunnelDb db) {
        db.createTables();
    }

    /*
     * 建立count表，以及event、key_log、log、data_block表
     */
    private synchronized void createTables() {
        try {
            // Returns without work while openDb has not yet set a helper, which is why openDb must
            // assign dbHelper before calling initDb.
            if (null == dbHelper) {
                return;
            }
            // The count table uses if not exists, so running this again on an existing database
            // leaves that table alone.
            dbHelper.createTable("create table if not exists " +
                    "count "
                    + "(ID integer PRIMARY KEY AUTOINCREMENT NOT NULL, type integer, value integer, time long)");
            dbHelper.createTable(TableNames.getCreateTableSql("event"));
            dbHelper.createTable(TableNames.getCreateTableSql("key_log"));
            dbHelper.createTable(TableNames.getCreateTableSql("log"));
            dbHelper.createTable(TableNames.getCreateTableSql("data_block"));

        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed create never reaches the callback or
            // the data method that asked for it.
            ALLog.e("DBProvider", "create uptunnel table error:", e);
        }
    }

    // 这边创建表出错就重试三次
    private void retryCreateTables() {
        // Example: the fourth missing-table error finds retryCount at 3 and returns, so later
        // errors are only logged.
        if (retryCount >= 3) {
            return;
        }
        retryCount++;
        createTables();
    }

    public void openDb() {
        // The file name is the process name plus _uptunnel.db, and the schema version passed is 2.
        dbHelper =
                AmapContext.getDbManager().getDbHelper(HeaderConfig.getProcessName() + "_uptunnel.db", 2);
        dbHelper.initDb(new OnInitDbListener() {
            @Override
            public void onCreate() {
                initTables(UpTunnelDb.this);
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {

            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                // An upgrade reruns the same table creation as onCreate, with no migration step
                // and no drop.
                initTables(UpTunnelDb.this);
            }
        });
    }

    public static UpTunnelDb getInstance() {
        // A Throwable from the constructor is logged and leaves instance null, so this returns
        // null and the next call tries to build the object again.
        try {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new UpTunnelDb();
                    }
                }
            }
        } catch (Throwable e) {
            ALLog.e("DBProvider", "uptunnel database error:", e);
        }
        return instance;
    }

    public IAmapCursor rawQuery(String sql, String table,
                                String[] selectionArgs) {
        try {
            return dbHelper.rawQuery(sql, table, selectionArgs);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
        return null;
    }

    public void execSQL(String sql) {
        // Nothing is caught here, so any exception from the helper, including a missing table,
        // reaches the caller.
        dbHelper.execSQL(sql);
    }

    public long countRows(String table) {

        try {
            return dbHelper.getTotalCount(table);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
        // A missing table returns 0, the same value as an empty table.
        return 0;
    }

    public IAmapCursor query(String table, String[] columns,
                             String whereClause, String[] selectionArgs, String groupBy,
                             String sortOrder) {

        try {
            return dbHelper.query(table, columns, whereClause, selectionArgs, groupBy, sortOrder);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
        return null;
    }

    public int update(String table, AmapContentValues values,
                      String whereClause, String[] selectionArgs) {
        try {
            return dbHelper.update(table, values, whereClause, selectionArgs);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
        return 0;
    }

    public long insert(String table, AmapContentValues values) {
        try {
            return dbHelper.insert(table, values);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
        return 0;
    }

    public int delete(String table, String whereClause, String[] selectionArgs) {
        try {
            return dbHelper.delete(table, whereClause, selectionArgs);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
        return 0;
    }

    public <T> void insertAll(String table, List<T> objects) {
        try {
            // The whole list goes to the helper's list insert; if the table is missing, nothing is
            // inserted and the caller is not told.
            dbHelper.insert(table, objects);
        } catch (TableNotExistException e) {
            ALLog.e("DBProvider", e.getMessage(), e);
            retryCreateTables();
        }
    }
}
