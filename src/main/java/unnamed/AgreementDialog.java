package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Full-screen dialog that shows an agreement page from its URL. On a screen with a cutout the
 * page starts below the status bar.
 */
public class AgreementDialog extends Dialog {
    public final String url;
    public final boolean hasCutout;
    public WebView webView;

    public AgreementDialog(Activity activity, boolean cancelable, String url, boolean hasCutout) {
        super(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.url = url;
        this.hasCutout = hasCutout;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        if (hasCutout) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            webView.setPadding(0, top, 0, 0);
        }
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
