package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvovo.driver.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The update dialog on the map activity after the README's start. Nothing in the app builds it
 * yet, so the test gives it the update its checker would: a version and one page with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialog2Test {

    @Test
    public void theEnsureButtonNamesTheNewVersionWhetherDownloadedOrNot() {
        Activity map = new AppStart().run().get(1);
        UpdateInfo update = new UpdateInfo();
        update.versionName = "6.3.0";
        update.commonConfig = "update.png";
        UpdateInfo.PageInfo page = new UpdateInfo.PageInfo();
        page.title = "新版本";
        page.fileType = "STATIC";
        page.itemConfig = "STATIC";
        update.pages.add(page);

        UpdateDialog2 toUpdate = new UpdateDialog2(map, update, false, () -> false);
        toUpdate.show();
        UpdateDialog2 toInstall = new UpdateDialog2(map, update, false, () -> true);
        toInstall.show();

        assertTrue(toUpdate.ensureButton.getText().toString(), toUpdate.ensureButton.getText().toString().contains("6.3.0"));
        assertTrue(toInstall.ensureButton.getText().toString(), toInstall.ensureButton.getText().toString().contains("6.3.0"));
    }
}
