package com.amap.location.support.signal.cell;

import com.amap.location.support.bean.cell.AmapCell;

import java.util.List;

public interface AmapCellListener {

    void onCellInfoChanged(List<AmapCell> cells);

    void onSignalStrengthsChanged(int gsm, int cdma, int lte);

    void onDataConnectionStateChanged();
}
