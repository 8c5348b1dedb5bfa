/*
 * Copies five setup stage counters of the environment into a String map once, at construction
 * time.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

/**
 * Setup stage stats of the environment, as strings keyed by stat name.
 */
public final class SetupStatsMap extends HashMap<String, String> {

  public final SetupEnvironment environment;

  public SetupStatsMap(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13041);
    {
      // Long.toString writes each counter in decimal, so 1500 is stored as "1500" and -1 as "-1";
      // later changes to the counters do not update the map.
      put("bs_i_st", Long.toString(SetupEnvironment.getInitStats(environment).value));
      put("bs_c_inc", Long.toString(SetupEnvironment.getIncStats(environment).value));
      put("bs_c_new_c", Long.toString(SetupEnvironment.getNewCoreStats(environment).value));
      put("bs_c_old_c", Long.toString(SetupEnvironment.getOldCoreStats(environment).value));
      put("bs_i_pro", Long.toString(SetupEnvironment.getInitProgressStats(environment).value));
    }
    AppMethodBeat.o(13041);
  }
}
