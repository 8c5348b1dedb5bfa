/*
 * Maps two setup event names to short result strings: be_init_success to success and die_delegate
 * to die, the same names that key SetupCallbackMap.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

/**
 * 核启动结果
 */
public final class SetupResultMap extends HashMap<String, String> {

  public final SetupEnvironment environment;

  public SetupResultMap(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(12900);
    {
      put("be_init_success", "success");
      put("die_delegate", "die");
    }
    AppMethodBeat.o(12900);
  }
}
