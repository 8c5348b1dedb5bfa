package com.talvovo.pages.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.autonavi.minimap.common.R;
import com.talvovo.common.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageRegistry2;
import unnamed.ValueStore;

@RunWith(RobolectricTestRunner.class)
public class NodeAlertDialogPageTest {

    @Test
    public void dialogShowsItsTextsAndButtonsCallBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        NodeAlertDialogPage.DialogBuilder builder = new NodeAlertDialogPage.DialogBuilder();
        builder.title = " 标题 ";
        builder.message = "内容";
        builder.positiveText = "确定";
        builder.negativeText = "取消";
        builder.positiveListener = new NodeAlertDialogPage.ButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogPage page) {
                clicks.add("positive");
            }
        };
        builder.negativeListener = new NodeAlertDialogPage.ButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogPage page) {
                clicks.add("negative");
            }
        };
        ValueStore args = new ValueStore();
        args.putObject("builder", builder);

        // the page action resolves to this page, which the host creates with the builder
        Class pageClass = new PageRegistry2().findClass("amap.page.action.alert_dialog_page");
        assertSame(NodeAlertDialogPage.class, pageClass);
        NodeAlertDialogPage page = (NodeAlertDialogPage) pageClass.newInstance();
        page.setPageConfig(args);
        page.onCreate(activity);

        assertEquals("标题", page.titleView.getText().toString());
        assertEquals("内容", page.messageView.getText().toString());
        assertEquals("确定", page.positiveButton.getText().toString());
        assertEquals(View.VISIBLE, page.negativeButton.getVisibility());
        assertEquals(View.GONE, page.neutralButton.getVisibility());

        page.positiveButton.performClick();
        page.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[positive, negative]", clicks.toString());

        // the builder did not make it cancelable: the back key is ignored
        assertEquals(Page.ON_BACK_TYPE.TYPE_IGNORE, page.onBackPressed());
    }

    @Test
    public void aPageOpenedWithoutArgumentsShowsAndTakesAConfigurationChange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NodeAlertDialogPage page = (NodeAlertDialogPage) new PageRegistry2()
                .findClass("amap.page.action.alert_dialog_page").newInstance();
        page.onCreate(activity);
        page.onConfigurationChanged(activity.getResources().getConfiguration());

        int left = activity.getResources().getDimensionPixelSize(R.dimen.node_alert_dialog_padding_left);
        assertEquals(left, page.rootView.getPaddingLeft());
    }
}
