package aldelor.com.mitezo.foundation.network.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the phone has a network and which kind, and tells registered listeners when that
 * changes. The connectivity broadcast is registered with the first listener and dropped with the
 * last.
 */
public final class NetworkReachability {
    private static transient IpChange $ipChange;

    public enum NetworkType { NONE, WIFI, MOBILE, OTHER }

    public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkType networkType);
    }

    private static final List<NetworkStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Context registeredContext;
    private static BroadcastReceiver receiver;

    private NetworkReachability() {
    }

    public static NetworkType getNetworkType(Context context) {
        AppMethodBeat.i(40101);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1125453640")) {
            NetworkType type = (NetworkType) change.ipc$dispatch("-1125453640", new Object[]{context});
            AppMethodBeat.o(40101);
            return type;
        }
        NetworkType type = NetworkType.NONE;
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NetworkType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = NetworkType.MOBILE;
            } else {
                type = NetworkType.OTHER;
            }
        }
        AppMethodBeat.o(40101);
        return type;
    }

    public static boolean isConnected(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    public static boolean isReachable(Context context) {
        return isConnected(context);
    }

    public static synchronized void addListener(Context context, NetworkStateListener listener) {
        AppMethodBeat.i(40102);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1634510398")) {
            change.ipc$dispatch("1634510398", new Object[]{context, listener});
            AppMethodBeat.o(40102);
            return;
        }
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        if (receiver == null && context != null && !LISTENERS.isEmpty()) {
            registeredContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    NetworkType type = getNetworkType(c);
                    for (NetworkStateListener l : LISTENERS) {
                        l.onNetworkStateChanged(type);
                    }
                }
            };
            registeredContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        AppMethodBeat.o(40102);
    }

    public static synchronized void removeListener(NetworkStateListener listener) {
        AppMethodBeat.i(40103);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1873930237")) {
            change.ipc$dispatch("-1873930237", new Object[]{listener});
            AppMethodBeat.o(40103);
            return;
        }
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && receiver != null) {
            try {
                registeredContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
            receiver = null;
            registeredContext = null;
        }
        AppMethodBeat.o(40103);
    }
}
