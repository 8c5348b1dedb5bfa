package com.amap.location.buffer.schema;

public class TrackWriter {
}
