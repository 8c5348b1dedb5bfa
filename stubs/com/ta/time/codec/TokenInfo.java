// Stand-in for the UT time SDK's token fields (com.ta.time.codec.TokenInfo): whether the token
// was well formed, and the server time and version it carries.
package com.ta.time.codec;

public class TokenInfo {
    private boolean valid;
    private int timestamp;
    private byte version;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }
}
