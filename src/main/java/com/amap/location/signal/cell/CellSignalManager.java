/*
 * Shares one TelephonyDelegate cell registration among any number of AmapCellListeners.
 * onListenChanged registers this manager on the work looper when listeners exist and unregisters
 * it when none remain. Delegate callbacks come back through the three AmapCellListener methods,
 * which pack their data into message codes 1 to 3 for each CellListenerWrapper. The getters and
 * requestCellUpdate pass straight through to the delegate.
 */
package com.amap.location.signal.cell;

import com.amap.location.signal.manager.TelephonyDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.cell.ITelephonyManager;

import java.util.List;

/**
 * Dispatcher is used without a type argument, so newListenInstance receives an Object and casts it
 * to AmapCellListener.
 */
public class CellSignalManager extends Dispatcher implements AmapCellListener, ITelephonyManager  {

    @Override
    public boolean addCellStatusListener(AmapCellListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public List<AmapCell> getCellList() {
        return TelephonyDelegate.getInstance().getCellList();
    }

    @Override
    public int getNetworkCoarseType() {
        return TelephonyDelegate.getInstance().getNetworkCoarseType();
    }

    @Override
    public int getNetworkFineType() {
        return TelephonyDelegate.getInstance().getNetworkFineType();
    }

    @Override
    public String getNetworkOperator() {
        return TelephonyDelegate.getInstance().getNetworkOperator();
    }

    @Override
    public int getNetworkType() {
        return TelephonyDelegate.getInstance().getNetworkType();
    }

    @Override
    public boolean isBadNetwork() {
        return TelephonyDelegate.getInstance().isBadNetwork();
    }

    @Override
    public void onCellInfoChanged(List<AmapCell> cellList) {
        callback(1, cellList);
    }

    @Override
    public void onSignalStrengthsChanged(int gsmDbm, int evdoSnr, int cdmaDbm) {
        // One int array lets a single data slot carry all three values. CellListenerWrapper needs
        // at least three elements.
        callback(2, new int[]{gsmDbm, evdoSnr, cdmaDbm});
    }

    @Override
    public void onDataConnectionStateChanged() {
        // No payload is needed, because the wrapper calls onDataConnectionStateChanged without
        // reading data.
        callback(3, null);
    }

    @Override
    public boolean removeCellStatusListener(AmapCellListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean requestCellUpdate() {
        return TelephonyDelegate.getInstance().requestCellUpdate();
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createCellWrapper((AmapCellListener) listener, looper);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0) {
            if (!mHasStart) {
                // mHasStart holds the delegate's answer, so a failed registration is tried again
                // on the next listener change, and a successful one is not repeated.
                mHasStart = TelephonyDelegate.getInstance().addCellStatusListener(this,
                        AmapContext.getWorkLooper());
            }
        } else if (getSize() == 0) {
            // Unregisters only when a registration is recorded, so an empty dispatcher that never
            // started makes no delegate call.
            if (mHasStart) {
                mHasStart = false;
                TelephonyDelegate.getInstance().removeCellStatusListener(this);
            }
        }
    }

    public ListenerWrapper<AmapCellListener> createCellWrapper(AmapCellListener listener, AmapLooper looper) {
        return new CellListenerWrapper(listener, looper);
    }

}
