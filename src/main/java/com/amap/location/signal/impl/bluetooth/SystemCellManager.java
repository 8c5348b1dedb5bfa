package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.amap.location.signal.impl.scan.CellWifiConverter;
import com.amap.location.signal.impl.scan.PermissionUtil2;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells from the system TelephonyManager. One listener at a time gets cell, signal strength and
 * data connection changes, on its looper. Without the location permission the cell list is empty.
 */
public class SystemCellManager implements ITelephonyManager {

    private static final String TAG = "syscellprd";

    private PhoneStateListener phoneStateListener;

    private AmapCellListener listener;

    private SignalStrength lastSignalStrength;

    @Override
    public synchronized boolean addCellStatusListener(final AmapCellListener cellListener, AmapLooper looper) {
        AppMethodBeat.i(78600);
        TelephonyManager tm = SystemServiceHelper.getTelephonyManager();
        if (tm == null || cellListener == null) {
            AppMethodBeat.o(78600);
            return false;
        }
        removeCellStatusListener(listener);
        listener = cellListener;
        final Looper realLooper = looper != null && looper.getAndroidLooperObject() instanceof Looper
                ? (Looper) looper.getAndroidLooperObject() : Looper.getMainLooper();
        final boolean[] ok = new boolean[1];
        Runnable register = new Runnable() {
            @Override
            public void run() {
                synchronized (SystemCellManager.this) {
                if (listener != cellListener || phoneStateListener != null) {
                    return;
                }
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCellInfoChanged(List<CellInfo> cellInfo) {
                        cellListener.onCellInfoChanged(getCellList());
                    }

                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        lastSignalStrength = signalStrength;
                        cellListener.onSignalStrengthsChanged(signalStrength.getGsmSignalStrength(),
                                signalStrength.getCdmaDbm(), signalStrength.getLevel());
                    }

                    @Override
                    public void onDataConnectionStateChanged(int state) {
                        cellListener.onDataConnectionStateChanged();
                    }
                };
                try {
                    SystemServiceHelper.getTelephonyManager().listen(phoneStateListener,
                            PhoneStateListener.LISTEN_CELL_INFO | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                    | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
                    ok[0] = true;
                } catch (Throwable e) {
                    ALLog.w(TAG, "", e);
                }
                }
            }
        };
        // A PhoneStateListener delivers on the looper of the thread that creates it.
        if (Looper.myLooper() == realLooper) {
            register.run();
        } else {
            new Handler(realLooper).post(register);
            ok[0] = true;
        }
        AppMethodBeat.o(78600);
        return ok[0];
    }

    @Override
    public synchronized boolean removeCellStatusListener(AmapCellListener cellListener) {
        if (cellListener == null || cellListener != listener) {
            return false;
        }
        TelephonyManager tm = SystemServiceHelper.getTelephonyManager();
        if (tm != null && phoneStateListener != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        listener = null;
        return true;
    }

    @Override
    public boolean requestCellUpdate() {
        AmapCellListener current = listener;
        if (current == null) {
            return false;
        }
        current.onCellInfoChanged(getCellList());
        return true;
    }

    @Override
    public List<AmapCell> getCellList() {
        AppMethodBeat.i(78601);
        List<AmapCell> cells = new ArrayList<>();
        TelephonyManager tm = SystemServiceHelper.getTelephonyManager();
        if (tm == null || !PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            AppMethodBeat.o(78601);
            return cells;
        }
        try {
            List<CellInfo> infos = tm.getAllCellInfo();
            if (infos != null && !infos.isEmpty()) {
                List<AmapCell> converted = CellWifiConverter.getCellsFromCellInfo(infos, tm.getNetworkOperator());
                if (converted != null) {
                    cells.addAll(converted);
                }
            } else {
                List<AmapCell> converted = CellWifiConverter.getCellsFromLocation(tm.getCellLocation(),
                        lastSignalStrength, tm.getNetworkOperator());
                if (converted != null) {
                    cells.addAll(converted);
                }
            }
        } catch (Throwable e) {
            ALLog.w(TAG, "", e);
        }
        AppMethodBeat.o(78601);
        return cells;
    }

    @Override
    public String getNetworkOperator() {
        TelephonyManager tm = SystemServiceHelper.getTelephonyManager();
        return tm == null ? "" : tm.getNetworkOperator();
    }

    @Override
    public int getNetworkType() {
        TelephonyManager tm = SystemServiceHelper.getTelephonyManager();
        try {
            return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getNetworkType();
        } catch (Throwable e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    /**
     * 0 none or unknown, 2 for 2G, 3 for 3G, 4 for 4G, 5 for 5G.
     */
    @Override
    public int getNetworkCoarseType() {
        switch (getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public int getNetworkFineType() {
        return getNetworkType();
    }

    /**
     * No service, or a 2G network.
     */
    @Override
    public boolean isBadNetwork() {
        int coarse = getNetworkCoarseType();
        return coarse == 0 || coarse == 2;
    }
}
