/*
 * A HandlerThread that gives its looper to the ConfigBuilder it was built with, through
 * ConfigBuilder.bindLooper, as soon as the looper is prepared on the new thread.
 */
package unnamed;

import android.os.HandlerThread;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LooperThread extends HandlerThread {
    /**
     * 持有者
     */
    public final ConfigBuilder owner;

    public LooperThread(ConfigBuilder configBuilder, String str, int i) {
        super(str, i);
        this.owner = configBuilder;
    }

    @Override // android.os.HandlerThread
    public final void onLooperPrepared() {
        AppMethodBeat.i(15517);
        // This runs on the new thread after the looper exists, so getLooper() returns at once
        // here.
        ConfigBuilder.bindLooper(this.owner, getLooper());
        AppMethodBeat.o(15517);
    }
}
