/*
 * Keeps process-wide static hooks, a page listener and a readiness check, each replaced by its
 * setter so that the last call wins. Nothing in this class calls either hook, and fireStart and
 * fireStop return without using their event.
 */
package unnamed;

import com.talvovo.common.Page;

public class PatchCallbacks {

    public interface StartEvent {
    }

    public interface StopEvent {
    }

    public static PageListener pageListener;
    public static ReadyChecker readyChecker;

    public interface PageListener {
        void onPage(Page page);
    }

    public interface ReadyChecker {
        boolean isReady();
    }

    public static void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public static void setReadyChecker(ReadyChecker checker) {
        readyChecker = checker;
    }

    public static void fireStart(StartEvent event) {
    }

    public static void fireStop(StopEvent event) {
    }
}
