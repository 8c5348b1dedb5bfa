package unnamed;

import android.os.Environment;

import com.autonavi.server.aos.serverkey;

/**
 * Local (external storage) paths used in debugging, e.g. a local base.js for the AJX engine.
 */
public class LocalPaths {
    public static String ajxDir = Environment.getExternalStorageDirectory().toString() + "/" + serverkey.getSdRoot() + "/ajx/";
}
