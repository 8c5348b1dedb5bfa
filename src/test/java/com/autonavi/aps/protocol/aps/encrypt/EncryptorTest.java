package com.autonavi.aps.protocol.aps.encrypt;

import static org.junit.Assert.assertEquals;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
import com.autonavi.aps.protocol.aps.response.model.core.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {

    private static Encryptor encryptor() {
        Authority authority = new Authority();
        authority.getKeys().put(ProtocolVersion.V56, "0123456789abcdef");
        return EncryptorFactory.create(authority);
    }

    /** Reads the string of one field of a serialised message, or null when the field is absent. */
    private static String stringField(byte[] message, int tag) {
        WireReader reader = WireReader.newInstance(message, message.length);
        for (int t = reader.readTag(); t != 0; t = reader.readTag()) {
            if (t == tag) {
                return reader.readString();
            }
            reader.skipField(t);
        }
        return null;
    }

    @Test
    public void encodesRequestWithTheCodecOfItsVersion() {
        for (ProtocolVersion version : new ProtocolVersion[]{ProtocolVersion.V56, ProtocolVersion.V55}) {
            ApsRequest request = new ApsRequest();
            request.getRequestInfo().setVersion(version);
            request.setKey("appkey-1");

            ApsMessage message = encryptor().encodeRequest(request);

            assertEquals(version.toString(), message.getParams().getParam("ver"));
            WireReader reader = WireReader.newInstance(message.getData(), message.getData().length);
            assertEquals(10, reader.readTag()); // field 1: the base section
            assertEquals("appkey-1", stringField(reader.readByteArray(), 106)); // its field 13: the key
        }
    }

    @Test
    public void decodesV56ResponseIntoResult() {
        ProtoWriter timing = new ProtoWriter();
        ProtoWriter name = new ProtoWriter();
        ProtoWriter body = new ProtoWriter();
        try {
            timing.writeInt32(1, 39900000);
            name.writeString(1, "Main Street");
            body.writeBytes(3, timing.toByteArray());
            body.writeBytes(5, name.toByteArray());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ResponseInfo info = new ResponseInfo();
        info.setVersion(ProtocolVersion.V56);
        info.setPayload(body.toByteArray());

        ResponseModel result = encryptor().decrypt(info).toResult();

        assertEquals(ResultCode.SUCCESS, result.getResultCode());
        assertEquals("Main Street", result.getAddress());
        assertEquals(39.9, result.getEntries().get(0).getLatitude(), 1e-9);
    }

    @Test
    public void reportsMissingAndUndecodableResponsesThroughTheResultCode() {
        assertEquals(ResultCode.REQ_DEC_MSG_IS_NULL, encryptor().decrypt(null).getState());

        ResponseInfo empty = new ResponseInfo();
        empty.setVersion(ProtocolVersion.V56);
        assertEquals(ResultCode.RES_DEC_ERROR, encryptor().decrypt(empty).toResult().getResultCode());
    }
}
