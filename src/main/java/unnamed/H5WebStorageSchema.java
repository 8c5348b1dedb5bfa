/*
 * Plugs the one DAO, H5WebStorageDao, into the DaoTableManager contract: creating and dropping
 * tables go straight to that DAO's static createTable and dropTable on the given database, and
 * getDaoClasses reports that same class. Each method first lets its $ipChange hook take the call
 * and returns early if it does.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.webivew.H5WebStorageDao;
import com.tencent.matrix.trace.core.AppMethodBeat;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class H5WebStorageSchema implements DaoTableManager {
    private static transient IpChange $ipChange;

    @Override
    public void createAllTables(SQLiteDatabase sQLiteDatabase, boolean z) {
        AppMethodBeat.i(94469);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "181047028")) {
            ipChange.ipc$dispatch("181047028", new Object[]{this, sQLiteDatabase, Boolean.valueOf(z)});
            AppMethodBeat.o(94469);
            return;
        }
        // The boolean is passed on unchanged, and this schema adds no checks of its own on the
        // database.
        H5WebStorageDao.createTable(sQLiteDatabase, z);
        AppMethodBeat.o(94469);
    }

    @Override
    public List<Class<? extends AbstractDao<?, ?>>> getDaoClasses() {
        AppMethodBeat.i(94471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "601580236")) {
            List<Class<? extends AbstractDao<?, ?>>> list = (List) ipChange.ipc$dispatch("601580236", new Object[]{this});
            AppMethodBeat.o(94471);
            return list;
        }
        // A new one-element list is built on each call, so a caller that changes it doesn't affect
        // later calls.
        ArrayList arrayList = new ArrayList();
        arrayList.add(H5WebStorageDao.class);
        AppMethodBeat.o(94471);
        return arrayList;
    }

    @Override
    public void dropAllTables(SQLiteDatabase sQLiteDatabase, boolean z) {
        AppMethodBeat.i(94467);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-860638905")) {
            ipChange.ipc$dispatch("-860638905", new Object[]{this, sQLiteDatabase, Boolean.valueOf(z)});
            AppMethodBeat.o(94467);
            return;
        }
        // Only one table is dropped, since H5WebStorageDao is the only DAO that getDaoClasses
        // lists.
        H5WebStorageDao.dropTable(sQLiteDatabase, z);
        AppMethodBeat.o(94467);
    }
}
