package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewDialogTest {
    private Activity activity;
    private final List<String> removed = new ArrayList<>();
    private final ImagePreviewDialog.PreviewListener listener = new ImagePreviewDialog.PreviewListener() {
        @Override
        public void onUrlRemoved(String item) {
            removed.add(item);
        }

        @Override
        public void onPositionRemoved(int position) {
            removed.add("#" + position);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void deletingShownImageTellsListenerAndUpdatesCounter() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/nope/a.jpg", "/nope/b.jpg", "/nope/c.jpg"));
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, urls, listener, 2);
        dialog.show();
        assertEquals("2/3", dialog.counterText.getText().toString());

        dialog.onClick(dialog.moreButton);
        assertEquals(View.VISIBLE, dialog.footer.getVisibility());
        dialog.onClick(dialog.deleteButton);

        assertEquals(Arrays.asList("/nope/b.jpg", "#1"), removed);
        assertEquals(Arrays.asList("/nope/a.jpg", "/nope/c.jpg"), dialog.urls);
        assertEquals(3, urls.size());
        assertEquals("2/2", dialog.counterText.getText().toString());
        assertEquals(View.GONE, dialog.footer.getVisibility());
    }

    @Test
    public void deletingLastImageClosesDialog() {
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, new ArrayList<>(Arrays.asList("/nope/a.jpg")), listener, 1);
        dialog.show();
        dialog.onClick(dialog.moreButton);
        dialog.onClick(dialog.deleteButton);
        assertEquals(Arrays.asList("/nope/a.jpg", "#0"), removed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutListenerNothingCanBeDeleted() {
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, new ArrayList<>(Arrays.asList("/nope/a.jpg")), null, 1);
        assertEquals(View.GONE, dialog.moreButton.getVisibility());
        assertEquals(View.GONE, dialog.deleteButton.getVisibility());
    }
}
