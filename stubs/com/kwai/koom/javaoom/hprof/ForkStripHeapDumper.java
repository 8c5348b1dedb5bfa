package com.kwai.koom.javaoom.hprof;

import android.os.Debug;

/**
 * Stand-in for KOOM's forked, stripping heap dumper: the fork and the stripping are native, so
 * this dumps the heap in process with Debug.dumpHprofData.
 */
public class ForkStripHeapDumper {
    private static final ForkStripHeapDumper instance = new ForkStripHeapDumper();

    public static ForkStripHeapDumper getInstance() {
        return instance;
    }

    public boolean dump(String path) {
        try {
            Debug.dumpHprofData(path);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
