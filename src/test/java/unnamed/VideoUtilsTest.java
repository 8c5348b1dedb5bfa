package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {
    Context context;

    @Before
    public void setUp() {
        // Storage mounted, so the video folders lie under the app's files, not the cwd.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void compressVideoWithoutSourceGivesNull() {
        assertNull(VideoUtils.compressVideo(context, "", null));
        assertNull(VideoUtils.compressVideo(context, "file:///no/such/clip.mp4", null));
    }

    @Test
    public void compressVideoOfUnreadableFileGivesNullAndLeavesNoOutput() throws Exception {
        File source = File.createTempFile("clip", ".mp4");
        source.deleteOnExit();
        FileOutputStream out = new FileOutputStream(source);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        File target = new File(source.getParentFile(), "out/clip_small.mp4");

        assertNull(VideoUtils.compressVideo(context, "file://" + source.getPath(), target.getPath()));
        assertFalse(target.exists());
    }

    @Test
    public void saveThumbnailOfMissingVideoGivesNull() {
        assertNull(VideoUtils.saveThumbnail("/no/such/clip.mp4", null, null));
    }
}
