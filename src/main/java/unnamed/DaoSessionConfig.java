package unnamed;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * The session a DAO is created for: its database.
 */
public class DaoSessionConfig extends AbstractDaoSession {
    public DaoSessionConfig(SQLiteDatabase db) {
        super(db);
    }
}
