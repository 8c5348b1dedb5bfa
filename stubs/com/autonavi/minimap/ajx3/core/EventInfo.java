// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.core.EventInfo): an event sent to a page's
// node, with its named contents.
package com.autonavi.minimap.ajx3.core;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventInfo {
    public final String eventName;
    public final long nodeId;
    public final Map<String, Object> content;
    public final Parcel params;
    public final long hoverNodeId;
    public final Parcel touch;

    private EventInfo(Builder builder) {
        eventName = builder.eventName;
        nodeId = builder.nodeId;
        content = builder.content;
        params = builder.params;
        hoverNodeId = builder.hoverNodeId;
        touch = builder.touch;
    }

    public static class Builder {
        private String eventName;
        private long nodeId;
        private final Map<String, Object> content = new LinkedHashMap<>();
        private Parcel params;
        private long hoverNodeId;
        private Parcel touch;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setNodeId(long nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder addContent(String key, Object value) {
            content.put(key, value);
            return this;
        }

        public Builder setParams(Parcel params) {
            this.params = params;
            return this;
        }

        /** The node the pointer is over (a touch event's target as the engine tracks it). */
        public Builder setHoverNodeId(long hoverNodeId) {
            this.hoverNodeId = hoverNodeId;
            return this;
        }

        /** The touch's own data, in the order the engine reads it. */
        public Builder setTouch(Parcel touch) {
            this.touch = touch;
            return this;
        }

        public EventInfo build() {
            return new EventInfo(this);
        }
    }
}
