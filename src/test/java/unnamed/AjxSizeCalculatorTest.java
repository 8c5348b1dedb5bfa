package unnamed;

import static org.junit.Assert.assertArrayEquals;

import com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AjxSizeCalculatorTest {

    @Test
    public void engineGetsDefaultSizesOfNativeViews() {
        AjxViewSizeProvider.register(AjxSizeCalculator.getInstance(RuntimeEnvironment.getApplication()));

        assertArrayEquals(new float[]{164f, 56f}, AjxViewSizeProvider.requestViewSize("loading", "d"), 0.01f);
        assertArrayEquals(new float[]{72f, 100f}, AjxViewSizeProvider.requestViewSize("loading", "a"), 0.01f);
        assertArrayEquals(new float[]{0f, 0f}, AjxViewSizeProvider.requestViewSize("map", null), 0.01f);
    }
}
