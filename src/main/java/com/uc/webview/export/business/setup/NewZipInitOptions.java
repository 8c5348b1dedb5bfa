/*
 * Builds the init options for the bit_by_new_zip_file init type, taking the zip type and the zip
 * file from the environment's new-zip parameters. dexFilePath is put with a null value, so the key
 * exists but holds nothing.
 */
package com.uc.webview.export.business.setup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.SetupEnvironment;

public final class NewZipInitOptions extends HashMap<String, Object> {

  public final SetupEnvironment environment;

  public NewZipInitOptions(final SetupEnvironment environment) {
    super();

    this.environment = environment;

    AppMethodBeat.i(13022);
    {
      put("bo_init_type", "bit_by_new_zip_file");
      put("o_zio_file_type", SetupEnvironment.getNewZipParam(environment, "bo_new_ucm_z_type"));
      put("dexFilePath", null);
      put("ucmZipFile", SetupEnvironment.getNewZipParams(environment).get("bo_new_ucm_zf"));
    }
    AppMethodBeat.o(13022);
  }
}
