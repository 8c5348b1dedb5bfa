package aldelor.com.mitezo.business.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ByteCache;

@RunWith(RobolectricTestRunner.class)
public class ModuleAudioRecorderTest {

    @Test
    public void aRecordingStreamsAmrFramesToThePageAsHandles() throws Exception {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        Ajx.getInstance().registerModule(ModuleAudioRecorder.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://record.page.js");
        List<Object[]> chunks = new CopyOnWriteArrayList<>();

        Ajx.getInstance().invokeMethod(page, "ajx.record", "startRecord", "10", (com.autonavi.minimap.ajx3.core.JsFunctionCallback) args -> {
            chunks.add(args);
            return null;
        });
        assertTrue((Boolean) Ajx.getInstance().invokeMethod(page, "ajx.record", "isRecording"));
        Thread.sleep(500);
        Ajx.getInstance().invokeMethod(page, "ajx.record", "stopRecord");
        for (int i = 0; i < 40 && chunks.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse((Boolean) Ajx.getInstance().invokeMethod(page, "ajx.record", "isRecording"));

        Object[] last = chunks.get(chunks.size() - 1);
        assertEquals(Boolean.TRUE, last[1]);
        byte[] data = ByteCache.getInstance().getBuffer((Integer) last[0]);
        assertTrue(data.length > 0);
        assertEquals(0, data.length % 32);
        assertEquals(0x3C, data[0] & 0xff);
    }

    @Test
    public void savingAFreedRecordingStillAnswersThePage() throws Exception {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        Ajx.getInstance().registerModule(ModuleAudioRecorder.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://record.page.js");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0x3C, 1, 2, 3});
        }
        List<Object[]> answers = new CopyOnWriteArrayList<>();

        int handle = (Integer) Ajx.getInstance().invokeMethod(page, "ajx.record", "fileToHandle", file.getPath());
        Ajx.getInstance().invokeMethod(page, "ajx.record", "freeData", handle);
        Ajx.getInstance().invokeMethod(page, "ajx.record", "saveRecord", handle, (com.autonavi.minimap.ajx3.core.JsFunctionCallback) args -> {
            answers.add(args);
            return null;
        });

        assertEquals(1, answers.size());
        assertEquals("", answers.get(0)[0]);
    }
}
