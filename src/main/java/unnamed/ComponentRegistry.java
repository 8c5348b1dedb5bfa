/*
 * Keeps per-page Lifecycle2 and ActivityLifecycleListener entries keyed by PageHost, hands out
 * snapshots of the listener list, and passes page lookups and configuration changes on to
 * NaviPageUtils. Each method except the two plain map getters first asks
 * AndroidInstantRuntime.support whether its $ipChange hook takes the call for that method's id
 * string; if it does, the ipc$dispatch result is returned and the body below is skipped. Every
 * path out of such a method calls AppMethodBeat.o with the same argument as its AppMethodBeat.i.
 * Writes made from a background thread only land when the main looper runs the posted Runnable, so
 * a read made right after them may not see them yet.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static registry of lifecycle objects keyed by PageHost, plus a listener list. Both maps are
 * plain HashMaps with no locking. The put and remove methods below write to them only on the main
 * thread: directly when already there, otherwise by posting to mainHandler.
 */
public class ComponentRegistry {
    /**
     * No code in this class assigns this field, so the hook branch depends entirely on what
     * AndroidInstantRuntime.support does with it.
     */
    private static transient IpChange $ipChange;

    /**
     * Filled by putPrimary, read by findInfo, and cleared one key at a time by
     * removeFromPrimaryMap.
     */
    public static HashMap<PageHost, Lifecycle2> primaryMap;
    /**
     * In this class it is written only by putSecondary and removeFromSecondaryMap, and read
     * through getSecondaryMap and getSecondaryMapChecked.
     */
    public static HashMap<PageHost, ActivityLifecycleListener> secondaryMap;
    /**
     * Nothing in this class adds to or removes from this list; copyListeners only copies it.
     */
    public static ArrayList<ComponentListener> listeners;

    static {
        AppMethodBeat.i(78879);
        primaryMap = new HashMap<>();
        secondaryMap = new HashMap<>();
        listeners = new ArrayList<>();
        // Bound to the main looper, so posted Runnables run on the same thread that takes the
        // direct branch in the put and remove methods.
        mainHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(78879);
    }

    // Map updates requested off the main thread are posted here
    public static Handler mainHandler;

    /**
     * Returns the live map itself with a raw type; the posted Runnables write through it, and a
     * caller writing to it directly skips the main-thread routing of the put and remove methods.
     */
    public static HashMap getPrimaryMap() {
        return primaryMap;
    }

    public static HashMap getSecondaryMap() {
        return secondaryMap;
    }

