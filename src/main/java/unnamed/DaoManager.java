package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.autonavi.amap.app.AMapAppGlobal;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 数据库与会话：表由各 DaoTableManager 建立，会话在第一次取用时打开
 */
public class DaoManager {
    public static final String DB_NAME = "talvovo_dao.db";
    public static final int DB_VERSION = 1;
    public static DaoSession session;

    public static List<DaoTableManager> tableManagers() {
        return Arrays.<DaoTableManager>asList(new H5WebStorageSchema());
    }

    public static List<DaoProvider> providers() {
        return Arrays.<DaoProvider>asList(new H5WebStorageDaoProvider());
    }

    public static synchronized DaoSession getSession() {
        if (session == null) {
            Context context = AMapAppGlobal.getApplication();
            SQLiteDatabase db = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (DaoTableManager manager : tableManagers()) {
                        manager.createAllTables(db, true);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (DaoTableManager manager : tableManagers()) {
                        manager.dropAllTables(db, true);
                    }
                    onCreate(db);
                }
            }.getWritableDatabase();
            session = new DaoSession(db, IdentityScopeType.None, tableManagers(), providers());
        }
        return session;
    }
}
