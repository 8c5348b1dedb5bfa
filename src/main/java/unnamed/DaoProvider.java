/*
 * Contract for supplying greenDAO DAOs. createDaos builds DAOs from a database, identity scope,
 * per-DAO config map and session, and getDao returns the DAO for an entity class.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public interface DaoProvider {
    AbstractDao getDao(Class cls);

    Map<Class, AbstractDao> createDaos(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, AbstractDaoSession daoSession);
}
