package unnamed;

/**
 * The web core's callback owner; its callbacks receive it as their value.
 */
public class WebViewCallbackManager {
}
