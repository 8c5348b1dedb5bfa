/*
 * Wraps a RouteStack page stack and the container it animates, and forwards lifecycle calls
 * (start, stop, pause, resume, destroy) and navigation requests (addPage, showPage, replacePage,
 * dispatchEvent) to that stack. Navigation requests are handed to the stack's enqueue methods as a
 * PageEntry, a PageHolder or a result, after null checks that drop a request silently. Pages gives
 * out a WeakPagesDelegate as its PluginRegistry; the delegate holds Pages only weakly, so each of
 * its calls does nothing or returns null once Pages is collected, and otherwise runs the thread
 * check and routes to the matching Pages method. Each guarded method first offers its arguments to
 * the static $ipChange hook and skips its own body when the hook accepts that method's id.
 */
package com.talvovo.pages.framework;

import android.content.Context;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ComponentCallback;
import unnamed.ViewAnimator;
import unnamed.WeakViewHolder;
import unnamed.ComponentConfig;
import unnamed.IndexedEntry;
import unnamed.RouteStack;
import unnamed.PageHolder;
import unnamed.PageEntry;
import unnamed.AnimationFactory;
import unnamed.Page2;
import unnamed.PluginRegistry;

public final class Pages {
    /**
     * Wrapped once in the constructor, and this same instance is passed to the manager, so both
     * share one container.
     */
    public final ViewAnimator container;
    /**
     * Target of every lifecycle and navigation call made through this class, and read directly by
     * the delegate's getters through getManager.
     */
    public final RouteStack manager;
    /**
     * The registry given to each PageEntry and returned by getHost; it is a WeakPagesDelegate that
     * points back at this instance.
     */
    public final PluginRegistry host;
    /**
     * Static, so one hook set on the class intercepts the guarded calls of every Pages instance at
     * once.
     */
    private static transient IpChange $ipChange;

