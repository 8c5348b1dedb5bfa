/*
 * Callback contract for moving a SQLiteDatabase between schema versions, with one method for
 * upgrade and one for downgrade.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DbMigrationListener {
    /** 执行数据库升级*/
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    /** 执行数据库降级*/
    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
