/*
 * Singleton registry that discovers module classes, instantiates some of them, and fans lifecycle
 * events out to the retained instances. init() runs loadModules, which keeps the BaseActivity
 * subclasses from the ClassListService list. dispatchApplicationCreate then instantiates those
 * classes, runs onCreate and onDestroy on each, and keeps only the instances whose isImmersive()
 * is true. Each other dispatch method walks the retained instances in insertion order and calls
 * one module method on each. Some of these dispatch methods act only for the activity recorded by
 * dispatchOnActivityCreate. Events dispatched before dispatchApplicationCreate reach no module.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class VAppManager {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method passes
     * its arguments (and this, if not static) to ipc$dispatch, returns what that returns, and
     * skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Set by dispatchOnActivityCreate and cleared only by dispatchActivityDestroy for the same
     * instance; gated dispatchers compare against it by reference.
     */
    public Activity currentActivity;

    /**
     * The retained instances; the dispatch loops walk this Vector with an iterator, so adding to
     * it from inside a module callback would make that iterator fail.
     */
    public Vector<BaseActivity> modules;

    /**
     * Filled by loadModules; calling it twice appends duplicates, and dispatchApplicationCreate
     * then creates one instance per entry.
     */
    public Vector<Class<BaseActivity>> moduleClasses;
    public static final String TAG;

    static {
        AppMethodBeat.i(81521);
        TAG = VAppManager.class.getSimpleName();
        AppMethodBeat.o(81521);
    }

    /**
     * The JVM creates the instance once, when this holder class is first initialized, which
     * happens on the first get() reached from getInstance.
     */
    public static class SingletonHolder {
        public static VAppManager instance;

        static {
            AppMethodBeat.i(87468);
            instance = new VAppManager();
            AppMethodBeat.o(87468);
        }

        public static VAppManager get() {
            return instance;
        }
    }

    public VAppManager() {
        AppMethodBeat.i(81493);
        this.moduleClasses = new Vector<Class<BaseActivity>>();
        this.modules = new Vector<BaseActivity>();
        AppMethodBeat.o(81493);
    }

    public static VAppManager getInstance() {
        AppMethodBeat.i(81494);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "1175879183")) {
            VAppManager instance = SingletonHolder.get();
            AppMethodBeat.o(81494);
            return instance;
        }

        VAppManager manager = (VAppManager)change.ipc$dispatch("1175879183", new Object[0]);
        AppMethodBeat.o(81494);
        return manager;
    }

    /**
     * The result is ProcessNameUtil.isMainProcess(), so every listed class is created in the main
     * process and only AlwaysLoadModule implementations elsewhere.
     */
    public static final boolean isDebuggable() {
        AppMethodBeat.i(81520);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "1941955898")) {
            boolean mainProcess = ProcessNameUtil.isMainProcess();
            AppMethodBeat.o(81520);
            return mainProcess;
        }

        boolean result = ((Boolean)change.ipc$dispatch("1941955898", new Object[0])).booleanValue();
        AppMethodBeat.o(81520);
        return result;
    }

    /**
     * Calls onConfigChanged on each retained module; when FeatureFlags2.traceEnabled is set, it
     * also records one scenario per module, named by its class.
     */
    public final void dispatchActivityOnCreateWithPermission() {
        AppMethodBeat.i(81504);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-510282641")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onConfigChanged();
                if(!FeatureFlags2.traceEnabled) {
                    continue;
                }

                ScenarioRecorder.recordScenario("VAppManager-dispatchActivityOnCreateWithPermission:" + module.getClass().getName());
            }

            AppMethodBeat.o(81504);
            return;
        }

        change.ipc$dispatch("-510282641", new Object[]{this});
        AppMethodBeat.o(81504);
    }

    /**
     * Must run after init(), since it reads moduleClasses; each call creates fresh instances and
     * appends them, so calling it twice leaves two instances per kept class in modules.
     */
    public final void dispatchApplicationCreate() {
        AppMethodBeat.i(81497);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "1547408848")) {
            // Read once before the loop, so every class in this pass is filtered against the same
            // answer.
            boolean debugAble = VAppManager.isDebuggable();
            ScenarioRecorder.recordScenario("VAppManager-dispatchApplicationCreate");
            Iterator<Class<BaseActivity>> iterator = moduleClasses.iterator();
            while (iterator.hasNext()) {
                Class<BaseActivity> clazz = iterator.next();
                try {
                    // Unless isDebuggable(), only AlwaysLoadModule implementations are created
                    if (!debugAble && !AlwaysLoadModule.class.isAssignableFrom(clazz)) {
                        continue;
                    }

                    // newInstance needs an accessible no-argument constructor; a Throwable from
                    // creation, onCreate, onDestroy or isImmersive skips only that class, and the
                    // loop goes on.
                    BaseActivity baseActivity = clazz.newInstance();
                    SystemClock.elapsedRealtime();
                    baseActivity.onCreate();
                    baseActivity.onDestroy();
                    if (FeatureFlags2.traceEnabled) {
                        ScenarioRecorder.recordScenario("VAppManager-" + clazz.getName());
                    }

                    // Instances whose isImmersive() is false are dropped here, after onCreate and
                    // onDestroy have already run on them.
                    if (baseActivity.isImmersive()) {
                        modules.add(baseActivity);
                    }
                } catch (Throwable e) {
                    e.toString();
                }
            }
            // Recorded after the loop whether or not any class failed, closing the marker written
            // before it.
            ScenarioRecorder.recordScenario("VAppManager-dispatchApplicationCreated");
            AppMethodBeat.o(81497);
            return;
        }

        change.ipc$dispatch("1547408848", new Object[]{this});
        AppMethodBeat.o(81497);
    }

    /**
     * Calls onUserLeave on each module, with no activity check.
     */
    public final void dispatchAttachBaseContext() {
        AppMethodBeat.i(81501);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1303144195")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onUserLeave();
            }

            AppMethodBeat.o(81501);
            return;
        }

        change.ipc$dispatch("-1303144195", new Object[]{this});
        AppMethodBeat.o(81501);
    }

    /**
     * Calls onEnterAnimation on each module, the same module call that dispatchStop makes.
     */
    public final void dispatchLowMemory() {
        AppMethodBeat.i(81515);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1208781418")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onEnterAnimation();
            }

            AppMethodBeat.o(81515);
            return;
        }

        change.ipc$dispatch("-1208781418", new Object[]{this});
        AppMethodBeat.o(81515);
    }

    /**
     * Calls onPostCreate on each module, as dispatchOnCreate does, but inside an AppMethodBeat
     * bracket.
     */
    public final void dispatchResume() {
        AppMethodBeat.i(81506);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-580620959")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onPostCreate();
            }

            AppMethodBeat.o(81506);
            return;
        }

        change.ipc$dispatch("-580620959", new Object[]{this});
        AppMethodBeat.o(81506);
    }

    /**
     * Calls onPostResume on each module.
     */
    public final void dispatchPause() {
        AppMethodBeat.i(81499);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "468188709")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onPostResume();
            }

            AppMethodBeat.o(81499);
            return;
        }

        change.ipc$dispatch("468188709", new Object[]{this});
        AppMethodBeat.o(81499);
    }

    /**
     * Passes requestCode, resultCode and data unchanged to each module's onActivityResult, without
     * comparing against currentActivity.
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(81517);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "540037376")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onActivityResult(requestCode, resultCode, data);
            }

            AppMethodBeat.o(81517);
            return;
        }

        change.ipc$dispatch("540037376", new Object[]{this, requestCode, resultCode, data});
        AppMethodBeat.o(81517);
    }

    /**
     * Records activity before notifying modules, replacing any earlier one without notice; the new
     * activity then owns the gated dispatchers, and a later destroy for the earlier one is
     * ignored.
     */
    public final void dispatchOnActivityCreate(Activity activity) {
        AppMethodBeat.i(81503);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "252309701")) {
            currentActivity = activity;
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onPrepare();
                if(!FeatureFlags2.traceEnabled) {
                    continue;
                }

                ScenarioRecorder.recordScenario("VAppManager-dispatchOnActivityCreate:" + module.getClass().getName());
            }

            AppMethodBeat.o(81503);
            return;
        }

        change.ipc$dispatch("252309701", new Object[]{this, activity});
        AppMethodBeat.o(81503);
    }

    /**
     * For the recorded activity only, each module gets onStart and then currentActivity is
     * cleared, so gated calls are ignored until dispatchOnActivityCreate records an activity
     * again.
     */
    public final void dispatchActivityDestroy(Activity activity) {
        IpChange change = VAppManager.$ipChange;
        AppMethodBeat.i(81516);
        if(!AndroidInstantRuntime.support(change, "1526894675")) {
            // Because this is a reference comparison, a null argument passes when no activity is
            // recorded, and the modules are still notified.
            if(currentActivity != activity) {
                AppMethodBeat.o(81516);
                return;
            }

            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onStart();
            }

            currentActivity = null;
            AppMethodBeat.o(81516);
            return;
        }

        change.ipc$dispatch("1526894675", new Object[]{this, activity});
        AppMethodBeat.o(81516);
    }

    /**
     * Hands the same intent object to each module's onNewIntent, regardless of currentActivity.
     */
    public final void dispatchNewIntent(Intent intent) {
        AppMethodBeat.i(81518);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1575208612")) {
            Iterator<BaseActivity> iter = modules.iterator();
            while(iter.hasNext()) {
                BaseActivity obj = iter.next();
                SystemClock.currentThreadTimeMillis();
                obj.onNewIntent(intent);
            }

            AppMethodBeat.o(81518);
            return;
        }

        change.ipc$dispatch("-1575208612", new Object[]{this, intent});
        AppMethodBeat.o(81518);
    }

    /**
     * For the recorded activity only, calls onResume on each module; a mismatch returns without
     * calling any module.
     */
    public final void dispatchActivityStart(Activity activity) {
        AppMethodBeat.i(81510);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "107038551")) {
            if(currentActivity != activity) {
                AppMethodBeat.o(81510);
                return;
            }

            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onResume();
            }

            AppMethodBeat.o(81510);
            return;
        }

        change.ipc$dispatch("107038551", new Object[]{this, activity});
        AppMethodBeat.o(81510);
    }

    /**
     * Gated the same way; forwards to onPause.
     */
    public final void dispatchActivityResumed(Activity activity) {
        AppMethodBeat.i(81507);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "1920541662")) {
            if(currentActivity != activity) {
                AppMethodBeat.o(81507);
                return;
            }

            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity object = iterator.next();
                SystemClock.currentThreadTimeMillis();
                object.onPause();
            }

            AppMethodBeat.o(81507);
            return;
        }

        change.ipc$dispatch("1920541662", new Object[]{this, activity});
        AppMethodBeat.o(81507);
    }

    /**
     * Gated; forwards to onStop.
     */
    public final void dispatchActivityPaused(Activity activity) {
        AppMethodBeat.i(81508);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1050373452")) {
            if(currentActivity != activity) {
                AppMethodBeat.o(81508);
                return;
            }

            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onStop();
            }

            AppMethodBeat.o(81508);
            return;
        }

        change.ipc$dispatch("-1050373452", new Object[]{this, activity});
        AppMethodBeat.o(81508);
    }

    /**
     * Gated; forwards to onRestart, and unlike destroy it leaves currentActivity set.
     */
    public final void dispatchActivityStopped(Activity activity) {
        AppMethodBeat.i(81505);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "728463979")) {
            if(currentActivity != activity) {
                AppMethodBeat.o(81505);
                return;
            }

            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onRestart();
            }

            AppMethodBeat.o(81505);
            return;
        }

        change.ipc$dispatch("728463979", new Object[]{this, activity});
        AppMethodBeat.o(81505);
    }

    /**
     * Gated; onSaveState takes no argument, so the activity is used only for the check.
     */
    public final void dispatchActivitySaveInstanceState(Activity activity) {
        AppMethodBeat.i(81513);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-924949761")) {
            if(currentActivity != activity) {
                AppMethodBeat.o(81513);
                return;
            }

            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity bActivity = iterator.next();
                SystemClock.currentThreadTimeMillis();
                bActivity.onSaveState();
            }
            AppMethodBeat.o(81513);
            return;
        }

        change.ipc$dispatch("-924949761", new Object[]{this, activity});
        AppMethodBeat.o(81513);
    }

    /**
     * Calls onBackPressed on each module.
     */
    public final void dispatchLowMemoryCallback() {
        AppMethodBeat.i(81512);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "1674480009")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                SystemClock.currentThreadTimeMillis();
                module.onBackPressed();
            }

            AppMethodBeat.o(81512);
            return;
        }

        change.ipc$dispatch("1674480009", new Object[]{this});
        AppMethodBeat.o(81512);
    }

    /**
     * Gets ClassListService from ServiceLocator and keeps each listed class assignable to
     * BaseActivity, including BaseActivity itself; a null list adds nothing. The service must be
     * registered first, because its result is used without a check.
     */
    public final void loadModules() {
        AppMethodBeat.i(81496);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1394298366")) {
            List<Class> classFlks = ServiceLocator.getService(ClassListService.class).getClasses();
            if(classFlks != null) {
                Iterator<Class> iterator = classFlks.iterator();
                while(iterator.hasNext()) {
                    Class next = iterator.next();
                    // The raw Class enters Vector<Class<BaseActivity>> unchecked; this filter is
                    // what lets dispatchApplicationCreate treat each newInstance result as a
                    // BaseActivity.
                    if(BaseActivity.class.isAssignableFrom(next)) {
                        moduleClasses.add(next);
                    }
                }
            }

            AppMethodBeat.o(81496);
            return;
        }

        change.ipc$dispatch("-1394298366", new Object[]{this});
        AppMethodBeat.o(81496);
    }

    /**
     * Only loads the class list; dispatchApplicationCreate must be called afterwards to create any
     * module.
     */
    public final void init() {
        AppMethodBeat.i(81495);
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-949867067")) {
            loadModules();

            AppMethodBeat.o(81495);
            return;
        }

        change.ipc$dispatch("-949867067", new Object[]{this});
        AppMethodBeat.o(81495);
    }

    /**
     * Calls onPostCreate on each module, the same call as dispatchResume, with no AppMethodBeat
     * bracket.
     */
    public final void dispatchOnCreate() {
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1262960183")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                module.onPostCreate();
            }

            return;
        }

        change.ipc$dispatch("-1262960183", new Object[]{this});
    }

    /**
     * Calls onPrepare on each module, as dispatchOnActivityCreate does, without recording an
     * activity or tracing.
     */
    public final void dispatchMapReady() {
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "1935526401")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                module.onPrepare();
            }

            return;
        }

        change.ipc$dispatch("1935526401", new Object[]{this});
    }

    /**
     * Calls onEnterAnimation on each module, like dispatchLowMemory but without the AppMethodBeat
     * bracket.
     */
    public final void dispatchStop() {
        IpChange change = VAppManager.$ipChange;
        if(!AndroidInstantRuntime.support(change, "-1416330626")) {
            Iterator<BaseActivity> iterator = modules.iterator();
            while(iterator.hasNext()) {
                BaseActivity module = iterator.next();
                module.onEnterAnimation();
            }

            return;
        }

        change.ipc$dispatch("-1416330626", new Object[]{this});
    }
}
