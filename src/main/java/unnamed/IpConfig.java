/*
 * Holds the path of an ip.txt file in the external storage root, built once when the class loads.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.util.FileUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IpConfig {
    private static transient IpChange $ipChange;
    public static final String ipFilePath;

    static {
        AppMethodBeat.i(93520);
        ipFilePath = FileUtil.getExternalStorageDirectory() + "/ip.txt";
        AppMethodBeat.o(93520);
    }

    public boolean checkIp(String str) {
        throw null;
    }
}
