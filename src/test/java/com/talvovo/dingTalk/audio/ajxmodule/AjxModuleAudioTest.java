package com.talvovo.dingTalk.audio.ajxmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import aldelor.com.mitezo.business.audio.ModuleAudioRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AjxModuleAudioTest {
    private final List<JSONObject> recordEvents = new CopyOnWriteArrayList<>();
    private final List<JSONObject> playEvents = new CopyOnWriteArrayList<>();
    private IAjxContext page;

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        Ajx.getInstance().registerModule(AjxModuleAudio.class);
        page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://audio.page.js");
        call("setAudioEventListener", (JsFunctionCallback) args -> {
            try {
                if ("record".equals(args[0])) {
                    recordEvents.add(new JSONObject((String) args[1]));
                } else if ("play".equals(args[0])) {
                    playEvents.add(new JSONObject((String) args[1]));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
    }

    private Object call(String method, Object... args) {
        return Ajx.getInstance().invokeMethod(page, "audio", method, args);
    }

    private JSONObject awaitRecordEvent(String event) throws InterruptedException {
        return await(recordEvents, event);
    }

    private static JSONObject await(List<JSONObject> events, String event) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (JSONObject e : events) {
                if (event.equals(e.optString("event"))) {
                    return e;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + event + " in " + events);
    }

    @Test
    public void recordingWritesAnAmrFileAndReportsIt() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.amr");
        String taskId = (String) call("startRecord", "{\"ownerId\":3,\"recordFilePath\":\"" + out.getAbsolutePath() + "\"}");
        assertFalse(taskId.isEmpty());
        awaitRecordEvent("onStart");
        Thread.sleep(200);

        call("stopRecord", taskId);
        JSONObject finish = awaitRecordEvent("onFinish").getJSONObject("result");
        assertEquals(out.getAbsolutePath(), finish.getString("localPath"));
        assertEquals(0, finish.getInt("stopReason"));

        byte[] header = new byte[6];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(6, in.read(header));
        }
        assertEquals("#!AMR\n", new String(header, StandardCharsets.US_ASCII));
        assertTrue(out.length() > 6);
    }

    @Test
    public void aRecordingTimedOutWhileAPageRecordsEndsWithoutRepeatedAudio() throws Exception {
        // the microphone gives a read every 20 ms, as a device does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInShorts;
            }
        });
        // a page's own recording holds the microphone, so this recording is taken from it
        Ajx.getInstance().registerModule(ModuleAudioRecorder.class);
        IAjxContext recordPage = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://record.page.js");
        Ajx.getInstance().invokeMethod(recordPage, "ajx.record", "startRecord", "10", (JsFunctionCallback) args -> null);
        try {
            File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "short.amr");
            call("startRecord", "{\"ownerId\":3,\"maxDuration\":1000,\"recordFilePath\":\"" + out.getAbsolutePath() + "\"}");

            assertEquals(1, awaitRecordEvent("onFinish").getJSONObject("result").getInt("stopReason"));
            // the header and five 200 ms chunks of 320 bytes, the last one written once
            assertEquals(6 + 5 * 320, out.length());
        } finally {
            Ajx.getInstance().invokeMethod(recordPage, "ajx.record", "stopRecord");
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void aFailedMicrophoneReadIsReportedAsAnError() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        try {
            File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "failed.amr");
            call("startRecord", "{\"ownerId\":3,\"recordFilePath\":\"" + out.getAbsolutePath() + "\"}");
            assertEquals(-9, awaitRecordEvent("onError").getJSONObject("result").getInt("code"));
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void aPlayedFileStartsAndFinishes() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.amr");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(300, 0));

        String taskId = (String) call("startPlay", "{\"ownerId\":3,\"volume\":0.5,\"playFilePath\":\""
                + clip.getAbsolutePath() + "\"}");
        assertFalse(taskId.isEmpty());
        String id = await(playEvents, "onStart").getString("id");
        JSONObject finish = await(playEvents, "onFinish");
        assertEquals(id, finish.getString("id"));

        String missing = (String) call("startPlay", "{\"playFilePath\":\"/no/such/file.amr\"}");
        assertEquals("", missing);
    }
}
