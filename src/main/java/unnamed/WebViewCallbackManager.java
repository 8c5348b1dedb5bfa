package unnamed;

/**
 * The web core's callback owner; its callbacks receive it as their result.
 */
public class WebViewCallbackManager extends CallbackResult {
}
