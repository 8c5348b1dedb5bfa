/*
 * Wraps another ILog and passes the i, s, w and e calls to it unchanged, while d drops its
 * arguments so debug output never reaches the delegate, which is fixed at construction.
 */
package com.amap.location.sdk.logging;

import com.amap.location.support.log.ILog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ForwardingLog implements ILog {

    private final ILog delegate;

    public ForwardingLog(ILog delegate) {
        this.delegate = delegate;
    }

    /**
     * Empty body: debug messages are discarded here and are not forwarded.
     */
    @Override
    public void d(String s, String msg) {}

    @Override
    public void i(String s, String msg) {
        AppMethodBeat.i(54169);
        delegate.i(s, msg);
        AppMethodBeat.o(54169);
    }

    @Override
    public void s(String s, String s1, String s2) {
        AppMethodBeat.i(54170);
        delegate.s(s, s1, s2);
        AppMethodBeat.o(54170);
    }

    @Override
    public void w(String s, String s1) {
        AppMethodBeat.i(54174);
        delegate.w(s, s1);
        AppMethodBeat.o(54174);
    }

    @Override
    public void e(String s, String s1) {
        AppMethodBeat.i(54175);
        delegate.e(s, s1);
        AppMethodBeat.o(54175);
    }
}
