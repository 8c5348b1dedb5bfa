/*
 * Sample variant whose reading is exposed as an int value.
 */
package com.amap.location.sample;

public interface IntSample extends Sample {
   int getValue();
}
