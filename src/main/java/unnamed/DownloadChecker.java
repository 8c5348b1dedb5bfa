package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 下载前检查下载地址：只下载 http/https 且带主机名的地址
 */
public final class DownloadChecker {
    private static transient IpChange $ipChange;
    public static final DownloadChecker instance = new DownloadChecker();

    public static DownloadChecker getInstance() {
        return instance;
    }

    public boolean isAllowed(String url) {
        AppMethodBeat.i(74305);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1186270329")) {
            boolean allowed = ((Boolean) ipChange.ipc$dispatch("-1186270329", new Object[]{this, url})).booleanValue();
            AppMethodBeat.o(74305);
            return allowed;
        }
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(74305);
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        boolean allowed = ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
        AppMethodBeat.o(74305);
        return allowed;
    }
}
