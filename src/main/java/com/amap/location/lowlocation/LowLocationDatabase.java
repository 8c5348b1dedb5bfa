/*
 * Caches inferred locations in the LCL table of a local database, reached through a lazily built
 * singleton. loadLocations reads rows by id, raises confidence for main rows or matching wifi
 * keys, filters by a minimum, then bumps each hit's frequency and timestamp. markMainLocations
 * sets the secondary flag on entries whose id already has a row, and saveLocations uses that flag
 * to update those rows and insert the rest. trimOverflow and deleteExpired prune by rank and by
 * age. Each operation runs in its own transaction, and a missing-table error triggers a bounded
 * retry of table creation.
 */
package com.amap.location.lowlocation;

import com.amap.location.offline.CacheConfig;
import com.amap.location.offline.mini.cache.CacheEntry;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 推断定位数据管理类
 */
public class LowLocationDatabase {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile LowLocationDatabase instance;

    private IDbHelper dbHelper;
    /**
     * Counts table re-creation attempts after missing-table errors; it is never reset, so at most
     * three retries happen over the instance's life.
     */
    private int retryCount;
    /**
     * Only the read side is ever taken, by updateFrequency and saveLocations.
     */
    private ReadWriteLock lock;

    private LowLocationDatabase() {
        // Opens lowLocation.db at schema version 2.
        dbHelper = AmapContext.getDbManager().getDbHelper("lowLocation.db", 2);
        dbHelper.initDb(new OnInitDbListener() {

            // Creation and upgrade both just ensure the LCL table exists; a downgrade leaves the
            // schema untouched.
            @Override
            public void onCreate() {
                onDbReady(LowLocationDatabase.this);
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                onDbReady(LowLocationDatabase.this);
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {
            }
        });

        lock = new ReentrantReadWriteLock();
    }

    /**
     * Static hook used by the init listener; its only effect is creating the LCL table on the
     * given instance.
     */
    public static void onDbReady(LowLocationDatabase previousVersion) {
        previousVersion.createTable();
    }

    /**
     * Exceptions are logged, not thrown, so a failed creation leaves later calls to hit the
     * missing-table path again.
     */
    private void createTable() {
        try {
            if (dbHelper != null) {
                LowLocationTable.createLclTable(dbHelper);
            }
        } catch (Exception e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        }
    }

    private void handleMissingTable() {
        if (retryCount < 3) {
            retryCount++;
            createTable();
        }
    }

    /**
     * The order fixes the cursor indexes read in loadLocations, 0 for id through 7 for timestamp;
     * frequency at index 8 is fetched but not read.
     */
    private static final String[] columns = new String[]{"id", "main", "lat",
            "lng", "acc", "conf", "nb", "timestamp", "frequency"};

    /**
     * Keeps the CacheConfig.keepCount rows with the newest timestamps, frequency breaking ties,
     * and deletes every lower-ranked row one id at a time.
     */
    public void trimOverflow() {
        IAmapCursor cursor = null;
        try {
            dbHelper.beginTransaction();
            // SQLite reads "LIMIT n, -1" as skip n rows with no upper bound, so with keepCount 100
            // and 130 rows the 30 lowest-ranked ids are returned for deletion.
            cursor = dbHelper.query("LCL", new String[]{"id"}, null, null,
                    "timestamp DESC,frequency DESC LIMIT " + CacheConfig.keepCount + ", -1", null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    long key = cursor.getLong(0);
                    dbHelper.delete("LCL", "id=?",
                            new String[]{String.valueOf(key)});
                    cursor.moveToNext();
                }
            }

            dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            handleMissingTable();
        } catch (Throwable e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        } finally {
            try {
                // The cursor is closed before the transaction that was opened ahead of the query
                // is ended.
                if (cursor != null) {
                    cursor.close();
                }
                dbHelper.endTransaction();
            } catch (Throwable e) {
                ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
            }
        }
    }

