package com.amap.location.api.listener;

import com.amap.location.type.gnss.Satellite;

import java.util.List;

public interface IGnssSatelliteListener {

    void onSatelliteChanged(int usedCount, float avgCn0, List<Satellite> satellites);
}
