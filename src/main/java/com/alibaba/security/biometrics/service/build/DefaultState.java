/*
 * Base state that handles no messages, since processMessage returns false, and does nothing on
 * enter or exit. It names itself by the runtime class name.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 状态基类
 *
 */
public class DefaultState implements State {

    @Override
    public final String getSimpleName() {
        AppMethodBeat.i(24778);
        String name = this.getClass().getName();
        // Keeps the text after the last '$', e.g. "pkg.Outer$Inner" gives "Inner"; a name without
        // '$' gives index 0, so the whole name is kept.
        String fqName = name.substring(name.lastIndexOf('$') + 1);
        AppMethodBeat.o(24778);
        return fqName;
    }

    @Override
    public boolean processMessage(Message message) {
        return false;
    }

    @Override
    public void enter() {

    }

    @Override
    public void exit() {

    }
}
