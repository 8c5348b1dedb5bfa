package com.talvovo.pages.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.talvovo.pages.webivew.page.WebViewPageTest;
import com.talvovo.utils.PermissionUtil;
import com.talvovo.widget.ui.AlertViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentRegistry;

/** A web page's "addPhoto" after the README's start, with the camera refused before. */
@RunWith(RobolectricTestRunner.class)
public class CameraRefusedAlertTest {

    @Test
    public void theCameraItemShowsTheAlertWithItsMessage() {
        WebViewPage web = WebViewPageTest.startAndOpen(WebViewPageTest.PAGE);
        // the user refused the camera when the app asked before
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PermissionUtil.savePermissionState(Manifest.permission.CAMERA, -1);
        WebViewPageTest.send(web, "{\"action\":\"addPhoto\"}");
        LaunchCameraAndGalleryPage chooser = (LaunchCameraAndGalleryPage) ComponentRegistry.getDefaultKey();

        chooser.cameraItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertViewNew alert = find(chooser.getActivity().getWindow().getDecorView());
        TextView message = alert.findViewById(R.id.message);
        assertTrue(message.isShown());
        assertTrue(message.getText().toString().endsWith("无法使用相机功能，请在设置中开启相机权限"));
    }

    @Test
    public void aCustomViewGivenToTheAlertIsShownInIt() {
        AlertViewNew.Builder builder = new AlertViewNew.Builder(RuntimeEnvironment.getApplication());
        TextView custom = new TextView(RuntimeEnvironment.getApplication());
        // AlertParams.apply hands it to the controller's setView
        builder.params.customViewParam = custom;
        View panel = builder.create().findViewById(R.id.customPanel);
        assertSame(panel, custom.getParent());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    static AlertViewNew find(View view) {
        if (view instanceof AlertViewNew) {
            return (AlertViewNew) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AlertViewNew found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
