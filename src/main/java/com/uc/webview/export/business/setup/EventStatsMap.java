/*
 * Builds a String-to-String map of one setup environment's event stats, tagged with an event type.
 * All values are read from the environment's event stats when the map is constructed, so later
 * changes to those stats do not show in the map.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

/**
 * Event stats of the environment for the given event type.
 */
public final class EventStatsMap extends HashMap<String, String> {

  public final SetupEnvironment environment;
  public final String eventType;

  public EventStatsMap(final SetupEnvironment environment,
                       final String eventType) {
    super();

    this.environment = environment;
    this.eventType = eventType;

    AppMethodBeat.i(13404);
    {
      // The event type goes under bs_e_it, and each stat after it is paired with a key of the same
      // name ending in _c.
      put("bs_e_it", eventType);
      put("bs_e_ic", SetupEnvironment.getEventStats(environment).ic);
      put("bs_e_ic_c", SetupEnvironment.getEventStats(environment).icC);
      put("bs_e_sec", SetupEnvironment.getEventStats(environment).sec);
      put("bs_e_sec_c", SetupEnvironment.getEventStats(environment).secC);
      put("bs_e_suc", SetupEnvironment.getEventStats(environment).suc);
      put("bs_e_suc_c", SetupEnvironment.getEventStats(environment).sucC);
    }
    AppMethodBeat.o(13404);
  }
}
