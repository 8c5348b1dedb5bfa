/*
 * Wraps an Android SQLiteDatabase behind the IDbHelper interface, opening it through the nested
 * OpenHelper, whose create, upgrade and downgrade callbacks hand the database to the outer helper
 * and then forward to an OnInitDbListener. initDb must run first, because it registers the
 * listener and opens the writable database. Most operations check isAvailable and otherwise return
 * -1, return null or do nothing. Failures go through handleException, which logs, notes a full
 * disk, and turns a "no such table" SQLiteException into TableNotExistException. Batch insert
 * reads @Column annotations by reflection to build one prepared statement, then binds every row
 * inside one transaction.
 */
package com.amap.location.cursor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.amap.location.device.ContextHolder;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.db.annotation.Column;
import com.amap.location.support.log.ALLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 数据操作实现
 */
public class LocationDbHelper implements IDbHelper {

// ------------------ Inner class start ------------------

  /**
   * SqlLite实现
   */
  public static class OpenHelper extends SQLiteOpenHelper {

    /**
     * 数据库操作引用
     */
    public LocationDbHelper dbHelper;

    /**
     * 初始化监听
     */
    private OnInitDbListener listener;

    /**
     * 构造函数
     *
     * @param dbHelper 数据库操作实现
     * @param name 数据库名
     * @param version 数据库版本
     */
    public OpenHelper(LocationDbHelper dbHelper, String name, int version) {
      // The context comes from ContextHolder, and no cursor factory is passed. Nothing is opened
      // here; opening waits for initDb.
      super(ContextHolder.getContext(), name, null, version);
      this.dbHelper = dbHelper;
    }

    /**
     * 设置初始化监听
     */
    public void setListener(OnInitDbListener listener) {
      this.listener = listener;
    }

    /**
     * 创建数据库
     *
     * @param db 数据库
     */
    public void onCreate(SQLiteDatabase db) {
      try {
        // The database must be stored before the listener runs. These callbacks fire inside
        // getWritableDatabase, before initDb assigns database, so a listener calling createTable
        // would otherwise fail isAvailable.
        this.dbHelper.setDatabase(db);
        // A null listener throws here, and the catch only logs it. The same holds in onUpgrade and
        // onDowngrade.
        this.listener.onCreate();
      } catch (Exception e) {
        ALLog.w(TAG, ALLog.getStackTraceString(e));
      }
    }

    /**
     * 数据库升级
     *
     * @param db 数据库
     * @param oldVersion 老版本
     * @param newVersion 新版本
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      try {
        this.dbHelper.setDatabase(db);
        this.listener.onUpgrade(oldVersion, newVersion);
      } catch (Exception e) {
        ALLog.w(TAG, ALLog.getStackTraceString(e));
      }
    }

    /**
     * 数据库版本回退
     *
     * @param db 数据库
     * @param oldVersion 老版本
     * @param newVersion 新版本
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      try {
        this.dbHelper.setDatabase(db);
        this.listener.onDowngrade(oldVersion, newVersion);
      } catch (Exception e) {
        ALLog.w(TAG, ALLog.getStackTraceString(e));
      }
    }
  }

// ------------------ Inner class end ------------------

  /**
   * 标签
   */
  private final static String TAG = "LocationDbHelper";

  /**
   * SqlLite实例
   */
  private SQLiteDatabase database;

  /**
   * 是否磁盘已满
   */
  private volatile boolean diskFull = false;

  /**
   * SqlLite OpenHelper实例
   */
  private OpenHelper openHelper;

  /**
   * 构造函数
   *
   * @param dbName 数据库名
   * @param dbVersion 数据库版本
   */
  public LocationDbHelper(String dbName, int dbVersion) {
    // Only the open helper is built here. The database stays null until initDb runs, so earlier
    // calls fail isAvailable.
    this.openHelper = new OpenHelper(this, dbName, dbVersion);
  }

  /**
   * 设置SqlLite实例
   *
   * @param database 数据库
   */
  public void setDatabase(SQLiteDatabase database) {
    this.database = database;
  }

  @Override
  public void beginTransaction() {
    // Transaction calls only log failures and never go through handleException, so they never
    // raise TableNotExistException.
    try {
      if (this.isAvailable()) {
        this.database.beginTransaction();
      }
    } catch (Exception e) {
      ALLog.w(TAG, e);
    }
  }

  @Override
  public void close() {
    try {
      if (openHelper != null) {
        openHelper.close();
      }
    } catch (Exception e) {
      ALLog.w(TAG, e);
    }
  }

  @Override
  public void createTable(String sql) {
    try {
      if (this.isAvailable()) {
        this.database.execSQL(sql);
      }
    } catch (Exception e) {
      // Every exception from handleException is swallowed here, so createTable never reports a
      // missing table.
      try {
        this.handleException(e, null);
      } catch (Exception e0) { // 此处忽略异常

      }
    }
  }

