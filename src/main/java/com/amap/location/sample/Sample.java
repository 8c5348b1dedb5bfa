package com.amap.location.sample;

/**
 * One timestamped sensor sample.
 */
public interface Sample {
}
