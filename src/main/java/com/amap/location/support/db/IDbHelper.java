package com.amap.location.support.db;

import java.util.List;

public interface IDbHelper {

    void initDb(OnInitDbListener listener);

    void createTable(String sql);

    void dropTable(String tableName);

    void execSQL(String sql);

    void execSQL(String sql, Object[] args);

    long insert(String tableName, AmapContentValues values) throws TableNotExistException;

    <T> void insert(String tableName, List<T> data) throws TableNotExistException;

    long insertWithOnConflict(String tableName, String nullColumnHack, AmapContentValues values, int conflictAlgorithm) throws TableNotExistException;

    int update(String tableName, AmapContentValues values, String whereClause, String[] whereArgs) throws TableNotExistException;

    int delete(String tableName, String whereClause, String[] whereArgs) throws TableNotExistException;

    IAmapCursor query(String tableName, String[] columns, String selection, String[] args, String orderBy, String limit) throws TableNotExistException;

    IAmapCursor rawQuery(String tableName, String sql, String[] args) throws TableNotExistException;

    long getTotalCount(String tableName) throws TableNotExistException;

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void close();
}
