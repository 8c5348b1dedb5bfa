package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Lets a page build the UI around its web view: the layout, the progress bar and extensions.
 */
public interface WebViewUICreator {
    /**
     * True when the page laid out layout, view and progressBar itself.
     */
    boolean createCustomUI(RelativeLayout layout, View view, ProgressBar progressBar);

    ProgressBar createProgressBar();

    WebViewUIExtension createUIExtension();
}
