package com.amap.location.collection.result;

import com.amap.location.support.security.Base64;

/**
 * One collected record: its type (0 fingerprint, 1 GNSS track) and the encoded payload.
 */
public class CollectionResult {

    private final int type;

    private byte[] payload;

    public CollectionResult(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * The payload as text, as it is written into an upload record.
     */
    public String getName() {
        return payload == null ? "" : Base64.encodeToString(payload, android.util.Base64.NO_WRAP);
    }

    public byte[] toBytes() {
        return payload;
    }
}
