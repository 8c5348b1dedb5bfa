package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNaviDriveEvent (outside code): a driving event (hard braking and the like) the engine reports. */
public class AMapNaviDriveEvent {
    public enum EventType {
        UNKNOWN(0), RAPID_ACCELERATION(1), RAPID_DECELERATION(2), SHARP_TURN(3), OVER_SPEED(4);

        private final int value;

        EventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private EventType eventType = EventType.UNKNOWN;
    private long eventStartTime;
    private long eventEndTime;
    private double eventLatitude;
    private double eventLongitude;
    private int eventLevel;
    private float eventMaxSpeed;
    private float eventMaxAcc;

    public AMapNaviDriveEvent(EventType eventType, long eventStartTime, long eventEndTime, double eventLatitude,
                              double eventLongitude, int eventLevel, float eventMaxSpeed, float eventMaxAcc) {
        this.eventType = eventType;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.eventLatitude = eventLatitude;
        this.eventLongitude = eventLongitude;
        this.eventLevel = eventLevel;
        this.eventMaxSpeed = eventMaxSpeed;
        this.eventMaxAcc = eventMaxAcc;
    }

    public EventType getEventType() {
        return eventType;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public long getEventEndTime() {
        return eventEndTime;
    }

    public double getEventLatitude() {
        return eventLatitude;
    }

    public double getEventLongitude() {
        return eventLongitude;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public float getEventMaxSpeed() {
        return eventMaxSpeed;
    }

    public float getEventMaxAcc() {
        return eventMaxAcc;
    }
}
