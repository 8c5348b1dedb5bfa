package com.autonavi.extra;

/**
 * One entry of an ExtraList: a text segment and a value, either of which may be null.
 */
public class ExtraItem {
    private final String segment;
    private final Object value;

    public ExtraItem(String segment, Object value) {
        this.segment = segment;
        this.value = value;
    }

    public String getSegment() {
        return segment;
    }

    public Object getValue() {
        return value;
    }
}
