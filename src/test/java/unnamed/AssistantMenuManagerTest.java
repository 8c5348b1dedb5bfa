package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AssistantMenuManagerTest {

    @After
    public void tearDown() {
        AssistantMenuManager.dismissMenu();
    }

    @Test
    public void debugMenuShowsAndAPickedItemClosesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssistantMenuManager.showMenu(DebugMenu.menuItems, activity, new DebugMenu());
        assertTrue(DebugMenu.isReady());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(dialog).clickOnItem(2);
        assertFalse(AssistantMenuManager.isMenuShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutOverlayPermissionTheSettingsPageOpensInstead() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssistantMenuManager.showMenu(DebugMenu.menuItems, activity, new DebugMenu());
        assertFalse(AssistantMenuManager.isMenuShowing());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