    public void deleteExpired() {
        try {
            dbHelper.beginTransaction();
            // Timestamps are stored in seconds; with now at 1,000,000 s and expireSeconds 86,400
            // the cutoff is 913,600, so rows stamped earlier are removed.
            long timestamp = AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000 - CacheConfig.expireSeconds;
            dbHelper.delete("LCL", "timestamp<?", new String[]{String.valueOf(timestamp)});
            dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            handleMissingTable();
        } catch (Throwable e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        } finally {
            try {
                dbHelper.endTransaction();
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    }

    /**
     * Double-checked locking builds the instance once, even when the first calls race.
     */
    public static LowLocationDatabase getInstance() {
        if (instance == null) {
            synchronized (LowLocationDatabase.class) {
                if (instance == null) {
                    instance = new LowLocationDatabase();
                }
            }
        }

        return instance;
    }

    /**
     * The flag selects which conflict code is passed to insertWithOnConflict; a missing table
     * starts a creation retry, while other exceptions pass up to the caller.
     */
    private void insertValues(String table, AmapContentValues values, boolean ignoreConflict) {
        try {
            if (ignoreConflict) {
                dbHelper.insertWithOnConflict(table, null, values, 4);
            } else {
                dbHelper.insertWithOnConflict(table, null, values, 5);
            }

        } catch (TableNotExistException e) {
            handleMissingTable();
        }

    }

    /**
     * keysStr is placed straight into an IN list, so it must be a comma-separated list of numeric
     * ids.
     */
    public List<CacheEntry> loadLocations(String keysStr, List<Long> wifiKeys,
                                          int minConfidence) {
        IAmapCursor cursor = null;
        List<CacheEntry> entryList = new ArrayList<>();
        try {
            dbHelper.beginTransaction();
            String selection = "id IN (" + keysStr + ")";
            cursor = dbHelper.query("LCL", columns, selection, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // read
                    long key = cursor.getLong(0);
                    boolean isMain = cursor.getInt(1) == 1;
                    int latitude = cursor.getInt(2);
                    int longitude = cursor.getInt(3);
                    int accuracy = cursor.getInt(4);
                    // A main row counts as fully confident, 100, whatever its stored conf.
                    int signal = isMain ? 100 : cursor.getInt(5);
                    String wifiKeysStr = cursor.getString(6);
                    long timestamp = cursor.getLong(7);
                    // process
                    if (signal < 100 && wifiKeys != null
                            && wifiKeys.size() > 0
                            && !TextUtils.isEmpty(wifiKeysStr)) {
                        for (Long wifi : wifiKeys) {
                            if (wifiKeysStr.contains(String.valueOf(wifi))) {
                                signal = 100;
                                break;
                            }
                        }
                    }
                    // filter conf
                    if (signal >= minConfidence) {
                        // The second constructor argument is always true for entries read from the
                        // table.
                        CacheEntry entry = new CacheEntry(isMain, true, key, latitude,
                                longitude, accuracy, signal, wifiKeysStr, timestamp);
                        entryList.add(entry);
                    }

                    cursor.moveToNext();
                }
            }

            dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            handleMissingTable();
        } catch (Throwable e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                dbHelper.endTransaction();
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }

        // Runs after the read transaction has ended and touches every stored id in keysStr,
        // including rows dropped by the confidence filter.
        updateFrequency(keysStr);

        return entryList;
    }

    /**
     * Ids absent from results are skipped; results already holding secondary are left as is.
     */
    public void markMainLocations(String keysStr, Map<Long, CacheEntry> results) {
        IAmapCursor cursor = null;
        try {
            dbHelper.beginTransaction();
            String selection = "id IN (" + keysStr + ")";
            cursor = dbHelper.query("LCL", columns, selection, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // read
                    long key = cursor.getLong(0);
                    CacheEntry result = results.get(key);
                    if (result != null) {
                        result.secondary = true;
                    }
                    cursor.moveToNext();
                }
            }

            dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            handleMissingTable();
        } catch (Throwable e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                dbHelper.endTransaction();
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    }

    /**
     * An empty keysStr returns early, since "in ()" would not be valid SQL.
     */
    private void updateFrequency(String keysStr) {
        if (TextUtils.isEmpty(keysStr)) {
            return;
        }
        lock.readLock().lock();
        try {
            long currentTime = AmapContext.getPlatformStatus()
                    .getCurrentTimeMillis();
            // Each matching row gets frequency raised by one and timestamp set to the current time
            // in seconds, which also moves it up in trimOverflow's ranking and delays its expiry.
            String sql = "update LCL set frequency = frequency + 1 , timestamp = "
                    + (currentTime / 1000)
                    + " where id " + "in ("
                    + keysStr + ")";

            dbHelper.execSQL(sql);
        } catch (Throwable e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        } finally {
            lock.readLock().unlock();
        }
    }

    public void saveLocations(Map<Long, CacheEntry> results) {
        // A null or empty map returns before any lock or transaction; null values inside the map
        // are skipped.
        if (results == null || results.size() <= 0) {
            return;
        }
        AmapContext.getPlatformStatus().getElapsedRealtime();
        Iterator<Map.Entry<Long, CacheEntry>> ite = results.entrySet()
                .iterator();
        CacheEntry cache;
        AmapContentValues values = new AmapContentValues();
        lock.readLock().lock();
        try {
            dbHelper.beginTransaction();
            while (ite.hasNext()) {
                cache = ite.next().getValue();
                if (cache == null) {
                    continue;
                }
                if (cache.secondary) {
                    // The row changes only when its stored conf is not above the new signal, so a
                    // stored 90 survives a new 70 and its frequency is not raised; nb is never
                    // rewritten here.
                    String sql = "update LCL set main =  "
                            + ((cache.mainCell) ? 1 : 0) + " , lat =  "
                            + cache.latitude + " , lng =  " + cache.longitude
                            + " , acc =  " + cache.accuracy + " , conf =  "
                            + cache.signal + " , timestamp =  "
                            + cache.timestamp + " , frequency = "
                            + "frequency +1" + " where id = " + cache.key
                            + " and conf <= " + cache.signal;
                    dbHelper.execSQL(sql);
                } else {
                    // One values object is reused across entries; fillValues clears it first so no
                    // column carries over from the previous entry.
                    values = fillValues(values, cache);
                    insertValues("LCL", values, true);
                }

            }
            // Failures on the update path, including a missing table, are only logged; no table
            // re-creation is attempted for them.
            dbHelper.setTransactionSuccessful();
        } catch (Throwable e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        } finally {
            try {
                dbHelper.endTransaction();
            } catch (Throwable e) {
                ALLog.d(e);
            }
            lock.readLock().unlock();
        }
    }

    /**
     * frequency is not set, so newly inserted rows take the column default of 0.
     */
    private AmapContentValues fillValues(AmapContentValues values,
                                         CacheEntry cache) {
        values.clear();
        values.put("id", cache.key);
        values.put("main", cache.mainCell ? 1 : 0);
        values.put("lat", cache.latitude);
        values.put("lng", cache.longitude);
        values.put("acc", cache.accuracy);
        values.put("conf", cache.signal);
        values.put("nb", cache.wifiKeys);
        values.put("timestamp", cache.timestamp);
        return values;
    }

}
