/*
 * Mutable holder for one round of GNSS algorithm inputs: measurement events, satellites with their
 * time window, a location, the sample time and the callback that receives results.
 * Gnss3DmaProcessor reads these values through the getters, and a caller fills them with the
 * setters beforehand. The getters return the stored references themselves, so changing a returned
 * list or array changes the state. There is no synchronization, so one thread should fill and read
 * a given instance.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.TimedSample;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

public class GnssAlgoState {

    private int resultCode;
    private String source;
    private List<AmapSatellite> satellites;
    private AmapLocation lastLocation;
    private long sampleTime;
    private List<AmapGnssMeasurementsEvent> measurementEvents;
    private boolean ready;
    private AmapLocation location;
    /**
     * Created empty in the constructor, so it is non-null unless setResultList is given null.
     */
    private List<TimedSample> resultList;
    private long fixTime;
    private long beginTime;
    private long endTime;
    private GnssAlgoCallback callback;
    /**
     * Default pair used until setCoefficients replaces it; the array is shared, not copied, on
     * both get and set.
     */
    private double[] coefficients = new double[] { -0.75, 30 };
    

    public GnssAlgoState() {
        super();
        resultList = new ArrayList<>();
    }
    
    public long getSampleTime() {
        return sampleTime;
    }
    
    public List<AmapSatellite> getSatellites() {
        return satellites;
    }
    
    public long getBeginTime() {
        return beginTime;
    }
    
    public long getEndTime() {
        return endTime;
    }
    
    public GnssAlgoCallback getCallback() {
        return callback;
    }
    
    public double[] getCoefficients() {
        return coefficients;
    }
    
    public int getResultCode() {
        return resultCode;
    }
    
    public String getSource() {
        return source;
    }
    
    public List<TimedSample> getResultList() {
        return resultList;
    }
    
    public List<AmapGnssMeasurementsEvent> getMeasurementEvents() {
        return measurementEvents;
    }
    
    public boolean isReady() {
        return ready;
    }
    
    public AmapLocation getLocation() {
        return location;
    }
    
    public AmapLocation getLastLocation() {
        return lastLocation;
    }
    


    public long getFixTime() {
        return fixTime;
    }

    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setMeasurementEvents(List<AmapGnssMeasurementsEvent> measurementEvents) {
        this.measurementEvents = measurementEvents;
    }

    /**
     * Sets the satellites and their begin and end times together so the three stay consistent;
     * beginTime goes to the 3DMA solve.
     */
    public void setSatelliteInfo(List<AmapSatellite> satellites, long beginTime, long endTime) {
        this.satellites = satellites;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Kept separate from the processor's own lastLocation, which is what its throttle checks.
     */
    public void setLastLocation(AmapLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setFixTime(long fixTime) {
        this.fixTime = fixTime;
    }
    
    public void setCallback(GnssAlgoCallback callback) {
        this.callback = callback;
    }
    
    public void setCoefficients(double[] coefficients) {
        this.coefficients = coefficients;
    }
    
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void setResultList(List<TimedSample> resultList) {
        this.resultList = resultList;
    }
    
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    
    /**
     * Holds the location that Gnss3DmaProcessor passes into the solve; the solved fix goes to the
     * callback and is not written back here.
     */
    public void setLocation(AmapLocation location) {
        this.location = location;
    }
}
