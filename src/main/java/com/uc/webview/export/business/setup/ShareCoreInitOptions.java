/*
 * Builds the init options for the int_share_core init type. It needs neither a dex path nor a zip
 * file, so both keys are present with null values.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

public final class ShareCoreInitOptions extends HashMap<String, Object> {

  public final SetupEnvironment environment;

  public ShareCoreInitOptions(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13407);
    {
      put("bo_init_type", "int_share_core");
      put("dexFilePath", null);
      put("ucmZipFile", null);
    }
    AppMethodBeat.o(13407);
  }
}
