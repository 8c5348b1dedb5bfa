// Stands in for the IM SDK's AIMError (com.alibaba.android.ark): an error reported to a listener.
package com.alibaba.android.ark;

public class AIMError {
    public String domain = "im";
    public int code;
    public String developerMessage;
    public String reason;

    public AIMError() {
    }

    public AIMError(int code, String developerMessage) {
        this.code = code;
        this.developerMessage = developerMessage;
        this.reason = developerMessage;
    }

    @Override
    public String toString() {
        return "AIMError{domain=" + domain + ",code=" + code + ",developerMessage=" + developerMessage + "}";
    }
}
