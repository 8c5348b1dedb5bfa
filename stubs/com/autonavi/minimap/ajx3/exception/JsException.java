// Stand-in for the AJX engine's JsException (com.autonavi.minimap.ajx3.exception): an error a
// native module hands to a JS callback; the page receives it as an error object with this code
// and message.
package com.autonavi.minimap.ajx3.exception;

public class JsException extends RuntimeException {
    private final int code;

    public JsException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
