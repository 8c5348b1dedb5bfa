/*
 * Process-wide bridge that forwards permission results and permission page requests to a PageHost3
 * taken from the Hilt singleton component. The instance is created lazily when getInstance first
 * touches InstanceHolder. Its constructor looks the presenter up through ManagerEntryPoint, so
 * AMapAppGlobal must already hold the application at that moment. Both forwarding methods do
 * nothing, or return false, when no presenter is held.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class PermissionViewBridge {
    private static transient IpChange $ipChange;

    /**
     * Hilt entry point, needed because this class is built with new rather than injected.
     * getPresenter returns whatever the singleton component binds for PageHost3.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface ManagerEntryPoint {
        PageHost3 getPresenter();
    }

    public PageHost3 presenter;

    public static PermissionViewBridge getInstance() {
        AppMethodBeat.i(32085);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-608857318")) {
            PermissionViewBridge patched = (PermissionViewBridge) change.ipc$dispatch("-608857318", new Object[0]);
            AppMethodBeat.o(32085);
            return patched;
        }

        // Holder idiom: the JVM initialises InstanceHolder once, on first access, so exactly one
        // bridge is created without explicit locking.
        PermissionViewBridge instance = InstanceHolder.getInstance();
        AppMethodBeat.o(32085);
        return instance;
    }

    public PermissionViewBridge() {
        AppMethodBeat.i(32081);
        presenter = EntryPointAccessors.fromApplication(AMapAppGlobal.getApplication(), ManagerEntryPoint.class).getPresenter();
        AppMethodBeat.o(32081);
    }

    public boolean onPermissionResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        AppMethodBeat.i(32093);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-206449057")) {
            boolean patched = (Boolean) change.ipc$dispatch("-206449057", new Object[]{this, i, strArr, iArr});
            AppMethodBeat.o(32093);
            return patched;
        }
        // Stays false when there is no presenter; otherwise it is the presenter's answer.
        boolean result = false;
        if (presenter != null) {
            result = presenter.onPermissionResult(i, strArr, iArr);
        }
        AppMethodBeat.o(32093);
        return result;
    }

    public void showPermissionView(Activity activity, String str, LinearLayout view, PageLoadCallback pageLoadCallback) {
        AppMethodBeat.i(32090);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-918474415")) {
            change.ipc$dispatch("-918474415", new Object[]{this, activity, str, view, pageLoadCallback});
            AppMethodBeat.o(32090);
            return;
        }
        if (presenter != null) {
            // The page view is added into the supplied LinearLayout, and pageLoadCallback is
            // handed on unchanged.
            presenter.addPageView(activity, str, view, pageLoadCallback);
        }
        AppMethodBeat.o(32090);
    }

    public static class InstanceHolder {

        public static final PermissionViewBridge instance;

        static {
            AppMethodBeat.i(32115);
            instance = new PermissionViewBridge();
            AppMethodBeat.o(32115);
        }

        public static PermissionViewBridge getInstance() {
            return instance;
        }
    }
}
