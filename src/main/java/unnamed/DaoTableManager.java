/*
 * Contract for a set of greenDAO tables: list their DAO classes, and create or drop all of those
 * tables on a given SQLiteDatabase.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public interface DaoTableManager {

    /**
     * 获取表管理类
     */
    List<Class<? extends AbstractDao<?, ?>>> getDaoClasses();

    /**
     * 创建表
     */
    void createAllTables(SQLiteDatabase db, boolean ifNotExists);

    /**
     * 删除表
     */
    void dropAllTables(SQLiteDatabase db, boolean ifExists);

}