    /**
     * Gives the same map object as getSecondaryMap, but with its generic type; the field is set in
     * the static block and nothing here sets it to null.
     */
    @NonNull
    public static HashMap<PageHost, ActivityLifecycleListener> getSecondaryMapChecked() {
        AppMethodBeat.i(78873);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "947363019")) {
            HashMap<PageHost, ActivityLifecycleListener> hashMap = (HashMap) ipChange.ipc$dispatch("947363019", new Object[0]);
            AppMethodBeat.o(78873);
            return hashMap;
        }
        HashMap<PageHost, ActivityLifecycleListener> hashMap2 = secondaryMap;
        AppMethodBeat.o(78873);
        return hashMap2;
    }

    /**
     * Returns the Application from the app-wide global holder, typed as Context; its result is
     * passed on without a null check.
     */
    @Nullable
    public static Context getApplicationContext() {
        AppMethodBeat.i(78856);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-379231293")) {
            Context context = (Context) ipChange.ipc$dispatch("-379231293", new Object[0]);
            AppMethodBeat.o(78856);
            return context;
        }
        Application application = AMapAppGlobal.getApplication();
        AppMethodBeat.o(78856);
        return application;
    }

    /**
     * Forwards to NaviPageUtils.getCurrentPage; getAllItems, getKeyAt and getDefaultClass below
     * likewise only forward to NaviPageUtils and add no logic of their own.
     */
    @Deprecated
    @Nullable
    public static PageHost getDefaultKey() {
        AppMethodBeat.i(78855);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-97877823")) {
            PageHost eventContext = (PageHost) ipChange.ipc$dispatch("-97877823", new Object[0]);
            AppMethodBeat.o(78855);
            return eventContext;
        }
        PageHost currentPage = NaviPageUtils.getCurrentPage();
        AppMethodBeat.o(78855);
        return currentPage;
    }

    public static ArrayList<ComponentListener> copyListeners() {
        AppMethodBeat.i(78875);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1221719268")) {
            ArrayList<ComponentListener> arrayList = (ArrayList) ipChange.ipc$dispatch("1221719268", new Object[0]);
            AppMethodBeat.o(78875);
            return arrayList;
        }
        // This is a shallow copy, so a caller looping over it is unaffected if a listener
        // registers or unregisters during the loop; the listener objects themselves are shared.
        ArrayList<ComponentListener> arrayList2 = new ArrayList<>(listeners);
        AppMethodBeat.o(78875);
        return arrayList2;
    }

    @Nullable
    public static Lifecycle2 findInfo(PageHost eventContext) {
        AppMethodBeat.i(78872);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1484597778")) {
            Lifecycle2 lifecycle2 = (Lifecycle2) ipChange.ipc$dispatch("-1484597778", new Object[]{eventContext});
            AppMethodBeat.o(78872);
            return lifecycle2;
        } else if (eventContext == null) {
            AppMethodBeat.o(78872);
            return null;
        } else {
            // This is also null when the page has no entry, for example when putPrimary ran off
            // the main thread and its Runnable hasn't run yet.
            Lifecycle2 lifecycle22 = primaryMap.get(eventContext);
            AppMethodBeat.o(78872);
            return lifecycle22;
        }
    }

    @Deprecated
    public static ArrayList<Page2> getAllItems() {
        AppMethodBeat.i(78859);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1854248764")) {
            ArrayList<Page2> arrayList = (ArrayList) ipChange.ipc$dispatch("1854248764", new Object[0]);
            AppMethodBeat.o(78859);
            return arrayList;
        }
        ArrayList<Page2> pages = NaviPageUtils.getPages();
        AppMethodBeat.o(78859);
        return pages;
    }

    @Deprecated
    @Nullable
    public static PageHost getKeyAt(int i) {
        AppMethodBeat.i(78860);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1697373850")) {
            PageHost eventContext = (PageHost) ipChange.ipc$dispatch("1697373850", new Object[]{Integer.valueOf(i)});
            AppMethodBeat.o(78860);
            return eventContext;
        }
        // The index is passed on unchanged; any range handling is up to NaviPageUtils.getPageAt.
        PageHost pageAt = NaviPageUtils.getPageAt(i);
        AppMethodBeat.o(78860);
        return pageAt;
    }

    @Deprecated
    @Nullable
    public static Class<?> getDefaultClass() {
        AppMethodBeat.i(78857);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "535217074")) {
            Class cls = (Class) ipChange.ipc$dispatch("535217074", new Object[0]);
            AppMethodBeat.o(78857);
            return cls;
        }
        Class pageClass = NaviPageUtils.getPageClass();
        AppMethodBeat.o(78857);
        return pageClass;
    }

    @Deprecated
    public static boolean isActive() {
        AppMethodBeat.i(78861);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-997789113")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-997789113", new Object[0])).booleanValue();
            AppMethodBeat.o(78861);
            return booleanValue;
        }
        // Unless the hook takes over, this returns false on every call.
        AppMethodBeat.o(78861);
        return false;
    }

    public static void onConfigurationChanged(Configuration configuration) {
        AppMethodBeat.i(78871);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "490388498")) {
            ipChange.ipc$dispatch("490388498", new Object[]{configuration});
            AppMethodBeat.o(78871);
            return;
        }
        // The maps are left untouched by a configuration change; only NaviPageUtils receives it.
        NaviPageUtils.dispatchConfigurationChanged(configuration);
        AppMethodBeat.o(78871);
    }

    /**
     * A null key returns without effect, and removing a key that isn't present changes nothing.
     */
    public static void removeFromSecondaryMap(final PageHost eventContext) {
        AppMethodBeat.i(78870);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "372985379")) {
            ipChange.ipc$dispatch("372985379", new Object[]{eventContext});
            AppMethodBeat.o(78870);
        } else if (eventContext == null) {
            AppMethodBeat.o(78870);
        } else {
            // Looper.myLooper() is null on a thread without a looper; null differs from the main
            // looper, so such a thread takes the posting branch.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                secondaryMap.remove(eventContext);
            } else {
                // The removal happens later, on the main thread. If a background remove is posted
                // and a main-thread putSecondary for the same key runs before that Runnable, the
                // Runnable then deletes the newer entry.
                mainHandler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(97900);
                        IpChange ipChange2 = $ipChange;
                        // The Runnable has its own hook; if that hook takes the call, the map
                        // change is skipped.
                        if (AndroidInstantRuntime.support(ipChange2, "23723252")) {
                            ipChange2.ipc$dispatch("23723252", new Object[]{this});
                            AppMethodBeat.o(97900);
                            return;
                        }
                        ComponentRegistry.getSecondaryMap().remove(eventContext);
                        AppMethodBeat.o(97900);
                    }
                });
            }
            // Reached on both branches right after posting; it doesn't wait for the Runnable to
            // run.
            AppMethodBeat.o(78870);
        }
    }

    /**
     * Works like removeFromSecondaryMap but on primaryMap, so once the removal has run, findInfo
     * returns null for this key.
     */
    public static void removeFromPrimaryMap(final PageHost eventContext) {
        AppMethodBeat.i(78865);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "809467811")) {
            ipChange.ipc$dispatch("809467811", new Object[]{eventContext});
            AppMethodBeat.o(78865);
        } else if (eventContext == null) {
            AppMethodBeat.o(78865);
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                primaryMap.remove(eventContext);
            } else {
                // Runnables posted from one thread run in the order they were posted, so a
                // background putPrimary followed by removeFromPrimaryMap for the same key leaves
                // no entry.
                mainHandler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(98569);
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-656335118")) {
                            ipChange2.ipc$dispatch("-656335118", new Object[]{this});
                            AppMethodBeat.o(98569);
                            return;
                        }
                        ComponentRegistry.getPrimaryMap().remove(eventContext);
                        AppMethodBeat.o(98569);
                    }
                });
            }
            AppMethodBeat.o(78865);
        }
    }

    /**
     * If either argument is null, the call does nothing, so these methods never store null keys or
     * values; a second put for the same key replaces the first listener.
     */
    public static void putSecondary(final PageHost eventContext, final ActivityLifecycleListener activityLifecycleListener) {
        AppMethodBeat.i(78868);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1795070288")) {
            ipChange.ipc$dispatch("1795070288", new Object[]{eventContext, activityLifecycleListener});
            AppMethodBeat.o(78868);
        } else if (eventContext == null || activityLifecycleListener == null) {
            AppMethodBeat.o(78868);
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                secondaryMap.put(eventContext, activityLifecycleListener);
            } else {
                mainHandler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(95182);
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "1831177715")) {
                            ipChange2.ipc$dispatch("1831177715", new Object[]{this});
                            AppMethodBeat.o(95182);
                            return;
                        }
                        // eventContext and activityLifecycleListener are the captured final
                        // parameters, read when the main looper runs this.
                        ComponentRegistry.getSecondaryMap().put(eventContext, activityLifecycleListener);
                        AppMethodBeat.o(95182);
                    }
                });
            }
            AppMethodBeat.o(78868);
        }
    }

    /**
     * Follows the same rules as putSecondary, but for primaryMap. For example, putPrimary(p, a)
     * then putPrimary(p, b) on the main thread leaves findInfo(p) returning b.
     */
    public static void putPrimary(final PageHost eventContext, final Lifecycle2 lifecycle2) {
        AppMethodBeat.i(78863);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "188973728")) {
            ipChange.ipc$dispatch("188973728", new Object[]{eventContext, lifecycle2});
            AppMethodBeat.o(78863);
        } else if (lifecycle2 == null || eventContext == null) {
            AppMethodBeat.o(78863);
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                primaryMap.put(eventContext, lifecycle2);
            } else {
                mainHandler.post(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(98218);
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "1151119345")) {
                            ipChange2.ipc$dispatch("1151119345", new Object[]{this});
                            AppMethodBeat.o(98218);
                            return;
                        }
                        // getPrimaryMap returns the same primaryMap object that the direct branch
                        // writes to.
                        ComponentRegistry.getPrimaryMap().put(eventContext, lifecycle2);
                        AppMethodBeat.o(98218);
                    }
                });
            }
            AppMethodBeat.o(78863);
        }
    }

}
