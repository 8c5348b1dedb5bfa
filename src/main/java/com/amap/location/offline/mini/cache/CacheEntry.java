/*
 * Holds one cached cell fix, as built by feed() and read back from the database by locate().
 * Coordinates are integer micro-degrees, signal is the weight from signalToWeight, and wifiKeys is
 * the comma-joined wifi key string.
 */
package com.amap.location.offline.mini.cache;

public class CacheEntry {
    public boolean secondary;
    public long key;
    public int latitude; // *e6
    public int longitude;
    public int accuracy;
    public int signal;
    public String wifiKeys;
    /**
     * Set from the constructor's first argument, while secondary comes from the second, an order
     * unlike the field order.
     */
    public boolean mainCell;

    public long timestamp; // second

    public CacheEntry(boolean isMainCell, boolean secondary, long key,
            int latitude, int longitude, int accuracy, int signal, String wifiKeys,
            long timestamp) {
        this.secondary = secondary;
        this.key = key;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.signal = signal;
        this.wifiKeys = wifiKeys;
        this.timestamp = timestamp;
        this.mainCell = isMainCell;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{")
                .append(secondary)
                .append("@")
                .append(latitude)
                .append("@")
                .append(longitude)
                .append("@")
                .append(signal)
                .append("@")
                .append(timestamp)
                .append("}");
        return builder.toString();
    }
}
