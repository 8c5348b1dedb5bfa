// Stand-in for the AJX engine's native parcel (com.autonavi.jni.ajx3.platform.ackor.Parcel): an
// ordered list of values written and read back in the same order.
package com.autonavi.jni.ajx3.platform.ackor;

import java.util.ArrayList;
import java.util.List;

public class Parcel {
    private final List<Object> values = new ArrayList<>();
    private int position;

    public void writeString(String value) {
        values.add(value);
    }

    public void writeInt(int value) {
        values.add(value);
    }

    public void writeLong(long value) {
        values.add(value);
    }

    public void writeDouble(double value) {
        values.add(value);
    }

    public void writeBoolean(boolean value) {
        values.add(value);
    }

    public String readString() {
        return (String) values.get(position++);
    }

    public int readInt() {
        return ((Number) values.get(position++)).intValue();
    }

    public long readLong() {
        return ((Number) values.get(position++)).longValue();
    }

    public double readDouble() {
        return ((Number) values.get(position++)).doubleValue();
    }

    public boolean readBoolean() {
        return (Boolean) values.get(position++);
    }

    public int size() {
        return values.size();
    }

    public void reset() {
        position = 0;
    }
}
