package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An app update as the update dialog shows it: the new version, whether it must be installed,
 * its flags (bit 0: download on WLAN, bit 1: install on WLAN) and its pages.
 */
public class UpdateInfo {
    public String versionName;
    public boolean forceUpdate;
    public int flags;
    /**
     * The resource file that the pages share.
     */
    public String commonConfig;
    public List<PageInfo> pages = new ArrayList<>();

    /**
     * One page of the dialog: a title, a subtitle and a picture (STATIC, GIF, LOTTIE or VIDEO).
     */
    public static class PageInfo {
        public String title;
        public String subTitle;
        public String fileType;
        /**
         * The kind of picture the page shows; the same values as fileType.
         */
        public String itemConfig;
    }
}
