/*
 * Copies share text to the system clipboard and reports the outcome through a toast and
 * notifyShareResult: 0 on success, -1 on failure. shareText and copyShareContent both lead into
 * copyToClipboard. copyToClipboard first calls initClipboardManager, which fetches the clipboard
 * service lazily into the clipboardManager field; a null service or empty text goes to
 * showCopyFailure instead. Each method except the constructor first offers the call to the
 * IpChange field and skips its own body if that call is accepted. Each exit path closes the
 * AppMethodBeat.i call with AppMethodBeat.o using the same number.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ClipboardShareCopier extends ClipShareBase {
    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support accepts it for that
     * method's id, the call goes through ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Null until initClipboardManager runs, and still null if the service lookup returns null;
     * copyToClipboard treats that as a failure.
     */
    public ClipboardManager clipboardManager;
    /**
     * Text set by the constructor and later copied by copyShareContent.
     */
    public String shareContent;

    public void initClipboardManager() {
        AppMethodBeat.i(92414);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1663696401")) {
            ipChange.ipc$dispatch("1663696401", new Object[]{this});
            AppMethodBeat.o(92414);
            return;
        }
        // Looks up the service only while the field is null, so later calls reuse the cached
        // manager.
        if (this.clipboardManager == null) {
            this.clipboardManager = (ClipboardManager) AMapAppGlobal.getApplication().getSystemService("clipboard");
        }
        AppMethodBeat.o(92414);
    }

    public ClipboardShareCopier(String str, boolean z) {
        this.shareContent = str;
    }

    @Override
    public int getShareType() {
        AppMethodBeat.i(92422);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-192578328")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-192578328", new Object[]{this})).intValue();
            AppMethodBeat.o(92422);
            return intValue;
        }
        AppMethodBeat.o(92422);
        return 6;
    }

    public final void copyToClipboard(String str) {
        AppMethodBeat.i(92417);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1783568269")) {
            ipChange.ipc$dispatch("-1783568269", new Object[]{this, str});
            AppMethodBeat.o(92417);
            return;
        }
        // Must run before the null check below, because the field is only filled lazily.
        initClipboardManager();
        if (this.clipboardManager == null) {
            showCopyFailure();
            AppMethodBeat.o(92417);
            return;
        }
        // Replaces the current primary clip with a plain-text clip that has a null label.
        this.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str));
        ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.copy_link_share_get_content_success));
        notifyShareResult(0);
        AppMethodBeat.o(92417);
    }

    public final void showCopyFailure() {
        AppMethodBeat.i(92420);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1212664959")) {
            ipChange.ipc$dispatch("1212664959", new Object[]{this});
            AppMethodBeat.o(92420);
            return;
        }
        ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.copy_link_share_get_content_failed));
        notifyShareResult(-1);
        AppMethodBeat.o(92420);
    }

    @Override
    public void shareText(String str) {
        AppMethodBeat.i(92421);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-619847373")) {
            ipChange.ipc$dispatch("-619847373", new Object[]{this, str});
            AppMethodBeat.o(92421);
            return;
        } else if (TextUtils.isEmpty(str)) {
            showCopyFailure();
            AppMethodBeat.o(92421);
            return;
        } else {
            copyToClipboard(str);
            AppMethodBeat.o(92421);
            return;
        }
    }

    public void copyShareContent() {
        AppMethodBeat.i(92419);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-478720037")) {
            ipChange.ipc$dispatch("-478720037", new Object[]{this});
            AppMethodBeat.o(92419);
            return;
        }
        // Passes the stored text straight through, without the emptiness test that shareText
        // applies.
        copyToClipboard(this.shareContent);
        AppMethodBeat.o(92419);
    }
}
