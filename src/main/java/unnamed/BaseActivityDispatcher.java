/*
 * Runs SDK startup and opens pages through the default page host from ComponentRegistry.
 * Subclasses call dispatch for startup and startPage or startPageForResult to navigate.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

public abstract class BaseActivityDispatcher {
    private static transient IpChange $ipChange;
    public Activity activity;

    public BaseActivityDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void dispatch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "214500298")) {
            change.ipc$dispatch("214500298", new Object[]{this});
            return;
        }
        try {
            // Exceptions from SdkBootstrap.init are logged with their message and swallowed, so
            // dispatch returns normally; Errors still propagate.
            SdkBootstrap.init();
        } catch (Exception e) {
            Logs.e("BaseIntentDispatcher", "" + e.getMessage());
        }
    }

    public final void startPage(Class<? extends AbstractBasePage> cls, ValueStore valueStore) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1062927142")) {
            change.ipc$dispatch("1062927142", new Object[]{this, cls, valueStore});
            return;
        }
        // Delegates with -1 as the request argument.
        startPageForResult(cls, valueStore, -1);
    }

    public final void startPageForResult(Class<? extends AbstractBasePage> cls, ValueStore valueStore, int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "169167379")) {
            change.ipc$dispatch("169167379", new Object[]{this, cls, valueStore, i});
            return;
        }
        PageHost defaultKey = ComponentRegistry.getDefaultKey();
        // With no default host registered, the page start is dropped without any log or error.
        if (defaultKey != null) {
            defaultKey.startPage(cls, valueStore, i);
        }
    }
}
