package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast ToastHelper shows; a show that the system refuses (its window is already gone) is
 * dropped instead of crashing the app.
 */
public class AppToast extends Toast {

    public AppToast(Context context) {
        super(context);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
