package unnamed;

/**
 * One page of a splash ad: its image and background, each downloaded once and cached under its
 * md5, and the link a tap opens.
 */
public class AdItem {
    public final String adId;
    public String resUrl;
    public String resMd5;
    public String bgColor;
    public String bgUrl;
    public String bgMd5;
    public String link;
    /**
     * The cached files of the image and of the background, once downloaded.
     */
    public String localPath;
    public String bgLocalPath;

    public AdItem(String adId) {
        this.adId = adId;
    }
}
