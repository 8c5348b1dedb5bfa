/*
 * Turns the three message codes posted by CellSignalManager into calls on one AmapCellListener: a
 * cell list, a signal strength array, or a bare data-connection notice.
 */
package com.amap.location.signal.cell;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.AmapCellListener;

import java.util.List;

public class CellListenerWrapper extends ListenerWrapper<AmapCellListener> {

    public CellListenerWrapper(AmapCellListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object data) {
        // 1: cell list, 2: signal strengths, 3: data connection state
        if (what == 1) {
            // A null list is skipped instead of being passed on.
            if (data != null) {
                getListener().onCellInfoChanged((List<AmapCell>) data);
            }
        } else if (what == 2) {
            if (data == null) {
                return;
            }
            // Element order is gsmDbm, evdoSnr, cdmaDbm, as packed by
            // CellSignalManager.onSignalStrengthsChanged. An array shorter than three is ignored.
            int[] rssi = (int[]) data;
            if (rssi.length >= 3) {
                getListener().onSignalStrengthsChanged(rssi[0], rssi[1], rssi[2]);
            }
        } else if (what == 3) {
            getListener().onDataConnectionStateChanged();
        }
    }

}
