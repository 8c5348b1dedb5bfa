package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocationModelProtoTest {

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static void field(ByteArrayOutputStream out, int number, byte[] bytes) {
        varint(out, (number << 3) | 2);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void field(ByteArrayOutputStream out, int number, long value) {
        varint(out, number << 3);
        varint(out, value);
    }

    @Test
    public void parsesModelResponseWithNestedModelsAndSkipsUnknownFields() throws Exception {
        ByteArrayOutputStream link = new ByteArrayOutputStream();
        field(link, 1, "link-9".getBytes("UTF-8"));   // linkId_, not kept by the class
        field(link, 4, 1);                             // notModified_
        field(link, 5, 300);                           // version_
        field(link, 7, "file.bin".getBytes("UTF-8"));  // fileModel_
        field(link, 10, new byte[]{1, 2, 3});          // byteData_
        ByteArrayOutputStream model = new ByteArrayOutputStream();
        field(model, 1, "yaw".getBytes("UTF-8"));
        field(model, 3, link.toByteArray());
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        field(response, 1, 7);
        field(response, 2, "ok".getBytes("UTF-8"));
        field(response, 3, model.toByteArray());
        field(response, 15, 99);                       // a field the message does not know

        LocationModelProto.ModelResponse parsed = LocationModelProto.ModelResponse.parseFrom(response.toByteArray());

        assertEquals(7, parsed.getErrorCode());
        assertEquals("ok", parsed.getErrorMessage());
        assertEquals(1, parsed.getAlgorithmModelDataCount());
        LocationModelProto.RoadLink roadLink = parsed.getFirstAlgorithmModelData().getFirstYawRejectList();
        assertEquals(300, roadLink.getVersion());
        assertTrue(roadLink.isNotModified());
        assertEquals("file.bin", roadLink.getFileModel());
        assertEquals(3, roadLink.getByteData().size());
        // the default instance is not changed by parsing
        assertEquals(0, LocationModelProto.ModelResponse.getDefaultInstance().getAlgorithmModelDataCount());
    }

    @Test
    public void truncatedDataIsRejected() {
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        field(response, 2, "message".getBytes());
        byte[] bytes = response.toByteArray();
        byte[] cut = new byte[bytes.length - 3];
        System.arraycopy(bytes, 0, cut, 0, cut.length);
        try {
            LocationModelProto.ModelResponse.parseFrom(cut);
            fail("truncated message parsed");
        } catch (InvalidProtoException expected) {
        }
    }
}
