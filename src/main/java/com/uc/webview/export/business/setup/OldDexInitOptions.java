/*
 * Builds the init options for the bit_by_old_dex_dir init type. The dex path is looked up under
 * bo_old_dex_dp in the environment's old-dex params rather than taken from the new-dex path, and
 * ucmZipFile is null.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

public final class OldDexInitOptions extends HashMap<String, Object> {

  public final SetupEnvironment environment;

  public OldDexInitOptions(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13056);
    {
      put("bo_init_type", "bit_by_old_dex_dir");
      put("ucmZipFile", null);
      put("not_use_7z_core", true);
      put("dexFilePath", SetupEnvironment.getOldDexParams(environment).get("bo_old_dex_dp"));
    }
    AppMethodBeat.o(13056);
  }
}
