/*
 * Keeps one IDbHelper per database name in a static map, so repeated requests share a helper.
 */
package com.amap.location.cursor;

import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.IDbManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理
 */
public class LocationDbManager implements IDbManager {

  /**
   * 数据库实例
   */
  private static Map<String, IDbHelper> helpers = new HashMap<String, IDbHelper>();

  /**
   * 获取数据库实例
   *
   * @param dbName 数据库名称
   * @param dbVersion 数据库版本
   */
  @Override
  public IDbHelper getDbHelper(String dbName, int dbVersion) {
    // Lookup is by name only, and a later call's dbVersion is ignored once a helper exists.
    if (helpers.containsKey(dbName)) {
      return helpers.get(dbName);
    } else {
      IDbHelper helper = new LocationDbHelper(dbName, dbVersion);
      helpers.put(dbName, helper);
      return helper;
    }
  }
}
