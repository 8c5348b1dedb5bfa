package com.amap.location.support.fpsage;

import com.amap.location.cellcache.SignalReporter;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.Collections;
import java.util.List;

/**
 * 记录每次扫描到的基站和 WiFi，据此估计指纹中各信号的新旧
 */
public class AgeEstimatorManager {

    private static final AgeEstimatorManager INSTANCE = new AgeEstimatorManager();

    public static AgeEstimatorManager getInstance() {
        return INSTANCE;
    }

    public void updateCell(List<AmapCell> cells) {
        SignalReporter.reportCells(cells);
    }

    public void updateWifi(AmapWifi wifi) {
        if (wifi != null) {
            SignalReporter.reportWifis(Collections.singletonList(wifi));
        }
    }

    public void updateWifi(List<AmapWifi> wifis) {
        SignalReporter.reportWifis(wifis);
    }
}
