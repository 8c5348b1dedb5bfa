/*
 * Implements FileStore by reading values from other app-wide sources. getKey returns the current
 * province name from LocationProxy, getVersion returns the native cloud configuration data,
 * getAdiu returns the value from DeviceInfo2, and getToken returns the external files root from
 * SdCardUtils. loadInto hands a file and its listener to a LogUploader2 that is created once per
 * instance. Each method first checks the static hot-patch hook and runs its own body only when the
 * hook does not support that method's key, with trace enter and exit calls on every path.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

import javax.inject.Inject;

public class DeviceInfoProvider implements FileStore {

    // Hot-patch hook; when set, calls are dispatched to it instead
    private static transient IpChange $ipChange;

    /**
     * Built in the constructor and never reassigned, so every loadInto call on this instance goes
     * through the same uploader.
     */
    public final LogUploader2 uploader;

    /**
     * Marked for dependency injection, so an injector can build it with no arguments.
     */
    @Inject
    public DeviceInfoProvider() {
        AppMethodBeat.i(88086);
        this.uploader = new LogUploader2();
        AppMethodBeat.o(88086);
    }

    @Override
    public String getKey() {
        AppMethodBeat.i(88088);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1831402037")) {
            String dispatched = (String) change.ipc$dispatch("-1831402037", new Object[]{this});
            AppMethodBeat.o(88088);
            return dispatched;
        } else {
            // Looks up the shared LocationProxy on each call; this class caches nothing.
            LocationProxy locationProxy = LocationProxy.getInstance();
            String provinceName = locationProxy.getProvinceName();
            AppMethodBeat.o(88088);
            return provinceName;
        }
    }

    @Override
    public String getVersion() {
        AppMethodBeat.i(88089);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1766500417")) {
            String dispatched = (String) change.ipc$dispatch("1766500417", new Object[]{this});
            AppMethodBeat.o(88089);
            return dispatched;
        } else {
            String cloudData = CloudConfig.getNativeCloudData();
            AppMethodBeat.o(88089);
            return cloudData;
        }
    }

    @Override
    public String getAdiu() {
        AppMethodBeat.i(88090);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-210176948")) {
            String dispatched = (String) change.ipc$dispatch("-210176948", new Object[]{this});
            AppMethodBeat.o(88090);
            return dispatched;
        } else {
            String adiu = DeviceInfo2.getAdiu();
            AppMethodBeat.o(88090);
            return adiu;
        }
    }

    @Override
    public String getToken() {
        AppMethodBeat.i(88091);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-588201620")) {
            String dispatched = (String) change.ipc$dispatch("-588201620", new Object[]{this});
            AppMethodBeat.o(88091);
            return dispatched;
        } else {
            String root = SdCardUtils.getExternalFilesRoot();
            AppMethodBeat.o(88091);
            return root;
        }
    }

    @Override
    public void loadInto(File file, ResultListener2 listener) {
        AppMethodBeat.i(88092);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1180557977")) {
            change.ipc$dispatch("1180557977", new Object[]{this, file, listener});
            AppMethodBeat.o(88092);
        } else {
            // Delegates straight to the uploader, so when the upload runs and how the listener is
            // called are decided by LogUploader2.
            this.uploader.uploadLogFile(file, listener);
            AppMethodBeat.o(88092);
        }
    }
}
