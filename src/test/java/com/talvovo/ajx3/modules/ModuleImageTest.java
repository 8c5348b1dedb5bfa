package com.talvovo.ajx3.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ModuleImageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void preloadSizeAnswersEachPathWithItsSize() throws Exception {
        File png = tmp.newFile("bubble.png");
        ImageIO.write(new BufferedImage(12, 7, BufferedImage.TYPE_INT_ARGB), "png", png);
        String missing = new File(tmp.getRoot(), "none.png").getAbsolutePath();

        Ajx.getInstance().registerModule(ModuleImage.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");
        final List<Object> answers = new ArrayList<>();
        JsFunctionCallback callback = new JsFunctionCallback() {
            @Override
            public Object callback(Object... args) {
                answers.add(args.length == 1 ? args[0] : args[1]);
                return null;
            }
        };

        Ajx.getInstance().invokeMethod(page, "img", "preloadSize",
                new String[]{"file://" + png.getAbsolutePath(), missing}, callback);
        JSONObject loaded = new JSONObject((String) answers.get(0));
        assertTrue(loaded.getBoolean("status"));
        assertEquals(12, loaded.getInt("width"));
        assertEquals(7, loaded.getInt("height"));
        JSONObject failed = new JSONObject((String) answers.get(1));
        assertFalse(failed.getBoolean("status"));
        assertEquals(missing, failed.getString("path"));

        // an empty list answers (null, false) once
        Ajx.getInstance().invokeMethod(page, "img", "preloadSize", new String[0], callback);
        assertEquals(false, answers.get(2));
    }
}
