package unnamed;

import java.util.LinkedList;

/**
 * Keeps the trail of the pages the user opened (the newest last, at most MAX_SIZE), which crash
 * reports carry as the navigation string.
 */
public class NavUtils {
    public static final int MAX_SIZE = 20;

    public static final LinkedList<String> pages = new LinkedList<>();
    public static final LinkedList<Long> times = new LinkedList<>();

    public static void handlePage(PageHost page) {
        if (page == null) {
            return;
        }
        synchronized (pages) {
            pages.add(page.getClass().getSimpleName());
            times.add(System.currentTimeMillis());
            while (pages.size() > MAX_SIZE) {
                pages.removeFirst();
                times.removeFirst();
            }
        }
    }

    /**
     * The trail as "A>B>C"; with withTime each page is followed by the time it was opened, as
     * "A@1700000000000".
     */
    public static String getNavStr(boolean withTime) {
        StringBuilder sb = new StringBuilder();
        synchronized (pages) {
            for (int i = 0; i < pages.size(); i++) {
                if (i > 0) {
                    sb.append('>');
                }
                sb.append(pages.get(i));
                if (withTime) {
                    sb.append('@').append(times.get(i));
                }
            }
        }
        return sb.toString();
    }
}
