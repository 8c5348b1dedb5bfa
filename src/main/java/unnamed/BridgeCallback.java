package unnamed;

/**
 * A bridge listener told two numbers at once (a share's type and result).
 */
public interface BridgeCallback {
    void onSizeChanged(int first, int second);
}
