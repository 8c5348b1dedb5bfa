package com.amap.location.api.listener;

public interface IGnssSatelliteListener {
}
