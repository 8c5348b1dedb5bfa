/*
 * Gives access to stored web storage rows through a greenDAO H5WebStorageDao taken from the shared
 * DaoManager session. getInstance creates a single instance lazily and fills in its session and
 * DAO fields. findByKey reads the DAO field, so callers must get the object through getInstance
 * rather than by constructing it.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.webivew.H5WebStorageDao;
import com.tencent.matrix.trace.core.AppMethodBeat;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class H5WebStorageManager {
    private static transient IpChange $ipChange;

    public static H5WebStorageManager instance;

    public DaoSession session;

    public H5WebStorageDao storageDao;

    /**
     * Synchronized so two threads cannot both see a null instance and create separate managers;
     * later calls return the same object.
     */
    public static synchronized H5WebStorageManager getInstance(Context application) {
        AppMethodBeat.i(94509);
        IpChange change = H5WebStorageManager.$ipChange;
        if (AndroidInstantRuntime.support(change, "1790568340")) {
            H5WebStorageManager dispatched = (H5WebStorageManager) change.ipc$dispatch("1790568340", new Object[]{application});
            AppMethodBeat.o(94509);
            return dispatched;
        }
        if(H5WebStorageManager.instance == null) {
            H5WebStorageManager.instance = new H5WebStorageManager();
            H5WebStorageManager.instance.session = DaoManager.getSession();
            H5WebStorageManager.instance.storageDao = (H5WebStorageDao) H5WebStorageManager.instance.session.getDao(H5WebStorageDao.class);
        }

        H5WebStorageManager result = H5WebStorageManager.instance;
        AppMethodBeat.o(94509);
        return result;
    }

    public List<ThreeStrings> findByKey(String key) {
        AppMethodBeat.i(94513);
        IpChange change = H5WebStorageManager.$ipChange;
        if (AndroidInstantRuntime.support(change, "-19402931")) {
            List dispatched = (List) change.ipc$dispatch("-19402931", new Object[]{this, key});
            AppMethodBeat.o(94513);
            return dispatched;
        }

        // Builds a query for rows whose Key property equals the argument, so a duplicated key
        // yields several rows and an unknown key yields an empty list.
        Query<ThreeStrings> query = this.storageDao.queryBuilder().where(H5WebStorageDao.Properties.Key.eq(key)).build();
        if(query != null) {
            List<ThreeStrings> result = query.list();
            AppMethodBeat.o(94513);
            return result;
        }

        // Null is returned only when build gives no query; otherwise the list is returned even
        // when it is empty.
        AppMethodBeat.o(94513);
        return null;
    }
}