  @Override
  public int delete(String tableName, String whereClause, String[] whereArgs) {
    try {
      if (this.isAvailable()) {
        return this.database.delete(tableName, whereClause, whereArgs);
      }
    } catch (Exception e) {
      try {
        this.handleException(e, tableName);
      } catch (Exception e0) { // 此处忽略异常

      }
    }
    // -1 means the database was unavailable or the delete failed for a reason other than a missing
    // table.
    return -1;
  }

  @Override
  public void dropTable(String tableName) {
    try {
      if (this.isAvailable()) {
        // The table name is concatenated into the SQL as given.
        this.database.execSQL("DROP TABLE IF EXISTS " + tableName);
      }
    } catch (Exception e) {
      try {
        this.handleException(e, tableName);
      } catch (Exception e0) { // 此处忽略异常

      }
    }
  }

  @Override
  public void endTransaction() {
    try {
      if (this.isAvailable()) {
        this.database.endTransaction();
      }
    } catch (Exception e) {
      ALLog.w(TAG, e);
    }
  }

  @Override
  public void execSQL(String sql) {
    try {
      if (this.isAvailable()) {
        this.database.execSQL(sql);
      }
    } catch (Exception e) {
      try {
        // No table name is known here, so any TableNotExistException would carry null and is
        // dropped.
        this.handleException(e, null);
      } catch (TableNotExistException e0) { // execSQL时无法获取表名，忽略此异常

      }
    }
  }

  @Override
  public void execSQL(String sql, Object[] args) {
    try {
      if (this.isAvailable()) {
        this.database.execSQL(sql, args);
      }
    } catch (Exception e) {
      try {
        this.handleException(e, null);
      } catch (TableNotExistException e0) { // execSQL时无法获取表名，忽略此异常

      }
    }
  }

  @Override
  public long getTotalCount(String tableName) throws TableNotExistException {
    Cursor cursor = null;
    try {
      if (this.isAvailable()) {
        String sql = "select count(*) from " + tableName;
        // count(*) always yields exactly one row, so the result is read from column 0 of the first
        // row.
        cursor = this.database.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor.getLong(0);
      }
    } catch (Exception e) {
      this.handleException(e, tableName);
    } finally {
      // The cursor is closed in finally even when handleException throws TableNotExistException.
      if (cursor != null) {
        cursor.close();
      }
    }
    // -1 is returned when the database is unavailable or the count failed for another reason.
    return -1;
  }

  @Override
  public void initDb(OnInitDbListener listener) {
    /**
     * 初始化数据库
     */
    try {
      // The listener must be set before getWritableDatabase, because that call may invoke
      // onCreate, onUpgrade or onDowngrade synchronously.
      this.openHelper.setListener(listener);
      // This assigns the same instance the callbacks may already have stored through setDatabase.
      this.database = openHelper.getWritableDatabase();
    } catch (Exception e) {
      ALLog.w(TAG, "数据库打开失败", e);
    }
  }

  @Override
  public long insert(String tableName, AmapContentValues values) throws TableNotExistException {
    try {
      if (this.isAvailable()) {
        // Values are converted with toContentValues. -1 means unavailable or failed, matching
        // SQLiteDatabase.insert's own failure value.
        return this.database.insert(tableName, null, this.toContentValues(values));
      }
    } catch (Exception e) {
      this.handleException(e, tableName);
    }
    return -1L;
  }

  @Override
  public long insertWithOnConflict(String tableName, String nullColumnHack, AmapContentValues values,
      int conflictAlgorithm) throws TableNotExistException {
    try {
      if (this.isAvailable()) {
        return this.database
            .insertWithOnConflict(tableName, nullColumnHack, this.toContentValues(values), conflictAlgorithm);
      }
    } catch (Exception e) {
      this.handleException(e, tableName);
    }
    return -1;
  }

  @Override
  public IAmapCursor query(String tableName, String[] columns, String selection, String[] args, String orderBy,
      String limit) throws TableNotExistException {
    try {
      if (this.isAvailable()) {
        Cursor cursor = this.database.query(tableName, columns, selection, args, null, null, orderBy, limit);
        // The cursor is not closed here; it stays open behind the returned proxy.
        return new CursorProxy(cursor);
      }
    } catch (Exception e) {
      this.handleException(e, tableName);
    }
    return null;
  }

  @Override
  public IAmapCursor rawQuery(String tableName, String sql, String[] args) throws TableNotExistException {
    try {
      if (this.isAvailable()) {
        // tableName is not used in the query. It only names the table in a TableNotExistException.
        Cursor cursor = this.database.rawQuery(sql, args);
        return new CursorProxy(cursor);
      }
    } catch (Exception e) {
      this.handleException(e, tableName);
    }
    return null;
  }

