/*
 * Shows an action sheet with an optional title, up to three option rows and a cancel button, and
 * reports the choice as a JSON object to a callback taken from the page arguments. onCreate sets
 * the layout, and initViews then parses the arguments before binding views, since binding reads
 * the parsed title, cancel label and option titles. A row tap, the cancel button, a tap on the
 * empty area and the back key all end in callbackWithIndex, which sends the action string with
 * index 0 to 2 for a row or -1 otherwise, then finishes the page. Guarded methods defer to the
 * static $ipChange hook when it accepts their id.
 */
package com.talvovo.pages.photograph;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.fragmentcontainer.page.PageTheme;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ValueStore;
import unnamed.ActionSheetPresenter;
import unnamed.PageLifecycleListener;

public class CommonActionSheetPage extends AbstractBasePage implements PageTheme.Transparent {
    /**
     * Sent back as _action in every result; read from the arguments, then overwritten by the
     * JSON's _action whenever a jsonObject argument exists.
     */
    public String action;
    /**
     * Receives the result object; it comes from the callback argument through an unchecked cast.
     */
    public Callback<JSONObject> callback;
    /**
     * Tapping it reports index -1, the same as the cancel button and the back key.
     */
    public LinearLayout emptyLayout;
    public String title;
    public String cancelButtonTitle;
    /**
     * After parsing it holds at most three non-empty titles in JSON order; row n shows entry n-1
     * and reports index n-1.
     */
    public List<String> otherButtonTitles;


