package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

/**
 * 前台下载时的进度对话框：一条进度条和百分比；下载结束、失败或释放时关闭
 */
public class DownloadDialog extends Dialog implements RecordCallback {
    private final ProgressBar progressBar;
    private final TextView percentView;

    /**
     * @param forced 为 true 时下载不可取消，对话框不能被返回键或点外面关掉
     */
    public DownloadDialog(Activity activity, boolean forced) {
        super(activity);
        setCancelable(!forced);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(activity);
        percentView.setText("0%");
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(percentView);
        setContentView(layout);
    }

    @Override
    public void onStart() {
        onProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        percentView.setText(progress + "%");
    }

    @Override
    public void onStop() {
        release();
    }

    @Override
    public void onFileSaved(File file) {
        release();
    }

    @Override
    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
