/*
 * Maps the setup event names exception, die_delegate, be_init_success and setup to callback pairs
 * taken from the environment when the map is constructed.
 */
package com.uc.webview.export.business.setup;

import android.util.Pair;
import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.ConfigTarget;
import unnamed.SetupEnvironment;

// Callbacks of the environment, keyed by setup event.
public final class SetupCallbackMap extends HashMap<String, Pair<ValueCallback<ConfigTarget>, ValueCallback<ConfigTarget>>> {

  public final SetupEnvironment environment;

  public SetupCallbackMap(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13009);
    {
      // In every pair the first element is null and the second holds the environment's callback,
      // so only second carries a callback; die_delegate and be_init_success are also the keys of
      // SetupResultMap.
      put("exception", new Pair<>(null, SetupEnvironment.getExceptionCallback(environment)));
      put("die_delegate", new Pair<>(null, SetupEnvironment.getDieCallback(environment)));
      put("be_init_success", new Pair<>(null, SetupEnvironment.getInitSuccessCallback(environment)));
      put("setup", new Pair<>(null, SetupEnvironment.getSetupCallback(environment)));
    }
    AppMethodBeat.o(13009);
  }
}