  @Override
  public void setTransactionSuccessful() {
    try {
      if (this.isAvailable()) {
        this.database.setTransactionSuccessful();
      }
    } catch (Exception e) {
      ALLog.w(TAG, e);
    }
  }

  @Override
  public int update(String tableName, AmapContentValues values, String whereClause, String[] whereArgs)
      throws TableNotExistException {
    try {
      if (this.isAvailable()) {
        return this.database.update(tableName, this.toContentValues(values), whereClause, whereArgs);
      }
    } catch (Exception e) {
      this.handleException(e, tableName);
    }

    return -1;
  }

  /**
   * 绑定数据
   *
   * @param statement 表达式
   * @param data 数据
   */
  private <T> void bindRow(SQLiteStatement statement, T data) {
    // A null row is skipped without executing any insert.
    if (data == null) {
      return;
    }

    try {
      Field[] fields = data.getClass().getDeclaredFields();
      for (Field field : fields) {
        // This makes private annotated fields readable through field.get.
        field.setAccessible(true);
        Column column = field.getAnnotation(Column.class);
        if (column == null) {
          continue;
        }
        // Column.index is used as the SQLite bind position, which is 1-based. buildInsertSql
        // orders placeholders by ascending index, so indexes must run 1..n without gaps to line
        // up. For example, lat index 1 and lng index 2 give "(lat,lng) values (?,?)", with lat
        // bound at 1.
        int index = column.index();
        Object value = field.get(data);
        // The switch uses the simple type name, so boxed and primitive types share branches. A
        // field of any other type gets no value bound for this row.
        switch (field.getType().getSimpleName()) {
          case "Integer":
          case "int":
          case "Long":
          case "long":
          case "Short":
          case "short":
          case "Byte":
          case "byte":
            // Integral values go through their text form, so Short 7 becomes "7" and then 7L. A
            // null value throws, and the catch abandons only this row.
            statement.bindLong(index, Long.parseLong(value.toString()));
            break;
          case "Double":
          case "double":
          case "Float":
          case "float":
            statement.bindDouble(index, Double.parseDouble(value.toString()));
            break;
          case "Boolean":
          case "boolean":
            // Booleans are stored as 1 or 0.
            statement.bindLong(index, (boolean) value ? 1 : 0);
            break;
          case "String":
            statement.bindString(index, (String) value);
            break;
          // Boxed Byte[] is unboxed element by element into a byte[] for bindBlob.
          case "Byte[]": {
            Byte[] boxed = (Byte[]) value;
            byte[] bytes = new byte[boxed.length];
            for (int i = 0; i < boxed.length; i++) {
              bytes[i] = boxed[i];
            }
            statement.bindBlob(index, bytes);
            break;
          }
          case "byte[]":
            statement.bindBlob(index, (byte[]) value);
            break;
          default:
            break;
        }
      }
      // One compiled statement is executed once per row with that row's bindings.
      statement.executeInsert();
    } catch (Exception e) {
      // A failure in one row is only logged. The caller's loop continues with the next row.
      ALLog.w(TAG, e);
    }
  }


  @Override
  public <T> void insert(String tableName, List<T> data) throws TableNotExistException {
    // A null or empty list is a no-op.
    if (data == null || data.size() == 0) {
      return;
    }

    try {
      // Columns and SQL come from the first element's class, yet each row is bound from its own
      // class's fields.
      TreeMap<Integer, String> columnMap = this.getColumnMap(data.get(0).getClass());
      String sql = this.buildInsertSql(tableName, columnMap);

      // Unlike the other writes, this path has no isAvailable check. A null database throws into
      // handleException, and finally then skips endTransaction.
      this.database.beginTransaction();

      SQLiteStatement statement = this.database.compileStatement(sql);
      for (T row : data) {
        this.bindRow(statement, row);
      }
      statement.close();
      // Success is marked only after every row has been attempted. Any exception skips it, so
      // endTransaction in finally rolls the whole batch back.
      this.database.setTransactionSuccessful();

    } catch (Exception e) {
      this.handleException(e, tableName);

    } finally {
      try {
        if (this.database != null) {
          this.database.endTransaction();
        }
      } catch (Exception exception) {
        ALLog.w(TAG, exception);
      }
    }
  }

  /**
   * 由类获取到字段和位置映射
   *
   * @param cls 类实例
   */
  private TreeMap<Integer, String> getColumnMap(Class cls) {
    // TreeMap keeps the entries sorted by index, which fixes the column order to match the bind
    // positions.
    TreeMap<Integer, String> treeMap = new TreeMap<>();
    try {
      boolean onColumnAnnotation = false;
      Field[] fields = cls.getDeclaredFields();
      for (Field field : fields) {
        Column column = field.getAnnotation(Column.class);
        if (column != null) {
          treeMap.put(column.index(), column.name());
          onColumnAnnotation = true;
        }
      }

      // Without annotations, an empty map is returned after only a warning.
      if (!onColumnAnnotation) {
        // 无注解
        ALLog.w(TAG, "批量插入数据需要使用Column注解");
      }
    } catch (Exception e) {
      ALLog.w(TAG, e);
    }

    return treeMap;
  }

