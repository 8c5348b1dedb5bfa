/*
 * A RuntimeException that carries an integer error code. The code comes from a constructor
 * argument or, with the cause-only constructor, from the nearest UCKnownException in the cause
 * chain, and create reuses an existing instance instead of wrapping it.
 */
package com.uc.webview.export.cyclone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ExceptionRunnable;

/**
 * 携带异常码的RuntimeException
 */
@Constant
public class UCKnownException extends RuntimeException {
    /**
     * This default stays for the String-only constructor and for a cause chain that has no
     * UCKnownException.
     */
    public int mCode = -99999;

    public UCKnownException(int code, Throwable cause) {
        // The cause-only constructor may copy a code from the chain, and the explicit code then
        // overwrites it.
        this(cause);
        this.mCode = code;
    }

    public UCKnownException(int code, String msg) {
        super(msg);
        AppMethodBeat.i(29338);
        mCode = code;
        AppMethodBeat.o(29338);
    }

    public UCKnownException(String msg) {
        super(msg);
        AppMethodBeat.i(29347);
        AppMethodBeat.o(29347);
    }

    public UCKnownException(Throwable cause) {
        super(cause);
        AppMethodBeat.i(29344);
        Throwable t = cause;
        // Take the code of the nearest UCKnownException in the cause chain.
        while (t != null) {
            if (t instanceof UCKnownException) {
                mCode = ((UCKnownException) t).mCode;
                AppMethodBeat.o(29344);
                return;
            } else if (t.getCause() == null || t.getCause() == t) {
                break;
            } else {
                t = t.getCause();
            }
        }
        AppMethodBeat.o(29344);
    }

    public UCKnownException(int code, String message, Throwable cause) {
        super(message, cause);
        AppMethodBeat.i(29334);
        mCode = code;
        AppMethodBeat.o(29334);
    }

    public static UCKnownException create(Throwable throwable, int code) {
        AppMethodBeat.i(29346);
        // An existing UCKnownException is returned as it is, keeping its own code and ignoring the
        // code argument.
        if (throwable instanceof UCKnownException) {
            UCKnownException known = (UCKnownException) throwable;
            AppMethodBeat.o(29346);
            return known;
        }
        UCKnownException created = new UCKnownException(code, throwable);
        AppMethodBeat.o(29346);
        return created;
    }

    public final int errCode() {
        return this.mCode;
    }

    public final Runnable toRunnable() {
        AppMethodBeat.i(29352);
        ExceptionRunnable runnable = new ExceptionRunnable(this);
        AppMethodBeat.o(29352);
        return runnable;
    }

    public final Throwable getRootCause() {
        AppMethodBeat.i(29354);
        Throwable t = this;
        // For an exception with no cause, this returns the exception itself.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        AppMethodBeat.o(29354);
        return t;
    }

    @Override
    public final String toString() {
        AppMethodBeat.i(29350);
        // With code 5 and message m, this gives "5:com.uc.webview.export.cyclone.UCKnownException:
        // m".
        String text = mCode + ":" + super.toString();
        AppMethodBeat.o(29350);
        return text;
    }
}
