/*
 * Shows a page with confirm and cancel buttons and reports the user's choice through two callbacks
 * passed in by the caller. onCreate inflates the layout and then runs initViews. initViews reads
 * the agree and cancel listeners from the page arguments, may restyle the confirm button from
 * server-supplied colors, wires both buttons and sizes the status-bar spacer. Confirm runs the
 * agree listener, while cancel and the back key run the cancel listener, and each of these three
 * then finishes the page. Each method first offers its call to the instant-patch runtime and
 * returns early if a patch handles it.
 */
package aldelor.com.mitezo.business.sctx;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ValueStore;
import unnamed.NaviDeclarePageWrapper;
import unnamed.BitmapUtils;
import unnamed.PageLifecycleListener;

public class NaviDeclarePage extends AbstractBasePage<NaviDeclarePageWrapper> {
    // Set by the instant-patch runtime to redirect calls to patched code.
    private static transient IpChange $ipChange;

    /**
     * Taken from the arguments in initViews and run by the confirm click just before the page
     * finishes; it may be null, so the click handler checks it first.
     */
    public ActionListener agreeListener;

    /**
     * Shared by the cancel button and onBackPressed, so both exits report the same way; it may be
     * null and both callers check it.
     */
    public ActionListener cancelListener;

    /**
     * The callback has no arguments and no result, so the caller learns only which exit closed the
     * page.
     */
    public interface ActionListener {
        void onAction();
    }

    @Override
    public PageLifecycleListener createPagePresenter() {
        // The i and o calls with the same id bracket a method for tracing. Every return path calls
        // o before leaving, so any early return added later must do the same.
        AppMethodBeat.i(93924);
        NaviDeclarePageWrapper createPresenter = createPresenter();
        AppMethodBeat.o(93924);
        return createPresenter;
    }

    @Override
    public void onCreate(Context context) {
        AppMethodBeat.i(93920);
        // The field is read into a local once, so the support check and the dispatch use the same
        // patch object even if the field changes in between.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "760617301")) {
            ipChange.ipc$dispatch("760617301", new Object[]{this, context});
            AppMethodBeat.o(93920);
            return;
        }
        super.onCreate(context);
        setPageMode(1);
        setContentView(R.layout.navi_declare);
        // This must run after setContentView, because every findViewById in initViews needs the
        // inflated layout.
        initViews();
        AppMethodBeat.o(93920);
    }

    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        AppMethodBeat.i(93923);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-821536896")) {
            Page.ON_BACK_TYPE type = (Page.ON_BACK_TYPE) ipChange.ipc$dispatch("-821536896", new Object[]{this});
            AppMethodBeat.o(93923);
            return type;
        }
        // Back is handled like the cancel button: the listener runs first, then the page finishes
        // itself.
        ActionListener actionListener = this.cancelListener;
        if (actionListener != null) {
            actionListener.onAction();
        }
        finish();
        AppMethodBeat.o(93923);
        // The page has closed itself, so the host does not go back again.
        return Page.ON_BACK_TYPE.TYPE_IGNORE;
    }

    public NaviDeclarePageWrapper createPresenter() {
        AppMethodBeat.i(93919);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1575956943")) {
            NaviDeclarePageWrapper naviDeclarePageWrapper = (NaviDeclarePageWrapper) ipChange.ipc$dispatch("-1575956943", new Object[]{this});
            AppMethodBeat.o(93919);
            return naviDeclarePageWrapper;
        }
        // The wrapper is built around this page; createPagePresenter also goes through this
        // method, so there is one place that creates it.
        NaviDeclarePageWrapper naviDeclarePageWrapper2 = new NaviDeclarePageWrapper(this);
        AppMethodBeat.o(93919);
        return naviDeclarePageWrapper2;
    }

    public final void initViews() {
        AppMethodBeat.i(93922);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1415148910")) {
            ipChange.ipc$dispatch("-1415148910", new Object[]{this});
            AppMethodBeat.o(93922);
            return;
        }
        // With no arguments the page finishes at once, before any listener is read or any button
        // is wired.
        ValueStore arguments = getArguments();
        if (arguments == null) {
            finish();
            AppMethodBeat.o(93922);
            return;
        }
        // Each cast throws ClassCastException if the value stored under that key is not an
        // ActionListener.
        this.agreeListener = (ActionListener) arguments.get("bundle_key_agree_listener");
        this.cancelListener = (ActionListener) arguments.get("bundle_key_cancel_listener");
        // The button is restyled only when both server colors are non-empty; otherwise the
        // layout's own styling stays. Color.parseColor throws IllegalArgumentException on a
        // malformed string, so both values must be valid color strings such as "#RRGGBB".
        if (!TextUtils.isEmpty(serverkey.getDialogBtnColor()) && !TextUtils.isEmpty(serverkey.getDialogBtnTextColor())) {
            TextView textView = (TextView) findViewById(R.id.confirm);
            int parseColor = Color.parseColor(serverkey.getDialogBtnColor());
            // Both drawables use the same parsed color and differ only in their second argument;
            // createStateDrawable combines them into one background.
            textView.setBackground(BitmapUtils.createStateDrawable(BitmapUtils.createRoundRectDrawable(parseColor, 225), BitmapUtils.createRoundRectDrawable(parseColor, 255)));
            textView.setTextColor(Color.parseColor(serverkey.getDialogBtnTextColor()));
        }
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                AppMethodBeat.i(85095);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1503973490")) {
                    ipChange.ipc$dispatch("1503973490", new Object[]{this, view});
                    AppMethodBeat.o(85095);
                    return;
                }
                // The field is read when the click happens, not when the listener is attached, so
                // it sees whatever initViews stored.
                if (NaviDeclarePage.this.agreeListener != null) {
                    NaviDeclarePage.this.agreeListener.onAction();
                }
                NaviDeclarePage.this.finish();
                AppMethodBeat.o(85095);
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                AppMethodBeat.i(96122);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-506130351")) {
                    ipChange.ipc$dispatch("-506130351", new Object[]{this, view});
                    AppMethodBeat.o(96122);
                    return;
                }
                // This mirrors the confirm handler, but with the cancel listener.
                if (NaviDeclarePage.this.cancelListener != null) {
                    NaviDeclarePage.this.cancelListener.onAction();
                }
                NaviDeclarePage.this.finish();
                AppMethodBeat.o(96122);
            }
        });
        View statusBarView = findViewById(R.id.statusBar);
        // The spacer is resized only on immersive-capable devices.
        if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
            // The spacer is given the system status-bar height, so the content below it starts
            // under the bar.
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersiveStatusBarUtil.getStatusBarHeight(getContext())));
            statusBarView.setBackgroundColor(Color.parseColor("#eff1f3"));
            // "#00000000" parses to a fully transparent ARGB color.
            ImmersiveStatusBarUtil.setStatusBarLightMode(getActivity(), Color.parseColor("#00000000"));
        }
        AppMethodBeat.o(93922);
    }
}
