/*
 * Tracks the visibility state of one page and turns it into show and hide events for an AjxView.
 * The constructor registers two listeners with PageRegistry. The first sets returningFromBack on
 * release and forwards release and reset to an Ajx3Page. The second keeps `paused` in step with
 * activity pause and resume. show() reports false on the first call and on the first call after a
 * release, and true otherwise, along with any pending result. hide() reports the current paused
 * flag.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AjxPageHost {
    /**
     * When the runtime reports support for a method's key, that method forwards its call to this
     * object and skips its own body.
     */
    private static transient IpChange $ipChange;

    public AbstractBasePage page;
    public AjxView ajxView;
    /**
     * Pending value for the next show(); it is cleared only when ajxView is non-null, so without a
     * view it stays.
     */
    public Object result;
    /**
     * Written only by the activity pause and resume callbacks and read by hide().
     */
    public boolean paused = false;
    public boolean firstShow = true;
    public boolean returningFromBack = false;// 用于区分是否从返回栈
    /**
     * Last flag computed by show(): false for a first or back-return show, true for a repeated
     * show.
     */
    public boolean shown = false;

    /**
     * Registers both listeners before returning, so release, reset, pause and resume can arrive as
     * soon as the host exists. ajxView is still null at this point.
     */
    public AjxPageHost(AbstractBasePage page) {
        AppMethodBeat.i(96241);
        this.page = page;
        // Page listener: release marks the next show() as a return from the back stack, and reset
        // only forwards to the page.
        PageRegistry.addPageListener(page, new Lifecycle2() {
            private static transient IpChange $ipChange;

            @Override
            public void release() {
                AppMethodBeat.i(94049);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "870343952")) {
                    ipChange.ipc$dispatch("870343952", new Object[]{this});
                    AppMethodBeat.o(94049);
                } else {
                    // Consumed by exactly one later show(), which resets it to false.
                    returningFromBack = true;

                    // Pages that are not Ajx3Page get only the flag change.
                    if (AjxPageHost.this.page instanceof Ajx3Page) {
                        ((Ajx3Page) AjxPageHost.this.page).onPageStarted();
                    }
                    AppMethodBeat.o(94049);
                }
            }

            @Override
            public void reset() {
                AppMethodBeat.i(94050);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1230058318")) {
                    ipChange.ipc$dispatch("1230058318", new Object[]{this});
                    AppMethodBeat.o(94050);
                    return;
                }

                if (AjxPageHost.this.page instanceof Ajx3Page) {
                    ((Ajx3Page) AjxPageHost.this.page).onPageCreated();
                }
                AppMethodBeat.o(94050);
            }
        });
        // Only pause and resume change state here; stop and destroy just exit after the tracing
        // calls.
        PageRegistry.bindPageRoute(this.page, new ActivityLifecycleListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onActivityPause() {
                AppMethodBeat.i(64779);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1259671007")) {
                    ipChange.ipc$dispatch("-1259671007", new Object[]{this});
                    AppMethodBeat.o(64779);
                    return;
                }
                AjxPageHost.this.paused = true;
                AppMethodBeat.o(64779);
            }

            @Override
            public void onActivityResume() {
                AppMethodBeat.i(64764);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1252690950")) {
                    ipChange.ipc$dispatch("1252690950", new Object[]{this});
                    AppMethodBeat.o(64764);
                    return;
                }
                AjxPageHost.this.paused = false;
                AppMethodBeat.o(64764);
            }

            @Override
            public void onActivityStop() {
                AppMethodBeat.i(64756);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1216566219")) {
                    ipChange.ipc$dispatch("-1216566219", new Object[]{this});
                    AppMethodBeat.o(64756);
                    return;
                }
                AppMethodBeat.o(64756);
            }

            @Override
            public void onActivityDestroy() {
                AppMethodBeat.i(64786);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-719183983")) {
                    ipChange.ipc$dispatch("-719183983", new Object[]{this});
                    AppMethodBeat.o(64786);
                    return;
                }
                AppMethodBeat.o(64786);
            }
        });
        AppMethodBeat.o(96241);
    }

    /**
     * The view is assigned after this(page), so the listeners are already registered when it is
     * set.
     */
    public AjxPageHost(AbstractBasePage page, AjxView ajxView) {
        this(page);
        this.ajxView = ajxView;
    }

    /**
     * 设置result结果。
     */
    public void setResult(Object result) {
        AppMethodBeat.i(96244);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-318897634")) {
            ipChange.ipc$dispatch("-318897634", new Object[]{this, result});
            AppMethodBeat.o(96244);
            return;
        }
        // Each call overwrites the last, so only the latest value before show() is delivered.
        this.result = result;
        AppMethodBeat.o(96244);
    }

    public Object getResult() {
        AppMethodBeat.i(96245);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1479285596")) {
            Object r0 = ipChange.ipc$dispatch("-1479285596", new Object[]{this});
            AppMethodBeat.o(96245);
            return r0;
        }
        Object obj = this.result;
        AppMethodBeat.o(96245);
        return obj;
    }

    public void unregisterListeners() {
        AppMethodBeat.i(96255);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1706580192")) {
            ipChange.ipc$dispatch("1706580192", new Object[]{this});
            AppMethodBeat.o(96255);
            return;
        }
        // Both registrations go: removePageContext drops the listener, addPageContext the route entry.
        PageRegistry.removePageContext(this.page);
        PageRegistry.addPageContext(this.page);
        AppMethodBeat.o(96255);
    }

    public void show() {
        AppMethodBeat.i(96249);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-702797853")) {
            ipChange.ipc$dispatch("-702797853", new Object[]{this});
            AppMethodBeat.o(96249);
            return;
        }
        // Trace: the first call gives shown=false. A second call gives true. After a release, the
        // next call gives false and the one after gives true again. firstShow is checked first, so
        // a release before any show is consumed only by the second show.
        if (this.firstShow) {
            this.firstShow = false;
            this.shown = false;
        } else if (this.returningFromBack) {
            this.returningFromBack = false;
            this.shown = false;
        } else {
            this.shown = true;
        }

        if (this.ajxView != null) {
            this.ajxView.pageShow(this.shown, this.result);
            // Cleared after delivery so a repeated show() passes null instead of resending the
            // same value.
            this.result = null;
        }
        AppMethodBeat.o(96249);
    }

    public void hide() {
        AppMethodBeat.i(96254);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1726804306")) {
            ipChange.ipc$dispatch("-1726804306", new Object[]{this});
            AppMethodBeat.o(96254);
            return;
        }
        // Reports true when hide() runs while the activity is paused, and false otherwise.
        boolean result = this.paused;
        if (this.ajxView != null) {
            this.ajxView.pageHide(result);
        }
        AppMethodBeat.o(96254);
    }
}
