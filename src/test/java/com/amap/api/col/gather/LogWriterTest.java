package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogWriterTest {

    @Test
    public void infoLogsAreWrittenToFileOnFlushWhenSwitchedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // info logging and file writing on, error logging off
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("iu", true).putBoolean("fu", true).commit();
        LogWriter.init(context);
        LogWriter.setOptions(false, false, false, true, true);

        LogWriter.writeInfo("i#T#first");
        LogWriter.writeError("e#T#dropped");
        LogWriter.flush();

        File file = new File(context.getFilesDir(), "loc_log.txt");
        assertTrue(file.exists());
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).endsWith("{\"content\":\"i#T#first\"}"));
    }
}
