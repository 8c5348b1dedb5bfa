/*
 * Defines the column names of table CL and its CREATE statement, and create() hands that statement
 * to the database helper.
 */
package com.amap.location.e.correction.db;

import com.amap.location.support.db.IDbHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CellLogTable {

  public static String idColumn;
  public static String originIdColumn;
  public static String frequencyColumn;
  public static String timeColumn;

  private static final String createTableSql;

  static {
    AppMethodBeat.i(77352);
    idColumn = "id";
    originIdColumn = "originid";
    frequencyColumn = "frequency";
    timeColumn = "time";
    // The SQL is built once at class load, so later changes to the public column fields do not
    // alter it. IF NOT EXISTS leaves an existing table untouched on repeated calls.
    createTableSql = "CREATE TABLE IF NOT EXISTS CL ( " +
        idColumn + " LONG PRIMARY KEY, " +
        originIdColumn + " TEXT, " +
        frequencyColumn + " INTEGER DEFAULT 0, " +
        timeColumn + " LONG DEFAULT 0);";
    AppMethodBeat.o(77352);
  }

  public static void create(IDbHelper dbHelper) {
    AppMethodBeat.i(77351);
    dbHelper.createTable(createTableSql);
    AppMethodBeat.o(77351);
  }

}
