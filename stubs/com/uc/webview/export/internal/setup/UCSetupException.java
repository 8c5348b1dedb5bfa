// Stand-in for the UC web core's set-up failure (com.uc.webview.export.internal.setup.UCSetupException):
// an unchecked exception with an error code.
package com.uc.webview.export.internal.setup;

public class UCSetupException extends RuntimeException {
    public final int code;

    public UCSetupException(int code, String message) {
        super(message);
        this.code = code;
    }

    public UCSetupException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
