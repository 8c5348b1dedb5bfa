package com.alibaba.security.client.smart.core.track.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 统收日志
 */
public class TrackLog implements Serializable {

    public String pId;

    public String dataId;

    public String ccrcCode;

    public String phase;

    public String operation;

    public int status;

    public String tag;

    public long ts;

    public Map<String, Object> params = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getpId() {
        return pId;
    }

    public String getDataId() {
        return dataId;
    }

    public String getCcrcCode() {
        return ccrcCode;
    }

    public String getOperation() {
        return operation;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public long getTs() {
        return ts;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static final class Builder {

        private final TrackLog log = new TrackLog();

        public Builder setpId(String pId) {
            log.pId = pId;
            return this;
        }

        public Builder setDataId(String dataId) {
            log.dataId = dataId;
            return this;
        }

        public Builder setCcrcCode(String ccrcCode) {
            log.ccrcCode = ccrcCode;
            return this;
        }

        public Builder setPhase(String phase) {
            log.phase = phase;
            return this;
        }

        public Builder setOperation(String operation) {
            log.operation = operation;
            return this;
        }

        public Builder setStatus(int status) {
            log.status = status;
            return this;
        }

        public Builder setTag(String tag) {
            log.tag = tag;
            return this;
        }

        /**
         * A null value is kept as null, so the key still shows in the log.
         */
        public Builder addParam(String key, Object value) {
            log.params.put(key, value);
            return this;
        }

        public TrackLog build() {
            log.ts = System.currentTimeMillis();
            return log;
        }
    }
}
