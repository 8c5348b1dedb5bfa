/*
 * Fills a download button, a tip text and a separator view from an UpdateInfo and an
 * InstallChecker. bindViews sets the button label and picks the tip text and its visibility, and
 * isWifiReady reads two bits of updateInfo.flags through FlagUtils. The constructor sets the three
 * fields, and bindViews queries isDownloaded afresh on each call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DownloadButtonBinder {
    private static transient IpChange $ipChange;
    public Context context;
    public InstallChecker installChecker;
    public UpdateInfo updateInfo;

    public DownloadButtonBinder(Context context, UpdateInfo apkInfo, InstallChecker downloader) {
        this.context = context;
        this.updateInfo = apkInfo;
        this.installChecker = downloader;
    }

    public void bindViews(Button downloadButton, TextView downloadTip, View seperator) {
        AppMethodBeat.i(86508);
        IpChange ipChange = $ipChange;
        // When $ipChange supports this id, the whole call goes to ipc$dispatch and the body below
        // is skipped. AppMethodBeat.o is still called on that path, so every i has a matching o.
        if (AndroidInstantRuntime.support(ipChange, "-878808615")) {
            ipChange.ipc$dispatch("-878808615", new Object[]{this, downloadButton, downloadTip, seperator});
            AppMethodBeat.o(86508);
            return;
        }
        // The label is the install-now string when the APK is downloaded, and the update-now
        // string otherwise. Each is passed through String.format with updateInfo.versionName as
        // the only argument.
        downloadButton.setText(
                this.installChecker.isDownloaded() ? String.format(this.context.getString(R.string.app_downloader_install_now),
                        this.updateInfo.versionName) : String.format(this.context.getString(R.string.app_downloader_update_now),
                        this.updateInfo.versionName));
        // The tip stays empty unless one of the two branches below picks a message, and an empty
        // tip ends with the view hidden.
        String tip = "";
        // Force update wins over the downloaded-and-ready message. Only this branch hides the
        // separator; in every other case the separator keeps whatever visibility it already had.
        if (updateInfo.forceUpdate) {
            tip = this.context.getResources().getString(R.string.app_downloader_force_update);
            downloadTip.setAlpha(0.5F);
            // Drawn at half opacity through the alpha set above.
            downloadTip.setTextColor(Color.BLACK);
            seperator.setVisibility(View.GONE);
        } else if (this.installChecker.isDownloaded() && isWifiReady()) {
            tip = this.context.getResources().getString(R.string.app_downloader_wifi_complete);
            downloadTip.setTextColor(Color.BLACK);
            downloadTip.setAlpha(0.5F);
        }
        if (!TextUtils.isEmpty(tip)) {
            downloadTip.setText(tip);
            // Even with a tip, the view is shown only when the APK is not downloaded or
            // isWifiReady holds. For example, forceUpdate with isDownloaded true and isWifiReady
            // false sets the text but hides the view. The wifi-complete branch always meets this
            // condition.
            if (!this.installChecker.isDownloaded() || isWifiReady()) {
                downloadTip.setVisibility(View.VISIBLE);
            } else {
                downloadTip.setVisibility(View.GONE);
            }
        } else {
            downloadTip.setVisibility(View.GONE);
        }
        AppMethodBeat.o(86508);
    }

    // True only when both flag 0 and flag 1 are set.
    public final boolean isWifiReady() {
        boolean z;
        AppMethodBeat.i(86509);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1638311982")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1638311982", new Object[]{this})).booleanValue();
            AppMethodBeat.o(86509);
            return booleanValue;
        } else if (!FlagUtils.hasFlag(this.updateInfo.flags, 0)
                || !FlagUtils.hasFlag(this.updateInfo.flags, 1)) {
            z =false;
            AppMethodBeat.o(86509);
        } else {
            z = true;
            AppMethodBeat.o(86509);
        }
        return z;
    }
}