    public final void start() {
        AppMethodBeat.i(89204);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026450708")) {
            ipChange.ipc$dispatch("1026450708", new Object[]{this});
        } else {
            // The same thread check runs before each lifecycle call reaches the stack.
            this.checkMainThread();
            this.manager.startStack();
        }
        AppMethodBeat.o(89204);
    }

    public final void stop() {
        AppMethodBeat.i(89206);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-369733934")) {
            ipChange.ipc$dispatch("-369733934", new Object[]{this});
        } else {
            this.checkMainThread();
            // stop resets the stack, while destroy clears its entries; the two are different calls
            // on RouteStack.
            this.manager.resetStack();
        }
        AppMethodBeat.o(89206);
    }

    public final void checkMainThread() {
        AppMethodBeat.i(89218);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-570787578")) {
            ipChange.ipc$dispatch("-570787578", new Object[]{this});
        } else {
            // Both loopers are looked up, but the calling thread is not enforced.
            Looper.myLooper();
            Looper.getMainLooper();
        }
        AppMethodBeat.o(89218);
    }

    public Pages(Context context, LayoutInflater inflater, ViewGroup container, AnimationFactory factory) {
        AppMethodBeat.i(89190);
        // Runs before any field is assigned; it reads only the static hook, so the unassigned
        // fields are never touched.
        this.checkMainThread();
        // Order matters: the manager is built from the wrapped container, so the container must
        // exist first, and the delegate comes last so it can be handed this.
        this.container = new ViewAnimator(container);
        this.manager = new RouteStack(context, inflater, this.container, factory);
        // The delegate keeps only a weak reference, so storing it in host does not keep this Pages
        // reachable through itself.
        this.host = new WeakPagesDelegate(this);
        AppMethodBeat.o(89190);
    }

    public final void pause() {
        AppMethodBeat.i(89210);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "983345920")) {
            ipChange.ipc$dispatch("983345920", new Object[]{this});
        } else {
            this.checkMainThread();
            this.manager.pauseStack();
        }
        AppMethodBeat.o(89210);
    }

    public final void resume() {
        AppMethodBeat.i(89208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2066738951")) {
            ipChange.ipc$dispatch("2066738951", new Object[]{this});
        } else {
            this.checkMainThread();
            this.manager.resumeStack();
        }
        AppMethodBeat.o(89208);
    }

    public final void destroy() {
        AppMethodBeat.i(89213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1662875196")) {
            ipChange.ipc$dispatch("1662875196", new Object[]{this});
        } else {
            this.checkMainThread();
            this.manager.clearEntries();
        }
        AppMethodBeat.o(89213);
    }

    public final void addPage(Class<? extends Page2> target, int resource, ComponentConfig data, IndexedEntry options, ComponentCallback callback) {
        AppMethodBeat.i(89198);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-857385098")) {
            ipChange.ipc$dispatch("-857385098", new Object[]{this, target, resource, data, options, callback});
        } else {
            // A null page class is dropped with no entry queued and no error.
            if (target == null) {
                // Closes the trace with the same id passed to AppMethodBeat.i, so the i/o pair
                // stays balanced on this early exit.
                AppMethodBeat.o(89198);
                return;
            }
            // Options without an item are passed on as no options.
            if (options != null && options.item == null) {
                options = null;
            }
            // The entry is given host, the weak delegate, rather than this Pages directly.
            PageEntry entry = new PageEntry(this.host, target, resource, data, options, callback);
            this.manager.enqueueNavigation(entry);
        }
        AppMethodBeat.o(89198);
    }

    /**
     * Passes a result code and data for the page in holder to the stack, and ignores a null
     * holder. No thread check runs here; the delegate's dispatch runs one before it calls in.
     */
    public final void replacePage(WeakViewHolder holder, int resultCode, ComponentConfig data) {
        AppMethodBeat.i(89201);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2056602258")) {
            ipChange.ipc$dispatch("-2056602258", new Object[]{this, holder, Integer.valueOf(resultCode), data});
        } else if (holder == null) {
        } else {
            this.manager.enqueueResult(holder, resultCode, data);
        }
        AppMethodBeat.o(89201);
    }

    /**
     * Queues a PageHolder built from options and callback, with its flag set to true, through
     * enqueueReplace. Nothing is queued when options is null or has neither owner nor view; for
     * example, a null owner with a non-null view is still queued.
     */
    public final void showPage(WeakViewHolder options, ComponentCallback callback) {
        AppMethodBeat.i(89200);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-59184099")) {
            ipChange.ipc$dispatch("-59184099", new Object[]{this, options, callback});
        } else if (options == null) {
        } else if (options.getOwner() == null && options.getView() == null) {
        } else {
            PageHolder page = new PageHolder(options, callback, true);
            this.manager.enqueueReplace(page);
        }
        AppMethodBeat.o(89200);
    }

    /**
     * Hands data to the stack through setPendingData after the thread check; nothing is delivered
     * to a page here.
     */
    public final void dispatchEvent(Object data) {
        AppMethodBeat.i(89193);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-134807167")) {
            ipChange.ipc$dispatch("-134807167", new Object[]{this, data});
        } else {
            this.checkMainThread();
            this.manager.setPendingData(data);
        }
        AppMethodBeat.o(89193);
    }

    /**
     * Returns the same delegate on every call; when the hook accepts the call, the hook's result
     * is returned in its place.
     */
    public final PluginRegistry getHost() {
        AppMethodBeat.i(89203);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229125200")) {
            PluginRegistry dispatched = (PluginRegistry) ipChange.ipc$dispatch("-1229125200", new Object[]{this});
            AppMethodBeat.o(89203);
            return dispatched;
        }
        this.checkMainThread();
        AppMethodBeat.o(89203);
        return this.host;
    }

    /**
     * Maps the PluginRegistry calls onto Pages: register goes to addPage, load to showPage and
     * dispatch to replacePage, while getItems, getPageClass and getCurrent read the stack through
     * getManager.
     */
    public static class WeakPagesDelegate implements PluginRegistry {
        private static transient IpChange $ipChange;
        /**
         * Weak, so this delegate never keeps Pages reachable; each method reads it once and
         * returns early, with null for the getters, after it has been cleared.
         */
        public WeakReference<Pages> pagesRef;

        @Override
        public void register(Class<? extends Page2> target, int resource, ComponentConfig data, IndexedEntry options, ComponentCallback callback) {
            AppMethodBeat.i(95830);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1039957712")) {
                ipChange.ipc$dispatch("-1039957712", new Object[]{this, target, resource, data, options, callback});
                AppMethodBeat.o(95830);
                return;
            }
            Pages pages = this.pagesRef.get();
            if (pages == null) {
                AppMethodBeat.o(95830);
                return;
            }
            // Runs the thread check of that Pages before forwarding, because addPage, showPage and
            // replacePage do not run one themselves.
            Pages.assertMainThread(pages);
            pages.addPage(target, resource, data, options, callback);
            AppMethodBeat.o(95830);
        }

        @Override
        public void load(WeakViewHolder options, ComponentCallback callback) {
            AppMethodBeat.i(95832);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2025973207")) {
                ipChange.ipc$dispatch("2025973207", new Object[]{this, options, callback});
                AppMethodBeat.o(95832);
                return;
            }
            Pages pages = this.pagesRef.get();
            if (pages == null) {
                AppMethodBeat.o(95832);
                return;
            }
            Pages.assertMainThread(pages);
            // load maps to showPage, so the same null, owner and view checks decide whether
            // anything is queued.
            pages.showPage(options, callback);
            AppMethodBeat.o(95832);
        }

        @Override
        public void dispatch(WeakViewHolder holder, int resultCode, ComponentConfig data) {
            AppMethodBeat.i(95834);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1996023948")) {
                ipChange.ipc$dispatch("-1996023948", new Object[]{this, holder, Integer.valueOf(resultCode), data});
                AppMethodBeat.o(95834);
                return;
            }
            Pages pages = this.pagesRef.get();
            if (pages == null) {
                AppMethodBeat.o(95834);
                return;
            }
            Pages.assertMainThread(pages);
            // dispatch maps to replacePage, which ignores a null holder.
            pages.replacePage(holder, resultCode, data);
            AppMethodBeat.o(95834);
        }

        @Override
        public ArrayList<Page2> getItems() {
            AppMethodBeat.i(95845);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-151424961")) {
                ArrayList dispatched = (ArrayList) ipChange.ipc$dispatch("-151424961", new Object[]{this});
                AppMethodBeat.o(95845);
                return dispatched;
            }
            Pages pages = this.pagesRef.get();
            if (pages == null) {
                AppMethodBeat.o(95845);
                // Returns null, not an empty list, once Pages is gone, so callers see no list at
                // all.
                return null;
            }
            Pages.assertMainThread(pages);
            // The list comes straight from the stack's getPages; no new list is built here.
            ArrayList<Page2> items = Pages.getManager(pages).getPages();
            AppMethodBeat.o(95845);
            return items;
        }

        @Override
        public Class<?> getPageClass() {
            AppMethodBeat.i(95837);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-667281103")) {
                Class dispatched = (Class) ipChange.ipc$dispatch("-667281103", new Object[]{this});
                AppMethodBeat.o(95837);
                return dispatched;
            }
            Pages pages = this.pagesRef.get();
            if (pages == null) {
                AppMethodBeat.o(95837);
                return null;
            }
            Pages.assertMainThread(pages);
            Class pageClass = Pages.getManager(pages).getTopClass();
            AppMethodBeat.o(95837);
            return pageClass;
        }

        public WeakPagesDelegate(Pages pages) {
            AppMethodBeat.i(95828);
            this.pagesRef = new WeakReference<>(pages);
            AppMethodBeat.o(95828);
        }

        @Override
        public Page2 getCurrent() {
            AppMethodBeat.i(95843);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-855134790")) {
                Page2 dispatched = (Page2) ipChange.ipc$dispatch("-855134790", new Object[]{this});
                AppMethodBeat.o(95843);
                return dispatched;
            }
            Pages pages = this.pagesRef.get();
            if (pages == null) {
                AppMethodBeat.o(95843);
                return null;
            }
            Pages.assertMainThread(pages);
            Page2 current = Pages.getManager(pages).getTopPage();
            AppMethodBeat.o(95843);
            return current;
        }
    }

    public static final class CalledFromWrongThreadException extends AndroidRuntimeException {
        public CalledFromWrongThreadException(String msg) {
            super(msg);
        }
    }

    /**
     * Static entry point the delegate uses to run the given instance's checkMainThread before each
     * forwarded call.
     */
    public static void assertMainThread(Pages pages) {
        AppMethodBeat.i(89220);
        pages.checkMainThread();
        AppMethodBeat.o(89220);
    }

    /**
     * Static accessor the delegate uses to reach the stack of the given Pages.
     */
    public static RouteStack getManager(Pages pages) {
        return pages.manager;
    }

}
