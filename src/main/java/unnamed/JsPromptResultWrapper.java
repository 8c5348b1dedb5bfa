package unnamed;

import android.webkit.JsPromptResult;

/**
 * The answer to a page's JS prompt: cancelled, confirmed, or confirmed with the entered text.
 */
public final class JsPromptResultWrapper implements JsResultCallback {
    public final JsPromptResult result;

    public JsPromptResultWrapper(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void cancel() {
        this.result.cancel();
    }

    @Override
    public void confirm() {
        this.result.confirm();
    }

    public void confirm(String value) {
        this.result.confirm(value);
    }
}
