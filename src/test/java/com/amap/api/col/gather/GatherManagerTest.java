package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.security.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class GatherManagerTest {

    private static int fieldPos(ByteBuffer bb, int table, int slot) {
        int vtable = table - bb.getInt(table);
        int entry = 4 + slot * 2;
        if (entry >= bb.getShort(vtable)) {
            return 0;
        }
        int off = bb.getShort(vtable + entry);
        return off == 0 ? 0 : table + off;
    }

    private static int deref(ByteBuffer bb, int pos) {
        return pos + bb.getInt(pos);
    }

    private static ByteBuffer unpack(byte[] block) throws Exception {
        byte[] zipped = Base64.decode(new String(block), 2);
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void timerUploadsWhatTheCollectorsGathered() throws Exception {
        GatherTestPlatform.install();
        assertTrue(IceGatherConfig.parseConfig(new JSONObject("{\"ice_gather\":{\"name\":\"m\",\"id\":190009,"
                + "\"ver\":\"3\",\"interval\":1000,\"col\":[{\"type\":17,\"size\":5}]}}")));
        GatherManager manager = new GatherManager(null, null);
        manager.start();
        try {
            GatherTestPlatform.runPending();                 // first timed upload, nothing gathered yet
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":1,\"poscol_naviid\":\"navi-7\"}");
            GatherTestPlatform.runPending();
            GatherTestPlatform.timePasses();
            GatherTestPlatform.runPending();                 // second upload

            assertEquals(2, GatherTestPlatform.blocks.size());
            ByteBuffer bb = unpack(GatherTestPlatform.blocks.get(1));
            int root = deref(bb, 0);
            assertEquals(1, bb.getInt(fieldPos(bb, root, 3)));                      // sequence
            assertEquals("3", stringAt(bb, fieldPos(bb, root, 4)));                // config version
            int spans = deref(bb, fieldPos(bb, root, 18));                        // the param table
            assertEquals(1, bb.getInt(spans));
            int span = deref(bb, spans + 4);
            assertEquals("navi-7", stringAt(bb, fieldPos(bb, span, 3)));
            // only the first message of a session carries the device header
            assertEquals(0, fieldPos(bb, root, 19));
            ByteBuffer first = unpack(GatherTestPlatform.blocks.get(0));
            assertTrue(fieldPos(first, deref(first, 0), 19) > 0);
        } finally {
            manager.stop();
            GatherTestPlatform.uninstall();
        }
    }

    private static String stringAt(ByteBuffer bb, int ref) {
        int pos = deref(bb, ref);
        byte[] bytes = new byte[bb.getInt(pos)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = bb.get(pos + 4 + i);
        }
        return new String(bytes);
    }
}
