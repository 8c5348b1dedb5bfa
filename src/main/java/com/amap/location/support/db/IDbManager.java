package com.amap.location.support.db;

public interface IDbManager {

    IDbHelper getDbHelper(String dbName, int dbVersion);
}
