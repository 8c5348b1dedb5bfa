/*
 * Static factory with the Dagger-generated annotations. Its one method, create, builds a new
 * CameraPermissionHandler with the no-argument constructor on each call, so callers never share an
 * instance. When the runtime reports support for the method id, the handler comes from
 * ipc$dispatch instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraPermissionHandlerFactory {
    private static transient IpChange $ipChange;

    public static CameraPermissionHandler create() {
        AppMethodBeat.i(61947);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "661504399")) {
            CameraPermissionHandler cameraPermissionHandler = (CameraPermissionHandler) ipChange.ipc$dispatch("661504399", new Object[0]);
            AppMethodBeat.o(61947);
            return cameraPermissionHandler;
        }
        // A fresh object on each call, with no caching or scope kept here.
        CameraPermissionHandler newCameraPermissionHandler = new CameraPermissionHandler();
        AppMethodBeat.o(61947);
        return newCameraPermissionHandler;
    }
}
