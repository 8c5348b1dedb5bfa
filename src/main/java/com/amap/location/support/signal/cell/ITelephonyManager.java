package com.amap.location.support.signal.cell;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface ITelephonyManager {

    boolean addCellStatusListener(AmapCellListener listener, AmapLooper looper);

    boolean removeCellStatusListener(AmapCellListener listener);

    boolean requestCellUpdate();

    List<AmapCell> getCellList();

    String getNetworkOperator();

    int getNetworkType();

    int getNetworkCoarseType();

    int getNetworkFineType();

    boolean isBadNetwork();
}
