/*
 * Wraps the shared TraceTunnel so that the event path is also written to the local log, while
 * every other upload call passes straight through. Each public method forwards its arguments to
 * the same delegate and returns the delegate's result unchanged. Only the four reportEvent
 * overloads also build a "what@content" string with formatPayload and hand it to ALLog.s under the
 * tag "upwrap". Every method is bracketed by Matrix AppMethodBeat enter/exit calls for method
 * tracing.
 */
package com.amap.location.sdk.logging;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.sdk.trace.TraceTunnel;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * 封装的up包装器，在originUp的基础上增加了本地log
 */
public class LoggingTunnel implements IUpTunnel {
    /**
     * Every call lands on this delegate. It is fixed at construction and is the process-wide
     * TraceTunnel singleton, so all LoggingTunnel instances share one upload pipeline.
     */
    private final IUpTunnel delegate;

    /**
     * Calling getInstance here forces TraceTunnel's static initializer to run if nothing has
     * loaded that class yet, which builds and initializes the upload manager.
     */
    public LoggingTunnel() {
        AppMethodBeat.i(54091);
        delegate = TraceTunnel.getInstance();
        AppMethodBeat.o(54091);
    }

    @Override
    public void addCount(int what) {
        AppMethodBeat.i(54092);
        delegate.addCount(what);
        AppMethodBeat.o(54092);
    }

    /**
     * The event is logged only after the delegate returns, so if the delegate throws, nothing is
     * logged. The same ordering holds for the other three reportEvent overloads.
     */
    @Override
    public void reportEvent(int what, byte[] content) {
        AppMethodBeat.i(54094);
        delegate.reportEvent(what, content);
        ALLog.s("upwrap", formatPayload(what, content));
        AppMethodBeat.o(54094);
    }

    @Override
    public void reportEvent(int what, byte[] content, int wifiLimit) {
        AppMethodBeat.i(54097);
        delegate.reportEvent(what, content, wifiLimit);
        ALLog.s("upwrap", formatPayload(what, content));
        AppMethodBeat.o(54097);
    }

    @Override
    public void reportEvent(int what, byte[] content, String upCondition) {
        AppMethodBeat.i(54099);
        delegate.reportEvent(what, content, upCondition);
        ALLog.s("upwrap", formatPayload(what, content));
        AppMethodBeat.o(54099);
    }

    @Override
    public void reportEvent(int what, byte[] content, String upCondition, int wifiLimit) {
        AppMethodBeat.i(54101);
        delegate.reportEvent(what, content, upCondition, wifiLimit);
        ALLog.s("upwrap", formatPayload(what, content));
        AppMethodBeat.o(54101);
    }

    /**
     * Block data, log strings, commands and size queries are forwarded without local logging.
     */
    @Override
    public void reportBlockData(int what, byte[] content, String fileID) {
        AppMethodBeat.i(54104);
        delegate.reportBlockData(what, content, fileID);
        AppMethodBeat.o(54104);
    }

    @Override
    public void reportBlockData(int what, byte[] content) {
        AppMethodBeat.i(54102);
        delegate.reportBlockData(what, content);
        AppMethodBeat.o(54102);
    }

    @Override
    public void reportLog(int what, String content) {
        AppMethodBeat.i(54105);
        delegate.reportLog(what, content);
        AppMethodBeat.o(54105);
    }

    @Override
    public void execCMD(JSONObject json) {
        AppMethodBeat.i(54108);
        delegate.execCMD(json);
        AppMethodBeat.o(54108);
    }

    @Override
    public long getTableSize(int what) {
        AppMethodBeat.i(54111);
        long result = delegate.getTableSize(what);
        AppMethodBeat.o(54111);
        return result;
    }

    @Override
    public void uploadLogCmd() {
        AppMethodBeat.i(54112);
        delegate.uploadLogCmd();
        AppMethodBeat.o(54112);
    }

    /**
     * Builds the log line by decoding the bytes with the platform default charset. If content is
     * null or empty, the text "null" is used instead. For example, what=7 with the bytes of "ab"
     * gives "7@ab", and what=7 with an empty array gives "7@null".
     */
    private String formatPayload(int what, byte[] content) {
        AppMethodBeat.i(54118);
        String contentStr = "null";
        if (content != null && content.length > 0) {
            try {
                contentStr = new String(content);
            } catch (Exception ignore) {
            }
        }
        String result = what + "@" + contentStr;
        AppMethodBeat.o(54118);
        return result;
    }
}
