package com.talvovo.ajx3.modules;

import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModuleIntelligentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static File model(File dir, String content) throws Exception {
        dir.mkdirs();
        File file = new File(dir, "model.data");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void modelsWithTheSameFileNameInOtherFoldersAreEachCopied() throws Exception {
        Ajx.getInstance().registerModule(ModuleIntelligent.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");
        File first = model(folder.newFolder("first"), "first model");
        File second = model(folder.newFolder("second"), "second model");
        String input = "{\"feature\":[1,2]}";

        Ajx.getInstance().invokeMethod(page, "intelligent", "runSession", input, first.getPath(), input);
        Ajx.getInstance().invokeMethod(page, "intelligent", "runSession", input, second.getPath(), input);

        boolean secondCopied = false;
        for (File cached : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
            secondCopied |= cached.isFile() && Arrays.equals(Files.readAllBytes(cached.toPath()), Files.readAllBytes(second.toPath()));
        }
        assertTrue(secondCopied);
    }
}
