/*
 * Builds the init options for the bit_by_new_dex_dir init type. The dex path comes from the
 * environment, ucmZipFile is present with a null value, and not_use_7z_core is true.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

public final class NewDexInitOptions extends HashMap<String, Object> {

  public final SetupEnvironment environment;

  public NewDexInitOptions(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13398);
    {
      put("bo_init_type", "bit_by_new_dex_dir");
      put("ucmZipFile", null);
      put("not_use_7z_core", true);
      put("dexFilePath", SetupEnvironment.getNewDexFilePath(environment));
    }
    AppMethodBeat.o(13398);
  }
}
