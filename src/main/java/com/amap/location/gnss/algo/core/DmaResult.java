package com.amap.location.gnss.algo.core;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Output of one 3DMA / soft GNSS solve. location is null when the solver gave no fix. statusCodes
 * [0] is the solver status (1 solved); flags [0] and [1] mark a usable speed and a drift; state
 * 0 is a normal solve; mode 1 means the assisting location was used.
 */
public class DmaResult {

    public AmapLocation location;

    public int status;

    public int state;

    public int mode;

    public int[] statusCodes = new int[4];

    public int[] errorCodes = new int[0];

    public int[] flags = new int[2];

    public int[] epochData = new int[0];

    public List<AmapSatellite> satellites = new ArrayList<>();

    public String satLog = "";

    public int satCount;

    public int satelliteCount;

    public int usedCount;

    public int validCount;

    public int signalCount;

    public double speedConfidence = -10;
}
