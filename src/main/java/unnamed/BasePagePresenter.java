/*
 * Base for page presenters: stores the page it drives and implements every PageLifecycleListener
 * callback with an empty default, so subclasses override only the hooks they need. Unless a
 * subclass overrides them, onBackPressed answers TYPE_NORMAL and onKeyDown answers false. Each
 * method first checks AndroidInstantRuntime.support and forwards to ipc$dispatch when a
 * replacement is registered.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class BasePagePresenter<Page extends ConfigAwareView> implements PageLifecycleListener {
    private static transient IpChange $ipChange;

    /**
     * Assigned by the constructor and read directly by subclasses; the constructor does not check
     * it for null.
     */
    public Page page;

    public BasePagePresenter(Page page) {
        this.page = page;
    }

    @Override
    public com.talvovo.common.Page.ON_BACK_TYPE onBackPressed() {
        com.talvovo.common.Page.ON_BACK_TYPE backType = com.talvovo.common.Page.ON_BACK_TYPE.TYPE_NORMAL;
        IpChange ipChange = $ipChange;
        boolean z = true;
        // Here the flag runs the other way: z stays true, and TYPE_NORMAL is returned, only when
        // no replacement is registered; otherwise the dispatched value is cast and returned.
        if (AndroidInstantRuntime.support(ipChange, "1414388425")) {
            z = false;
        }
        return z ? backType : (com.talvovo.common.Page.ON_BACK_TYPE) ipChange.ipc$dispatch("1414388425", new Object[]{this});
    }

    /**
     * This and the other void hooks do nothing without a dispatched replacement, so a page reacts
     * to an event only if a subclass overrides that hook.
     */
    @Override
    public void onPageShow(ValueStore valueStore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2116699144")) {
            ipChange.ipc$dispatch("2116699144", new Object[]{this, valueStore});
        }
    }

    @Override
    public void onPageRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-840765567")) {
            ipChange.ipc$dispatch("-840765567", new Object[]{this});
        }
    }

    @Override
    public void onPageResult(int i, com.talvovo.common.Page.ResultType resultType, ValueStore valueStore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2142667785")) {
            ipChange.ipc$dispatch("2142667785", new Object[]{this, Integer.valueOf(i), resultType, valueStore});
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-697053983")) {
            ipChange.ipc$dispatch("-697053983", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), intent});
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1774715198")) {
            ipChange.ipc$dispatch("1774715198", new Object[]{this, configuration});
        }
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1930923968")) {
            ipChange.ipc$dispatch("1930923968", new Object[]{this});
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1175454186")) {
            return ((Boolean) ipChange.ipc$dispatch("-1175454186", new Object[]{this, Integer.valueOf(i), keyEvent})).booleanValue();
        }
        // Returning false reports the key as not consumed, so a presenter that keeps this default
        // never intercepts key events.
        return false;
    }

    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1586976132")) {
            ipChange.ipc$dispatch("1586976132", new Object[]{this});
        }
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-695560957")) {
            ipChange.ipc$dispatch("-695560957", new Object[]{this});
        }
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1630080920")) {
            ipChange.ipc$dispatch("1630080920", new Object[]{this});
        }
    }

    @Override
    public void onStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1450853326")) {
            ipChange.ipc$dispatch("1450853326", new Object[]{this});
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "540981712")) {
            ipChange.ipc$dispatch("540981712", new Object[]{this, Boolean.valueOf(z)});
        }
    }
}
