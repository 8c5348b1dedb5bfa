/*
 * Puts a fixed order on the lifecycle of a fragment activity. Each final platform callback calls
 * super, then a matching hook, then forwards the event to the VAppManager instance, and some also
 * record a scenario label. The callbacks are final and the hooks are public and non-final, so a
 * subclass can add lifecycle behavior only through the hooks, which are empty here. Both onCreate
 * overloads hand the activity to DownloaderManager and VAppManager, and the one-argument overload
 * also wraps its steps in PageTracer sections. Every method except onWindowFocusChanged first
 * offers the call to the instant-patch runtime and skips its own body if a patch handles it.
 */
package aldelor.com.mitezo.business.wing;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ScenarioRecorder;
import unnamed.PageTracer;
import unnamed.VAppManager;
import unnamed.PageHost2;
import unnamed.DownloaderManager;

public class WingActivity extends FragmentActivity {
    // Set by the instant-patch runtime to redirect calls to patched code.
    private static transient IpChange $ipChange;

    /**
     * Called by onActivityResult after super and before VAppManager receives the result. It does
     * nothing unless a subclass overrides it or a patch takes the call.
     */
    public void onActivityResultHook(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(91294);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1674497733")) {
            ipChange.ipc$dispatch("-1674497733", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent});
            AppMethodBeat.o(91294);
            return;
        }
        AppMethodBeat.o(91294);
    }

    /**
     * Called only by the two-argument onCreate, after super.onCreate and before DownloaderManager
     * and VAppManager receive the activity.
     */
    public void onCreatePersistent(Bundle bundle, PersistableBundle persistableBundle) {
        AppMethodBeat.i(91297);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-61941212")) {
            ipChange.ipc$dispatch("-61941212", new Object[]{this, bundle, persistableBundle});
            AppMethodBeat.o(91297);
            return;
        }
        AppMethodBeat.o(91297);
    }

    /**
     * Called by onDestroy after super.onDestroy has returned, so a subclass override runs after
     * the platform's own teardown and before VAppManager is told.
     */
    public void onDestroyHook() {
        AppMethodBeat.i(91313);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-488866694")) {
            ipChange.ipc$dispatch("-488866694", new Object[]{this});
            AppMethodBeat.o(91313);
            return;
        }
        AppMethodBeat.o(91313);
    }

    /**
     * Called by onNewIntent with the intent that super.onNewIntent just received, before
     * VAppManager receives the same intent.
     */
    public void onNewIntentHook(Intent intent) {
        AppMethodBeat.i(91316);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1974206677")) {
            ipChange.ipc$dispatch("1974206677", new Object[]{this, intent});
            AppMethodBeat.o(91316);
            return;
        }
        AppMethodBeat.o(91316);
    }

    /**
     * Called by onPause after super.onPause and before VAppManager is told that the activity
     * paused.
     */
    public void onPauseHook() {
        AppMethodBeat.i(91309);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "105130174")) {
            ipChange.ipc$dispatch("105130174", new Object[]{this});
            AppMethodBeat.o(91309);
            return;
        }
        AppMethodBeat.o(91309);
    }

    /**
     * Called by the one-argument onCreate inside the "onActivityCreate" trace section, after
     * super.onCreate and before DownloaderManager and VAppManager receive the activity.
     */
    public void onPreCreate(Bundle bundle) {
        AppMethodBeat.i(91299);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-873338694")) {
            ipChange.ipc$dispatch("-873338694", new Object[]{this, bundle});
            AppMethodBeat.o(91299);
            return;
        }
        AppMethodBeat.o(91299);
    }

    /**
     * Called by onRestart after super.onRestart and before that callback's VAppManager dispatch.
     */
    public void onRestartHook() {
        AppMethodBeat.i(91304);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "570837573")) {
            ipChange.ipc$dispatch("570837573", new Object[]{this});
            AppMethodBeat.o(91304);
            return;
        }
        AppMethodBeat.o(91304);
    }

    /**
     * Called by onResume after super.onResume, before VAppManager is told and before the resumed
     * scenario label is recorded.
     */
    public void onResumeHook() {
        AppMethodBeat.i(91306);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "611854601")) {
            ipChange.ipc$dispatch("611854601", new Object[]{this});
            AppMethodBeat.o(91306);
            return;
        }
        AppMethodBeat.o(91306);
    }

    /**
     * Called by onStart after super.onStart, before VAppManager is told and before the started
     * scenario label is recorded.
     */
    public void onStartHook() {
        AppMethodBeat.i(91301);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "148234962")) {
            ipChange.ipc$dispatch("148234962", new Object[]{this});
            AppMethodBeat.o(91301);
            return;
        }
        AppMethodBeat.o(91301);
    }

    /**
     * Called by onStop after super.onStop and before VAppManager is told that the activity
     * stopped.
     */
    public void onStopHook() {
        AppMethodBeat.i(91311);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1957241172")) {
            ipChange.ipc$dispatch("1957241172", new Object[]{this});
            AppMethodBeat.o(91311);
            return;
        }
        AppMethodBeat.o(91311);
    }

    /**
     * The host is registered with the shared instance returned by DownloaderManager.getInstance,
     * not with this activity.
     */
    public void registerWingListener(PageHost2 pageHost2) {
        AppMethodBeat.i(91314);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1015076271")) {
            ipChange.ipc$dispatch("1015076271", new Object[]{this, pageHost2});
            AppMethodBeat.o(91314);
            return;
        }
        DownloaderManager.getInstance().registerListener(pageHost2);
        AppMethodBeat.o(91314);
    }

    /**
     * The order is fixed here: first the platform's handling, then the subclass hook, then
     * VAppManager with the same three values.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(91293);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "448564726")) {
            ipChange.ipc$dispatch("448564726", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent});
            AppMethodBeat.o(91293);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        onActivityResultHook(requestCode, resultCode, intent);
        VAppManager.getInstance().dispatchActivityResult(requestCode, resultCode, intent);
        AppMethodBeat.o(91293);
    }

    /**
     * This overload runs the same DownloaderManager and VAppManager calls as the one-argument
     * onCreate, with onCreatePersistent as its hook.
     */
    @Override
    public final void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        AppMethodBeat.i(91295);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1015831477")) {
            ipChange.ipc$dispatch("1015831477", new Object[]{this, bundle, persistableBundle});
            AppMethodBeat.o(91295);
            return;
        }
        super.onCreate(bundle, persistableBundle);
        onCreatePersistent(bundle, persistableBundle);
        DownloaderManager.getInstance().initContext(this);
        VAppManager.getInstance().dispatchOnActivityCreate(this);
        AppMethodBeat.o(91295);
    }

    @Override
    public final void onDestroy() {
        AppMethodBeat.i(91312);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1718862859")) {
            ipChange.ipc$dispatch("1718862859", new Object[]{this});
            AppMethodBeat.o(91312);
            return;
        }
        // super.onDestroy runs before the hook and the VAppManager dispatch, so both of them see
        // an activity the platform has already destroyed.
        super.onDestroy();
        onDestroyHook();
        VAppManager.getInstance().dispatchActivityDestroy(this);
        AppMethodBeat.o(91312);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        AppMethodBeat.i(91315);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "219350310")) {
            ipChange.ipc$dispatch("219350310", new Object[]{this, intent});
            AppMethodBeat.o(91315);
            return;
        }
        super.onNewIntent(intent);
        onNewIntentHook(intent);
        VAppManager.getInstance().dispatchNewIntent(intent);
        AppMethodBeat.o(91315);
    }

    @Override
    public final void onPause() {
        AppMethodBeat.i(91307);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-8773489")) {
            ipChange.ipc$dispatch("-8773489", new Object[]{this});
            AppMethodBeat.o(91307);
            return;
        }
        super.onPause();
        onPauseHook();
        VAppManager.getInstance().dispatchActivityPaused(this);
        AppMethodBeat.o(91307);
    }

    @Override
    public final void onRestart() {
        AppMethodBeat.i(91303);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1516400170")) {
            ipChange.ipc$dispatch("-1516400170", new Object[]{this});
            AppMethodBeat.o(91303);
            return;
        }
        super.onRestart();
        onRestartHook();
        VAppManager.getInstance().dispatchActivitySaveInstanceState(this);
        AppMethodBeat.o(91303);
    }

    @Override
    public final void onResume() {
        AppMethodBeat.i(91305);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1375808344")) {
            ipChange.ipc$dispatch("1375808344", new Object[]{this});
            AppMethodBeat.o(91305);
            return;
        }
        super.onResume();
        onResumeHook();
        VAppManager.getInstance().dispatchActivityResumed(this);
        // The scenario label is recorded only after VAppManager has handled the resume.
        ScenarioRecorder.recordScenario("WingActivity-onResumed");
        AppMethodBeat.o(91305);
    }

    @Override
    public final void onStart() {
        AppMethodBeat.i(91300);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34331299")) {
            ipChange.ipc$dispatch("34331299", new Object[]{this});
            AppMethodBeat.o(91300);
            return;
        }
        super.onStart();
        onStartHook();
        VAppManager.getInstance().dispatchActivityStart(this);
        ScenarioRecorder.recordScenario("WingActivity-onStarted");
        AppMethodBeat.o(91300);
    }

    @Override
    public final void onStop() {
        AppMethodBeat.i(91310);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "568093539")) {
            ipChange.ipc$dispatch("568093539", new Object[]{this});
            AppMethodBeat.o(91310);
            return;
        }
        super.onStop();
        onStopHook();
        VAppManager.getInstance().dispatchActivityStopped(this);
        AppMethodBeat.o(91310);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppMethodBeat.i(91298);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-161034741")) {
            ipChange.ipc$dispatch("-161034741", new Object[]{this, bundle});
            AppMethodBeat.o(91298);
            return;
        }
        super.onCreate(bundle);
        // Create time is split into traced sections: one around the scenario record and the
        // subclass hook, one around the manager setup.
        PageTracer.beginSection("onActivityCreate");
        ScenarioRecorder.recordScenario("WingActivity-onCreate");
        onPreCreate(bundle);
        PageTracer.endSection();
        PageTracer.beginSection("WingActivityCreate");
        // These are the same two calls, in the same order, as in the two-argument onCreate.
        DownloaderManager.getInstance().initContext(this);
        VAppManager.getInstance().dispatchOnActivityCreate(this);
        ScenarioRecorder.recordScenario("WingActivity-onCreated");
        PageTracer.endSection();
        PageTracer.beginSection("WingElse");
        AppMethodBeat.o(91298);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Unlike the other callbacks, this one is not final and has no patch check; it passes the
        // new focus state straight to AppMethodBeat.at after super.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
