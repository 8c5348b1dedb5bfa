package unnamed;

/**
 * The answer to a page's JS dialog (alert, confirm, before-unload).
 */
public interface JsResultCallback {
    void cancel();

    void confirm();
}
