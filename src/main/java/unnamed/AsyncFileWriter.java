/*
 * Writes a string to a file off the calling thread. writeFileAsync only queues a task on the
 * shared executor and returns at once. The task creates the file if needed, replaces its whole
 * content with the string's bytes, and prints any exception instead of passing it back, so callers
 * get no result or error.
 */
package unnamed;

import android.os.Environment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步写文件，解决阻塞问题
 */
public class AsyncFileWriter {
    public final static Executor executor;
    private static transient IpChange $ipChange;

    static {
        AppMethodBeat.i(81385);
        String storagePath = Environment.getExternalStorageDirectory().toString() + "/" + serverkey.getSdRoot() + "/ajxhttpcache";
        // One core thread, one maximum thread and an unbounded queue mean writes run one at a time
        // in submission order. Two writes to the same path end with the later content, and the
        // queue never rejects a task.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        new HashMap<>();
        new HashMap<>();
        new HashSet<>();
        new ArrayList<>();
        AppMethodBeat.o(81385);
    }

    public static void writeFileAsync(final String path, final String content) {
        AppMethodBeat.i(81297);
        // When AndroidInstantRuntime.support reports a handler for this id, the arguments go to
        // $ipChange.ipc$dispatch and nothing is queued.
        if (AndroidInstantRuntime.support($ipChange, "1418155035")) {
            $ipChange.ipc$dispatch("1418155035", new Object[]{path, content});
            AppMethodBeat.o(81297);
            return;
        }
        executor.execute(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(66238);
                if (AndroidInstantRuntime.support($ipChange, "1609084044")) {
                    $ipChange.ipc$dispatch("1609084044", new Object[]{this});
                    AppMethodBeat.o(66238);
                    return;
                }
                try {
                    File file = new File(path);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, and getBytes uses the platform
                    // default charset; a null content fails here and is only printed.
                    FileOutputStream fileWriter = new FileOutputStream(file);
                    try {
                        fileWriter.write(content.getBytes());
                    } finally {
                        fileWriter.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(66238);
            }
        });
        AppMethodBeat.o(81297);
    }
}
