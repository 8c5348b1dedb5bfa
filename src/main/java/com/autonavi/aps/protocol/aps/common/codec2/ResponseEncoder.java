/*
 * Turns a stored or received response body into readable bytes according to the header. Locally
 * sourced bodies are gunzipped first, then the return type picks the next step. Cached XML, BIN,
 * JSON and PB bodies are decrypted with XxteaCipher using the authority's key for the protocol
 * version, and network XML and JSON bodies go through PayloadCodec. Formats outside these four
 * come back after only the gzip step.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FieldFormat;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 响应数据处理
 * 功能：
 * 1. 根据响应头对数据进行解压、解密或解码
 * 2. 支持XML、JSON、PB、BIN等多种格式的数据处理
 */
public final class ResponseEncoder {
    private static transient IpChange $ipChange;

    /**
     * 处理响应数据
     * @param bArr 原始数据
     * @param protocolVersion 协议版本
     * @param header 响应头信息
     * @param authority 认证信息
     * @return 处理后的数据
     */
    public static byte[] encodePayload(byte[] bArr, ProtocolVersion protocolVersion, ResponseInfo.Header header, Authority authority) {
        AppMethodBeat.i(81534);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "707856955")) {
            byte[] bArr2 = (byte[]) ipChange.ipc$dispatch("707856955", new Object[]{bArr, protocolVersion, header, authority});
            AppMethodBeat.o(81534);
            return bArr2;
        } else if (bArr == null) {
            AppMethodBeat.o(81534);
            return null;
        } else {
            byte[] gzipDecompress;
            // 1. 如果数据来自本地，需要先解压缩；解压失败时保留原数据
            if (header.isFromLocal()) {
                try {
                    gzipDecompress = GzipCodec.gzipDecompress(bArr);
                } catch (Exception e) {
                    gzipDecompress = bArr;
                }
            } else {
                gzipDecompress = bArr;
            }
            // 2. 根据数据格式进行不同的处理
            FieldFormat fromName = FieldFormat.fromName(header.getReturnType());
            if (fromName == FieldFormat.XML) {
                // XML格式处理
                if (header.isFromNetwork()) {
                    // Network is checked before cache here, so an XML header with both flags only
                    // gets the PayloadCodec step.
                    gzipDecompress = PayloadCodec.encode(gzipDecompress);
                } else if (header.isFromCache()) {
                    // The key is looked up by protocolVersion and turned into bytes with the
                    // platform default charset. authority must hold a String key for that version,
                    // or getBytes throws NullPointerException.
                    gzipDecompress = XxteaCipher.decrypt(gzipDecompress, ((String) authority.getKeys().get(protocolVersion)).getBytes());
                }
            } else if (fromName == FieldFormat.BIN) {
                // 二进制格式处理
                if (header.isFromCache()) {
                    gzipDecompress = XxteaCipher.decrypt(gzipDecompress, ((String) authority.getKeys().get(protocolVersion)).getBytes());
                }
            } else if (fromName == FieldFormat.JSON) {
                // JSON格式处理
                if (header.isFromCache()) {
                    // For JSON the two steps are independent. A body flagged as both cached and
                    // from network is decrypted first and then passed to PayloadCodec.
                    gzipDecompress = XxteaCipher.decrypt(gzipDecompress, ((String) authority.getKeys().get(protocolVersion)).getBytes());
                }
                if (header.isFromNetwork()) {
                    gzipDecompress = PayloadCodec.encode(gzipDecompress);
                }
            } else if (fromName == FieldFormat.PB) {
                // PB格式处理
                if (header.isFromCache()) {
                    gzipDecompress = XxteaCipher.decrypt(gzipDecompress, ((String) authority.getKeys().get(protocolVersion)).getBytes());
                }
            }
            AppMethodBeat.o(81534);
            return gzipDecompress;
        }
    }
}
