package com.talvovo.pages.webivew;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.ThreeStrings;

/**
 * H5 web storage 表：每行为 (Key 存储名, Name 项名, Value 值)，对应 ThreeStrings 的 first/second/third
 */
public class H5WebStorageDao extends AbstractDao<ThreeStrings, Void> {

    public static final String TABLENAME = "H5_WEB_STORAGE";

    public static class Properties {
        public static final Property Key = new Property(0, String.class, "first", false, "KEY");
        public static final Property Name = new Property(1, String.class, "second", false, "NAME");
        public static final Property Value = new Property(2, String.class, "third", false, "VALUE");
    }

    public H5WebStorageDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 建表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ('KEY' TEXT,'NAME' TEXT,'VALUE' TEXT);");
    }

    /**
     * 删表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    @Override
    protected ThreeStrings readEntity(Cursor cursor, int offset) {
        ThreeStrings entity = new ThreeStrings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, ThreeStrings entity, int offset) {
        entity.first = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.second = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.third = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ThreeStrings entity) {
        stmt.clearBindings();
        if (entity.first != null) {
            stmt.bindString(1, entity.first);
        }
        if (entity.second != null) {
            stmt.bindString(2, entity.second);
        }
        if (entity.third != null) {
            stmt.bindString(3, entity.third);
        }
    }

    @Override
    protected Void updateKeyAfterInsert(ThreeStrings entity, long rowId) {
        return null;
    }

    @Override
    protected Void getKey(ThreeStrings entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
