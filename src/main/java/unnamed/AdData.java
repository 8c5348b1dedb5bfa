package unnamed;

import java.util.List;

/**
 * A splash ad as the ad config describes it: when it runs, how long and how often it shows, and
 * its pages (items).
 */
public class AdData {
    public String adId;
    public int adType;
    public String startTime;
    public String endTime;
    /**
     * Seconds each show lasts.
     */
    public int displayTime;
    /**
     * How often the ad may be shown.
     */
    public int showTimes;
    /**
     * 0 hides the "ad" label.
     */
    public int adTagStatus;
    public List<AdItem> items;
    /**
     * The local file of the cached ad.
     */
    public String filePath;
}