    /**
     * Rows for titles 0, 1 and 2; all start hidden, and setTitleVisible shows one row per title.
     */
    public LinearLayout title1Layout;
    public LinearLayout title2Layout;
    public LinearLayout title3Layout;
    private static transient IpChange $ipChange;
    public final void bindViews(View view) {
        AppMethodBeat.i(73231);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1091386099")) {
            ipChange.ipc$dispatch("-1091386099", new Object[]{this, view});
        } else {
            this.titleLayout = view.findViewById(R.id.title_layout);
            this.title1Layout = view.findViewById(R.id.title1_layout);
            this.title2Layout = view.findViewById(R.id.title2_layout);
            this.title3Layout = view.findViewById(R.id.title3_layout);
            this.titleTv = view.findViewById(R.id.titleTv);
            this.title1Tv = view.findViewById(R.id.title1Tv);
            this.title2Tv = view.findViewById(R.id.title2Tv);
            this.title3Tv = view.findViewById(R.id.title3Tv);
            this.emptyLayout = view.findViewById(R.id.empty_layout);
            this.cancelButton = view.findViewById(R.id.cancel_button);

            // Every row starts hidden so that setTitleVisible later shows only as many rows as
            // there are titles.
            this.titleLayout.setVisibility(View.GONE);
            this.title1Layout.setVisibility(View.GONE);
            this.title2Layout.setVisibility(View.GONE);
            this.title3Layout.setVisibility(View.GONE);

            // A null or empty cancelButtonTitle falls back to a fixed default label.
            this.cancelButton.setText(TextUtils.isEmpty(cancelButtonTitle) ? "取消" : cancelButtonTitle);


            // The title row is shown only for a non-empty title, but setTitleVisible runs either
            // way because it also fills and shows the option rows.
            if (!TextUtils.isEmpty(this.title)) {
                this.titleTv.setText(this.title);
                this.setTitleVisible(true);
            } else {
                this.setTitleVisible(false);
            }


            // Listeners are registered through NoDBClickUtil; the empty area and the cancel button
            // report -1, and the three rows report 0, 1 and 2.
            NoDBClickUtil.setOnClickListener(emptyLayout, new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(49311);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2020542453")) {
                        ipChange.ipc$dispatch("-2020542453", new Object[]{this, view});
                    } else
                        CommonActionSheetPage.selectIndex(CommonActionSheetPage.this, -1);
                    AppMethodBeat.o(49311);
                }
            });

            NoDBClickUtil.setOnClickListener(title1Layout, new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(77673);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "264321002")) {
                        ipChange.ipc$dispatch("264321002", new Object[]{this, view});
                    } else
                        CommonActionSheetPage.selectIndex(CommonActionSheetPage.this, 0);
                    AppMethodBeat.o(77673);
                }
            });

            NoDBClickUtil.setOnClickListener(title2Layout, new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(74499);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1745782839")) {
                        ipChange.ipc$dispatch("-1745782839", new Object[]{this, view});
                    } else
                        CommonActionSheetPage.selectIndex(CommonActionSheetPage.this, 1);
                    AppMethodBeat.o(74499);
                }
            });

            NoDBClickUtil.setOnClickListener(title3Layout, new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(76151);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "539080616")) {
                        ipChange.ipc$dispatch("539080616", new Object[]{this, view});
                    } else
                        CommonActionSheetPage.selectIndex(CommonActionSheetPage.this, 2);
                    AppMethodBeat.o(76151);
                }
            });


            // Cancel reports the same -1 as the empty area and the back key, so a callback cannot
            // tell these apart.
            NoDBClickUtil.setOnClickListener(cancelButton, new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(85443);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1471023225")) {
                        ipChange.ipc$dispatch("-1471023225", new Object[]{this, view});
                    } else
                        CommonActionSheetPage.selectIndex(CommonActionSheetPage.this, -1);
                    AppMethodBeat.o(85443);
                }
            });
        }
        AppMethodBeat.o(73231);
    }

    public Button cancelButton;
    public LinearLayout titleLayout;
    public TextView titleTv;
    public TextView title1Tv;
    public TextView title2Tv;
    public TextView title3Tv;


    @Override
    public PageLifecycleListener createPresenter() {
        AppMethodBeat.i(73235);
        // The presenter comes from createBehavior, so the hook check in that method also decides
        // how the presenter is created.
        ActionSheetPresenter presenter = this.createBehavior();
        AppMethodBeat.o(73235);
        return presenter;
    }

    public ActionSheetPresenter createBehavior() {
        AppMethodBeat.i(73223);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "176438512")) {
            ActionSheetPresenter dispatched = (ActionSheetPresenter) ipChange.ipc$dispatch("176438512", new Object[]{this});
            AppMethodBeat.o(73223);
            return dispatched;
        } else {
            // Each call builds a new presenter bound to this page.
            ActionSheetPresenter presenter = new ActionSheetPresenter(this);
            AppMethodBeat.o(73223);
            return presenter;
        }
    }


    @Override
    public void onCreate(Context context) {
        AppMethodBeat.i(73226);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1694484828")) {
            ipChange.ipc$dispatch("1694484828", new Object[]{this, context});
        } else {
            super.onCreate(context);
            // bindViews looks up every view in the content view set here, so the layout must be in
            // place before initViews runs.
            this.setContentView(R.layout.add_common_action_sheet_fragment);
        }
        AppMethodBeat.o(73226);
    }

    public void initViews() {
        AppMethodBeat.i(73227);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "269684462")) {
            ipChange.ipc$dispatch("269684462", new Object[]{this});
        } else {
            // Parsing must come first, because bindViews reads title, cancelButtonTitle and
            // otherButtonTitles when it sets texts and shows rows.
            this.parseArguments();
            this.bindViews(this.getContentView());
        }
        AppMethodBeat.o(73227);
    }

    public final void parseArguments() {
        AppMethodBeat.i(73230);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-101266232")) {
            ipChange.ipc$dispatch("-101266232", new Object[]{this});
        } else {
            ValueStore args = this.getArguments();
            // With no arguments nothing is parsed and every field keeps its previous value.
            if (args == null) {
            } else {
                // A fresh list on each parse, so a repeated call does not append to titles from an
                // earlier one.
                this.otherButtonTitles = new ArrayList<>();
                try {
                    this.action = args.getString("_action");
                    // Unchecked cast: a value of another type throws, the catch below prints it,
                    // and action stays set while the rest goes unparsed.
                    this.callback = (Callback) args.getObject("callback");
                    final JSONObject jsonObject = (JSONObject) args.getObject("jsonObject");
                    if (jsonObject != null) {
                        // Overwrites the _action read above; for example, arguments with _action
                        // "share" and a jsonObject without _action leave action as the empty
                        // string.
                        this.action = jsonObject.optString("_action", "");
                        this.title = jsonObject.optString("title", "");
                        this.cancelButtonTitle = jsonObject.optString("cancelButtonTitle", "");
                        // With no titles array the sheet shows no option rows; each early return
                        // closes the trace first to keep the pair balanced.
                        if (!jsonObject.has("otherButtonTitles")) {
                            AppMethodBeat.o(73230);
                            return;
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("otherButtonTitles");
                        if (jsonArray == null) {
                            AppMethodBeat.o(73230);
                            return;
                        }
                        // At most three extra buttons are shown.
                        for (int i = 0; i < Math.min(jsonArray.length(), 3); ++i) {
                            // A non-string element throws on this cast, the catch prints it, and
                            // the titles collected so far are kept.
                            final String btnTitle = (String) jsonArray.get(i);
                            // Empty titles are skipped after the cap of three is applied, so ["A",
                            // "", "B", "C"] checks only the first three and yields ["A", "B"].
                            if (!btnTitle.isEmpty()) {
                                this.otherButtonTitles.add(btnTitle);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure is only printed; initViews still binds views with whatever
                    // was parsed up to that point.
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(73230);
    }

    public final void setTitleVisible(boolean visible) {
        AppMethodBeat.i(73232);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1781718054")) {
            ipChange.ipc$dispatch("1781718054", new Object[]{this, Boolean.valueOf(visible)});
        } else {
            int buttonCount;
            // The flag controls only the title row; the option rows are shown from the list size
            // no matter what it is.
            this.titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The cases fall through with no break: size 3 fills rows 3, 2 and 1, size 2 fills
            // rows 2 and 1, size 1 fills row 1, and size 0 leaves all three hidden.
            switch (buttonCount = this.otherButtonTitles.size()) {
                case 3: {
                    this.title3Tv.setText(this.otherButtonTitles.get(2));
                    this.title3Layout.setVisibility(View.VISIBLE);
                }
                case 2: {
                    this.title2Tv.setText(this.otherButtonTitles.get(1));
                    this.title2Layout.setVisibility(View.VISIBLE);
                }
                case 1: {
                    this.title1Tv.setText(this.otherButtonTitles.get(0));
                    this.title1Layout.setVisibility(View.VISIBLE);
                }
            }
        }
        AppMethodBeat.o(73232);
    }

    public final void callbackWithIndex(int index) {
        AppMethodBeat.i(73233);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2119794655")) {
            ipChange.ipc$dispatch("-2119794655", new Object[]{this, Integer.valueOf(index)});
        } else {
            try {
                // Example: with action "" and a tap on the second row, the callback receives
                // {"_action": "", "index": 1}.
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("_action", this.action);
                jsonObject.put("index", index);
                // A null callback or an exception inside it is caught and printed, so the page
                // still finishes.
                this.callback.callback(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Finishing comes after the callback attempt, so the choice is reported before the
            // page closes.
            this.finish();
        }
        AppMethodBeat.o(73233);
    }

    /**
     * Only the first back-key event of a press is handled, so holding the key
     * reports cancel once. Returning true consumes the event, and every other key is passed on.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(73234);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "562108269")) {
            boolean dispatched = (Boolean) ipChange.ipc$dispatch("562108269", new Object[]{this, keyCode, event});
            AppMethodBeat.o(73234);
            return dispatched;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.callbackWithIndex(-1);
                AppMethodBeat.o(73234);
                return true;
            } else {
                AppMethodBeat.o(73234);
                return false;
            }
        }

    }

    /**
     * Static bridge the anonymous click listeners use to report an index through
     * callbackWithIndex.
     */
    public static void selectIndex(CommonActionSheetPage page, int index) {
        AppMethodBeat.i(73236);
        page.callbackWithIndex(index);
        AppMethodBeat.o(73236);
    }
}
