/*
 * Reads a cached text file in the background and reports the result to one listener. loadCache()
 * hands a task to the shared pool: doBackground() reads the file from the app's private files
 * directory, and the executor then calls onFinished() with the text or onError() with the failure.
 * Both callbacks set loaded and read listener at the moment they run. A listener set after
 * loadCache() but before the load completes is therefore still notified.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.utils.io.FileUtil;
import com.autonavi.utils.os.TaskExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class CacheStorage {
    private static transient IpChange $ipChange;

    /**
     * Read when a callback runs, not when loadCache() is called; while it is null, results are
     * dropped.
     */
    public CacheLoadListener listener;

    /**
     * Declared volatile so other threads see the update. It becomes true after success and failure
     * alike, so it means the load finished, not that data was found.
     */
    public volatile boolean loaded = false;

    /**
     * Receives the outcome of loadCache(): the file text on success, or the reported cause on
     * failure.
     */
    public interface CacheLoadListener {
        void onLoaded(String cache);
        void onError(Throwable cause);
    }

    public void setListener(CacheLoadListener listener) {
        AppMethodBeat.i(47339);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "296346677")) {
            ipChange.ipc$dispatch("296346677", new Object[]{this, listener});
            AppMethodBeat.o(47339);
            return;
        }
        this.listener = listener;
        AppMethodBeat.o(47339);
    }

    public void loadCache() {
        AppMethodBeat.i(47337);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1922378511")) {
            ipChange.ipc$dispatch("1922378511", new Object[]{this});
            AppMethodBeat.o(47337);
            return;
        }
        // Nothing stops loadCache() from being called again; each call reads the file anew and
        // reports again.
        TaskExecutor.startByPool(new TaskExecutor.Task<String>() {
            private static transient IpChange $ipChange;

            @Override
            public String doBackground() throws Exception {
                AppMethodBeat.i(47426);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-686260281")) {
                    String result = (String) ipChange.ipc$dispatch("-686260281", new Object[]{this});
                    AppMethodBeat.o(47426);
                    return result;
                }
                // The path is built at run time from the package name, under the app's private
                // files directory.
                String filePath = "/data/data/" + AMapAppGlobal
                        .getApplication().getPackageName()
                        + "/files/configcenter/cache.dat";
                File cache = new File(filePath);
                // Whatever FileUtil.getString returns is passed straight to onFinished().
                String result = FileUtil.getString(cache);
                AppMethodBeat.o(47426);
                return result;
            }

            @Override
            public void onFinished(String data) {
                AppMethodBeat.i(47432);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1312607851")) {
                    ipChange.ipc$dispatch("1312607851", new Object[]{this, data});
                    AppMethodBeat.o(47432);
                    return;
                }
                String sb = "CacheStorage#loadCache->onFinished: " + data;
                loaded = true;
                if (listener != null) {
                    listener.onLoaded(data);
                }
                AppMethodBeat.o(47432);
            }

            @Override
            public void onError(Throwable error) {
                AppMethodBeat.i(47435);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1295876282")) {
                    ipChange.ipc$dispatch("-1295876282", new Object[]{this, error});
                    AppMethodBeat.o(47435);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("CacheStorage").append("#loadCache->onError: ").append(error);
                // Set on failure too, so code polling loaded stops waiting even when nothing was
                // read.
                loaded = true;
                if (listener != null) {
                    listener.onError(error);
                }
                AppMethodBeat.o(47435);
            }
        });
        AppMethodBeat.o(47337);
    }

}