  /**
   * 构建插入数据表达式
   *
   * @param tableName 表名
   * @param treeMap 字段和位置映射
   */
  private String buildInsertSql(String tableName, TreeMap<Integer, String> treeMap) {

    StringBuffer buffer = new StringBuffer();
    try {
      // 列值
      StringBuffer placeHolder = new StringBuffer();

      // For a map {1:"a", 2:"b"} and table t, this builds "insert into t(a,b) values (?,?)".
      buffer.append("insert into ");
      buffer.append(tableName);
      buffer.append("(");

      for (String column : treeMap.values()) {
        buffer.append(column);
        buffer.append(",");

        placeHolder.append("?,");
      }

      // These remove the trailing commas left by the loop.
      buffer.deleteCharAt(buffer.length() - 1);
      placeHolder.deleteCharAt(placeHolder.length() - 1);

      buffer.append(") values (");
      buffer.append(placeHolder);
      buffer.append(")");
    } catch (Exception e) {
      ALLog.w(TAG, e);
    }

    return buffer.toString();
  }

  /**
   * 转为SqlLite数据格式
   *
   * @param values AmapContentValues数据
   */
  private ContentValues toContentValues(AmapContentValues values) {
    ContentValues contentValues = null;
    // 为了高效处理，反射进行处理，失败再逐个处理。
    try {
      // This uses ContentValues' HashMap constructor, reached by reflection, directly on
      // values.mValues. If lookup or construction throws, the code falls back to putting entries
      // one by one by type.
      Constructor<ContentValues> constructor = ContentValues.class.getDeclaredConstructor(HashMap.class);
      constructor.setAccessible(true);
      contentValues = constructor.newInstance(values.mValues);
    } catch (Exception e) {
      ALLog.w(TAG, e);
      try {
        contentValues = new ContentValues();
        Set<String> keys = values.mValues.keySet();
        for (String key : keys) {
          // In the fallback, null entries are skipped. Types outside the listed cases, such as
          // Byte[], are dropped silently.
          if (values.mValues.get(key) != null) {
            switch (values.mValues.get(key).getClass().getSimpleName()) {
              case "String":
                contentValues.put(key, (String) values.mValues.get(key));
                break;
              case "Boolean":
                contentValues.put(key, (Boolean) values.mValues.get(key));
                break;
              case "Long":
                contentValues.put(key, (Long) values.mValues.get(key));
                break;
              case "Double":
                contentValues.put(key, (Double) values.mValues.get(key));
                break;
              case "Integer":
                contentValues.put(key, (Integer) values.mValues.get(key));
                break;
              case "Float":
                contentValues.put(key, (Float) values.mValues.get(key));
                break;
              case "Byte":
                contentValues.put(key, (Byte) values.mValues.get(key));
                break;
              case "byte[]":
                contentValues.put(key, (byte[]) values.mValues.get(key));
                break;
              case "Short":
                contentValues.put(key, (Short) values.mValues.get(key));
                break;
              default:
                break;
            }
          }
        }
      } catch (Exception e0) {
        ALLog.w(TAG, ALLog.getStackTraceString(e0));
      }
    }

    // The result is null only if the fallback failed before creating its ContentValues.
    return contentValues;
  }

  /**
   * 是否数据库可用
   */
  private boolean isAvailable() {
    try {
      if (null == this.database) {
        // A fresh exception is logged so the stack trace shows which caller found the database
        // missing.
        ALLog.w(TAG, ALLog.getStackTraceString(new Exception("database is null")));
        return false;
      }
      if (!this.database.isOpen()) {
        ALLog.w(TAG, ALLog.getStackTraceString(new Exception("database not open")));
        return false;
      }
      return true;
    } catch (Exception e) {

    }
    return false;
  }

  /**
   * 异常处理
   *
   * @param e 异常
   * @param tableName 表名
   */
  private void handleException(Exception e, String tableName) throws TableNotExistException {
    if (e instanceof SQLiteFullException) {
      // 数据库存满
      if (!this.diskFull) {
        this.diskFull = true;
        ALLog.w(TAG, e);
      }
    } else if (e instanceof SQLiteException && e.getMessage().contains("no such table")) { // 表不存在时的异常处理
      ALLog.w(TAG, e);
      // The message check maps a missing table into TableNotExistException carrying tableName,
      // which is null for execSQL and createTable.
      throw new TableNotExistException(tableName);
    } else {
      ALLog.w(TAG, e);
    }
  }
}
