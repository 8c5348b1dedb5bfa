package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatchPanelControllerTest {

    @Test
    public void resultShowsThePanelAndAChoiceIsKeptWhenItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbstractBasePage page = new AbstractBasePage() {
        };
        page.onCreate(activity);
        FrameLayout content = new FrameLayout(activity);
        page.setContentView(content);

        List<SheetItem> items = new ArrayList<>();
        items.add(new SheetItem("白天", 0xFF1F2633, false, true, 0));
        items.add(new SheetItem("黑夜", 0xFF1F2633, false, false, 1));
        ValueStore result = new ValueStore();
        result.putString("title", "地图模式");
        result.putObject("items", items);

        PatchPanelController controller = new PatchPanelController(page);
        controller.onResult(result);
        assertEquals(1, content.getChildCount());
        assertTrue(controller.model.showing);
        ViewGroup rows = controller.panel.listLayout;
        assertEquals("地图模式", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(2).performClick();
        assertFalse(items.get(0).checked);
        assertTrue(items.get(1).checked);
        assertEquals(0, content.getChildCount());
        assertFalse(controller.model.showing);

        // shown again, the back key closes it and the choice stays
        controller.onResult(result);
        assertTrue(page.onKeyDownPage(android.view.KeyEvent.KEYCODE_BACK, null));
        assertEquals(0, content.getChildCount());
        assertTrue(items.get(1).checked);
    }
}
