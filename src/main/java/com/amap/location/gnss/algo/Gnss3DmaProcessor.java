/*
 * Runs the 3DMA GNSS solve on the measurements held in a GnssAlgoState and passes any resulting
 * location to the state's callback. Each call checks the system version, then a throttle, then
 * that measurements exist. It then solves through Gnss3DmaCore, handles and optionally reports the
 * error codes, and delivers the fix. The two fields persist across calls and are what makes the
 * throttle work.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.DmaResult;
import com.amap.location.gnss.algo.core.Gnss3DmaCore;
import com.amap.location.gnss.feedback.GnssFeedbackReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.TestCaseUtil;

import java.util.Arrays;
import java.util.List;

public class Gnss3DmaProcessor {

    /**
     * Time of the last call that passed the throttle. It is set before the measurements are
     * checked, so an attempt that ends early still starts a new window.
     */
    private long lastRunTime;

    /**
     * Stays null until a fix has been delivered, and while it is null the throttle is skipped so
     * every call attempts a solve.
     */
    private AmapLocation lastLocation;

    public void process(GnssAlgoState state) {
        TestCaseUtil.writeLog("3dma start");
        if(HeaderConfig.getProductId() == 8) {
            ALLog.d("gnss3dma","gnssAlgo3DMA");
        }
        // Returns before the throttle state is touched, so calls rejected here never move
        // lastRunTime.
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return;
        }

        long ticktime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // Once a fix exists, calls less than 900 ms apart are dropped; with lastRunTime 1000 and
        // ticktime 1800 the gap is 800, so the call returns.
        if (lastLocation == null|| ticktime - lastRunTime >= 900) {
            lastRunTime = ticktime;
        } else {
            if(HeaderConfig.getProductId() == 8) {
                ALLog.d("gnss3dma","return1");
            }
            return;
        }
        try {
            // 获取原始观测量
            List<AmapGnssMeasurementsEvent> measurements = state.getMeasurementEvents();
            if(measurements == null || measurements.size() <= 0) {
                if(HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma","return2");
                }
                return;
            }
            CloudSdkUtils.addCount("request_3dma_count");

            // lastRunTime equals ticktime at this point, because it was just assigned by the
            // throttle.
            DmaResult result =
                    Gnss3DmaCore.solve(lastRunTime,
                            measurements,
                            state.getSatellites(),
                            state.getBeginTime(),
                            state.getLocation(),
                            state.getSampleTime());
            if (result == null) {
                if(HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma","return3");
                }
                return;
            }
            Gnss3DmaCore.handleErrorCodes(result.errorCodes);
            if(HeaderConfig.getProductId() == 8) {
                ALLog.d("gnss3dma","RtkErrorCode:"+ Arrays.toString(result.errorCodes));
            }
            boolean needReport = Gnss3DmaCore.needsReport(result.errorCodes);
            // Report when logging is enabled or the error codes demand it
            if (GnssConfig.logLevel != 0 || needReport) {
                GnssFeedbackReporter.reportFeedbackState(ticktime,
                        result,
                        state,
                        (GnssConfig.logLevel == 2 || needReport)
                );
            }
            if (result.location == null) {
                if(HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma","return4");
                }
                return;
            }

            GnssAlgoCallback callback = state.getCallback();
            if (callback != null) {
                CloudSdkUtils.addCount("3dma_soft_count");
                if(HeaderConfig.getProductId() == 8) {
                    // The list was already checked to be non-empty, so its last element, the
                    // newest event, is always present here.
                    result.location.putOptAttr("eventUnixTime",state.getMeasurementEvents().get(state.getMeasurementEvents().size()-1).unixTimeMillis);
                    result.location.putOptAttr("eventTickTime",state.getMeasurementEvents().get(state.getMeasurementEvents().size()-1).tickTime);
                }
                result.location.putOptAttr("softGnssType",3);
                TestCaseUtil.writeLog("3dma success");
                if(HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma","onGnssAlogComplete:" + result.location);
                }
                callback.onResult(-1, result.location);
                // Recorded only after the callback has received the fix, which turns the 900 ms
                // throttle on for later calls.
                lastLocation = result.location;
            } else {
                if(HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma","callback == null");
                }
                return;
            }
        } catch (Exception ex) {
            ALLog.e("gnss3dma", ex);
        }
    }
}
