package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 应用更新对话框，收到检查更新的 intent 时在当前 activity 上弹出
 */
public class AppUpdateDialog extends Dialog {

    public AppUpdateDialog(Activity activity) {
        super(activity);
        AppMethodBeat.i(74301);
        AppMethodBeat.o(74301);
    }
}
