/*
 * Builds the init options for the int_android_webview init type with SYSTEM_WEBVIEW set to true.
 * Unlike the dex, zip and share-core option maps, it puts no dexFilePath or ucmZipFile keys.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

public final class SystemWebViewInitOptions extends HashMap<String, Object> {

  public final SetupEnvironment environment;

  public SystemWebViewInitOptions(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13064);
    {
      put("bo_init_type", "int_android_webview");
      put("SYSTEM_WEBVIEW", true);
    }
    AppMethodBeat.o(13064);
  }
}
