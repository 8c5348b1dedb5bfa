package com.kwai.koom.javaoom.monitor;

import unnamed.LeakReportListener;

/**
 * Stand-in for KOOM's Java OOM monitor config, with the builder's setters under the short names
 * the app calls: d heap dump analysis on or off, e the heap dump uploader, f the leak report
 * listener, c build. The heap threshold and loop interval keep KOOM's usual values.
 */
public class OOMMonitorConfig {
    public final boolean enableHprofDumpAnalysis;
    public final OOMHprofUploader hprofUploader;
    public final LeakReportListener reportListener;
    public final float heapThreshold = 0.8f;
    public final int maxOverThresholdCount = 3;
    public final long loopInterval = 15000;

    OOMMonitorConfig(Builder builder) {
        this.enableHprofDumpAnalysis = builder.enableHprofDumpAnalysis;
        this.hprofUploader = builder.hprofUploader;
        this.reportListener = builder.reportListener;
    }

    public static class Builder {
        private boolean enableHprofDumpAnalysis = false;
        private OOMHprofUploader hprofUploader;
        private LeakReportListener reportListener;

        public Builder d(boolean enableHprofDumpAnalysis) {
            this.enableHprofDumpAnalysis = enableHprofDumpAnalysis;
            return this;
        }

        public Builder e(OOMHprofUploader hprofUploader) {
            this.hprofUploader = hprofUploader;
            return this;
        }

        public Builder f(LeakReportListener reportListener) {
            this.reportListener = reportListener;
            return this;
        }

        public OOMMonitorConfig c() {
            return new OOMMonitorConfig(this);
        }
    }
}
