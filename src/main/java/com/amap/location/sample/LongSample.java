/*
 * Sample variant whose reading is exposed as a long value.
 */
package com.amap.location.sample;

public interface LongSample extends Sample {
   long getValue();
}
