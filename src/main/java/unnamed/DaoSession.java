package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session over all DAOs: each table manager names its DAO classes, each provider builds its DAOs
 * from their configs. getDao takes a DAO class.
 */
public class DaoSession extends AbstractDaoSession {
    public List<DaoProvider> providers;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, List<DaoTableManager> tableManagers, List<DaoProvider> providers) {
        super(db);
        this.providers = providers;
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        for (DaoTableManager manager : tableManagers) {
            for (Class<? extends AbstractDao<?, ?>> daoClass : manager.getDaoClasses()) {
                daoConfigMap.put(daoClass, new DaoConfig(db, daoClass));
            }
        }
        for (DaoProvider provider : providers) {
            provider.createDaos(db, type, daoConfigMap, this);
        }
    }

    @Override
    public AbstractDao<?, ?> getDao(Class<? extends Object> daoClass) {
        for (DaoProvider provider : providers) {
            AbstractDao dao = provider.getDao(daoClass);
            if (dao != null) {
                return dao;
            }
        }
        return null;
    }
}
