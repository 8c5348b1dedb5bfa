package aldelor.com.mitezo.foundation.location.util;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the mobile signal strength in dBm and whether the SIM cards are ready. Listening to the
 * phone starts with the first listener added; stop ends it.
 */
public final class SignalStrengthsHandler {
    private static transient IpChange $ipChange;
    private static volatile SignalStrengthsHandler instance;

    public enum SimCard { FIRST, SECOND }

    public interface SignalListener {
        /** Whether the first and the second SIM card are ready. */
        void onStateChanged(boolean first, boolean second);

        void onSignalStrengthChanged(SimCard simCard, int dbm);
    }

    private final List<SignalListener> listeners = new CopyOnWriteArrayList<>();
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    private SignalStrengthsHandler() {
    }

    public static SignalStrengthsHandler getInstance() {
        if (instance == null) {
            synchronized (SignalStrengthsHandler.class) {
                if (instance == null) {
                    instance = new SignalStrengthsHandler();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(SignalListener listener) {
        AppMethodBeat.i(40201);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1281562542")) {
            change.ipc$dispatch("-1281562542", new Object[]{this, listener});
            AppMethodBeat.o(40201);
            return;
        }
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        start();
        AppMethodBeat.o(40201);
    }

    public synchronized void removeListener(SignalListener listener) {
        AppMethodBeat.i(40202);
        this.listeners.remove(listener);
        AppMethodBeat.o(40202);
    }

    private void start() {
        if (this.phoneStateListener != null || Looper.myLooper() == null) {
            return;
        }
        Context context = AMapAppGlobal.getApplication();
        this.telephonyManager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (this.telephonyManager == null) {
            return;
        }
        boolean ready = this.telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
        for (SignalListener l : this.listeners) {
            l.onStateChanged(ready, false);
        }
        this.phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                // GSM ASU 0..31 maps to -113..-51 dBm; 99 means unknown and is not reported.
                int asu = signalStrength.getGsmSignalStrength();
                if (asu == 99) {
                    return;
                }
                int dbm = -113 + 2 * asu;
                for (SignalListener l : SignalStrengthsHandler.this.listeners) {
                    l.onSignalStrengthChanged(SimCard.FIRST, dbm);
                }
            }
        };
        try {
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (SecurityException e) {
            this.phoneStateListener = null;
        }
    }

    public synchronized void stop() {
        AppMethodBeat.i(40203);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1513464586")) {
            change.ipc$dispatch("1513464586", new Object[]{this});
            AppMethodBeat.o(40203);
            return;
        }
        if (this.phoneStateListener != null && this.telephonyManager != null) {
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        this.phoneStateListener = null;
        AppMethodBeat.o(40203);
    }
}
