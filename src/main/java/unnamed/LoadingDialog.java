/*
 * A modal progress dialog that shows a main message and an optional second line, and cancels a
 * caller-supplied Callback.Cancelable when the dialog stops.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.CompatDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LoadingDialog extends CompatDialog {
    private static transient IpChange $ipChange;
    /**
     * Set by the caller after construction; onStop cancels it so that linked work ends with the
     * dialog. When it is null there is nothing to cancel.
     */
    public Callback.Cancelable cancelable;
    public TextView messageView;

    public LoadingDialog(Activity activity, String msg, String additionalMsg) {
        super(activity, R.style.custom_dlg);
        AppMethodBeat.i(76164);
        // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
        // which is why it comes first.
        requestWindowFeature(1);
        setContentView(R.layout.custom_progress_dialog_layout);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.messageView = (TextView) findViewById(R.id.msg);
        TextView additionalView = (TextView) findViewById(R.id.additional_msg);
        // A null or empty msg leaves the layout's own text in place. The second line is shown only
        // for non-empty text and is otherwise set to GONE, so it takes no space.
        if (!(msg == null || msg.equals(""))) {
            this.messageView.setText(msg);
        }
        if (!TextUtils.isEmpty(additionalMsg)) {
            additionalView.setText(additionalMsg);
            additionalView.setVisibility(View.VISIBLE);
        } else {
            additionalView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(76164);
    }

    /**
     * Null or empty text is ignored, and the message already showing stays.
     */
    public void setMessage(String str) {
        AppMethodBeat.i(76166);
        if (AndroidInstantRuntime.support($ipChange, "-1699841489")) {
            $ipChange.ipc$dispatch("-1699841489", new Object[]{this, str});
            AppMethodBeat.o(76166);
            return;
        }
        if (!(str == null || str.equals(""))) {
            this.messageView.setText(str);
        }
        AppMethodBeat.o(76166);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(76170);
        if (AndroidInstantRuntime.support($ipChange, "1550176105")) {
            $ipChange.ipc$dispatch("1550176105", new Object[]{this});
            AppMethodBeat.o(76170);
            return;
        }
        super.onStop();
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
        AppMethodBeat.o(76170);
    }
}
