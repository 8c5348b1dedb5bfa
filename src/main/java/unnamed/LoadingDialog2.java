package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈、一行提示文字，设置了点击监听时另有一个取消按钮
 */
public class LoadingDialog2 extends Dialog {
    public TextView messageView;
    public Button positiveButton;

    public LoadingDialog2(Activity activity) {
        this(activity, null);
    }

    public LoadingDialog2(Activity activity, String message) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        this.messageView = new TextView(activity);
        layout.addView(this.messageView);
        this.positiveButton = new Button(activity);
        this.positiveButton.setText(android.R.string.cancel);
        this.positiveButton.setVisibility(View.GONE);
        layout.addView(this.positiveButton);
        setContentView(layout);
        setText(message);
    }

    /**
     * 空文字时保留原有提示
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.messageView.setText(text);
        }
    }

    public void setMessage(String message) {
        setText(message);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        this.positiveButton.setOnClickListener(listener);
        this.positiveButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }
}
