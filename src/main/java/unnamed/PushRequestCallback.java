package unnamed;

/**
 * Answer of PushManager.requestPush: the type asked for, with the push channel's device id, or
 * null when every try failed.
 */
public interface PushRequestCallback {
    void onResult(int type, String deviceId);
}
