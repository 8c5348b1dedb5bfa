package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share bridge (ClassMapper maps JsBridge to it). A share request's callback waits in
 * ListenerManager for the share's type and result; the share virtual app (ShareVApp) tells it when
 * the app starts and resumes.
 */
public class ModuleManager implements JsBridge {
    private static transient /* synthetic */ IpChange $ipChange;
    public static volatile ModuleManager instance;
    public boolean started;
    public boolean resumed;

    public static ModuleManager getInstance() {
        AppMethodBeat.i(96270);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1180435217")) {
            ModuleManager result = (ModuleManager) ipChange.ipc$dispatch("-1180435217", new Object[0]);
            AppMethodBeat.o(96270);
            return result;
        }
        if (instance == null) {
            synchronized (ModuleManager.class) {
                if (instance == null) {
                    instance = new ModuleManager();
                }
            }
        }
        ModuleManager result = instance;
        AppMethodBeat.o(96270);
        return result;
    }

    public void notifyStart() {
        AppMethodBeat.i(96271);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1472386145")) {
            ipChange.ipc$dispatch("1472386145", new Object[]{this});
            AppMethodBeat.o(96271);
            return;
        }
        this.started = true;
        AppMethodBeat.o(96271);
    }

    public void notifyResume() {
        AppMethodBeat.i(96272);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-300815366")) {
            ipChange.ipc$dispatch("-300815366", new Object[]{this});
            AppMethodBeat.o(96272);
            return;
        }
        this.resumed = true;
        AppMethodBeat.o(96272);
    }

    /**
     * Whether the package named holds the permission.
     */
    @Override
    public boolean checkPermission(String name, String permission) {
        AppMethodBeat.i(96273);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "823601844")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("823601844", new Object[]{this, name, permission})).booleanValue();
            AppMethodBeat.o(96273);
            return result;
        }
        Context context = AMapAppGlobal.getApplication();
        boolean result = context != null
                && context.getPackageManager().checkPermission(permission, name) == PackageManager.PERMISSION_GRANTED;
        AppMethodBeat.o(96273);
        return result;
    }

    /**
     * The callback hears the share's type and result once (ClipShareBase.notifyShareResult).
     */
    @Override
    public void handleRequest(FeatureFlags flags, BridgeCallback callback) {
        AppMethodBeat.i(96274);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1941180395")) {
            ipChange.ipc$dispatch("-1941180395", new Object[]{this, flags, callback});
            AppMethodBeat.o(96274);
            return;
        }
        ListenerManager.getInstance().addSecondaryListener(callback);
        AppMethodBeat.o(96274);
    }

    @Override
    public String serialize(MediaItem item) {
        AppMethodBeat.i(96275);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1703328266")) {
            String result = (String) ipChange.ipc$dispatch("1703328266", new Object[]{this, item});
            AppMethodBeat.o(96275);
            return result;
        }
        JSONObject json = new JSONObject();
        if (item != null) {
            try {
                json.put("path", item.path);
                json.put("title", item.title);
                json.put("label", item.label);
                json.put("mimeType", item.mimeType);
                json.put("index", item.index);
                json.put("rotation", item.rotation);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(96275);
        return json.toString();
    }
}
