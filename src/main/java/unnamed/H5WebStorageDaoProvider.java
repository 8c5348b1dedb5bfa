/*
 * Plugs H5WebStorageDao into a greenDAO session through DaoProvider. createDaos must run first: it
 * clones the session's config for H5WebStorageDao, sets up that copy's identity scope, then builds
 * and keeps the DAO. getDao afterwards hands back that same instance.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.webivew.H5WebStorageDao;
import com.tencent.matrix.trace.core.AppMethodBeat;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

public class H5WebStorageDaoProvider implements DaoProvider {
  private static transient IpChange $ipChange;
  public DaoConfig daoConfig;
  public H5WebStorageDao h5WebStorageDao;

  @Override
  public AbstractDao getDao(Class daoClass) {
    AppMethodBeat.i(96373);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1989956629")) {
      AbstractDao dao = (AbstractDao) ipChange.ipc$dispatch("-1989956629", new Object[]{this, daoClass});
      AppMethodBeat.o(96373);
      return dao;
    } else if (daoClass.equals(H5WebStorageDao.class)) {
      H5WebStorageDao dao = this.h5WebStorageDao;
      AppMethodBeat.o(96373);
      return dao;
    } else {
      AppMethodBeat.o(96373);
      return null;
    }
  }

  @Override
  public Map<Class, AbstractDao> createDaos(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, AbstractDaoSession daoSession) {
    AppMethodBeat.i(96370);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15531252")) {
      Map maps = (Map) ipChange.ipc$dispatch("15531252", new Object[]{this, db, identityScopeType, daoConfigMap, daoSession});
      AppMethodBeat.o(96370);
      return maps;
    }
    // The config is cloned so that initIdentityScope changes only this provider's copy, not the
    // shared entry in daoConfigMap. A map without an H5WebStorageDao entry makes get return null
    // and this line throw.
    this.daoConfig = daoConfigMap.get(H5WebStorageDao.class).clone();
    this.daoConfig.initIdentityScope(identityScopeType);
    this.h5WebStorageDao = new H5WebStorageDao(this.daoConfig, daoSession);
    Map<Class, AbstractDao> maps = new HashMap<>();
    maps.put(ThreeStrings.class, this.h5WebStorageDao);
    AppMethodBeat.o(96370);
    return maps;
  }
}
