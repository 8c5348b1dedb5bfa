/*
 * Holds an insertion-ordered cache of network locations keyed by Long, a set of cell IDs, an
 * enabled flag and a last update time; the constructor starts it disabled with no entries.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocationCache {

  private LinkedHashMap<Long, AmapLocationNetwork> locationCache;
  private HashSet<Long> cellIds;
  private boolean enabled;
  private long lastUpdateTime;

  public LocationCache() {
    AppMethodBeat.i(76777);
    lastUpdateTime = -1;
    enabled = false;
    cellIds = new HashSet<>();
    // Returning true once size passes 10 evicts the oldest inserted entry after each put, so at
    // most 10 stay.
    locationCache = new LinkedHashMap<Long, AmapLocationNetwork>(10) {
      @Override
      public boolean removeEldestEntry(Map.Entry<Long, AmapLocationNetwork> eldest) {
        AppMethodBeat.i(76771);
        if (size() > 10) {
          AppMethodBeat.o(76771);
          return true;
        }
        AppMethodBeat.o(76771);
        return false;
      }
    };
    AppMethodBeat.o(76777);
  }
}
