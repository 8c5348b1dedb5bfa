package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Target of the new-window message a delegate receives. The adapter reads the window the delegate
 * put in the message's holder as soon as the delegate returns, so a message sent here later has
 * nothing left to do.
 */
public final class PopupHandler extends Handler {
    public final WebChromeClientAdapter adapter;

    public PopupHandler(WebChromeClientAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
