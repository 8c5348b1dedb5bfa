package com.amap.location.signal.manager;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds the object that createDelegate builds. It is built once, on the first getDelegate call.
 */
public abstract class DelegatingManager {

    private volatile Object delegate;

    public abstract Object createDelegate();

    public Object getDelegate() {
        AppMethodBeat.i(78470);
        if (delegate == null) {
            synchronized (this) {
                if (delegate == null) {
                    delegate = createDelegate();
                }
            }
        }
        AppMethodBeat.o(78470);
        return delegate;
    }
}
