/*
 * Declares no members, so implementing it adds only the type.
 */
package com.amap.api.col.gather;

public interface NaviMarker {
}
