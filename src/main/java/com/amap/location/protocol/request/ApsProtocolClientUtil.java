package com.amap.location.protocol.request;

import com.amap.location.protocol.config.ServerUrls;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.encrypt.Encryptor;
import com.autonavi.aps.protocol.aps.encrypt.EncryptorFactory;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
import com.autonavi.aps.protocol.aps.response.model.core.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Encodes location requests and decodes responses with the APS protocol codecs. The codecs are
 * keyed with the app key for both protocol versions.
 */
public class ApsProtocolClientUtil {

    private static volatile ApsProtocolClientUtil instance;

    private final Encryptor encryptor;

    private ApsProtocolClientUtil() {
        Authority authority = new Authority();
        authority.getKeys().put(ProtocolVersion.V55, ServerUrls.appKey);
        authority.getKeys().put(ProtocolVersion.V56, ServerUrls.appKey);
        encryptor = EncryptorFactory.create(authority);
    }

    public static ApsProtocolClientUtil getInstance() {
        if (instance == null) {
            synchronized (ApsProtocolClientUtil.class) {
                if (instance == null) {
                    instance = new ApsProtocolClientUtil();
                }
            }
        }
        return instance;
    }

    public ApsMessage encodeApsRequestProtocol(ApsRequest request) {
        AppMethodBeat.i(77610);
        ApsMessage message = encryptor.encodeRequest(request);
        AppMethodBeat.o(77610);
        return message;
    }

    /**
     * Reads a version 5.5 response body.
     */
    public ResponseModel decodeApsResponseToBean(byte[] body) {
        AppMethodBeat.i(77611);
        ResponseInfo info = new ResponseInfo();
        info.setVersion(ProtocolVersion.V55);
        info.setPayload(body);
        ResponseModel model = encryptor.decrypt(info).toResult();
        AppMethodBeat.o(77611);
        return model;
    }
}
