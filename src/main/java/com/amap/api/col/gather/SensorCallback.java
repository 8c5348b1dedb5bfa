/*
 * Empty interface, used as the type of `SensorProxy`'s callback field.
 */
package com.amap.api.col.gather;

public interface SensorCallback {

}
