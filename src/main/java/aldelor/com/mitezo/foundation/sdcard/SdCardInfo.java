package aldelor.com.mitezo.foundation.sdcard;

/**
 * 一张存储卡：内置或外置，及其可用的根路径
 */
public class SdCardInfo {

    public enum SDCardType {
        INNERCARD,
        EXTERNALCARD
    }

    public final SDCardType type;
    public final String path;

    public SdCardInfo(SDCardType type, String path) {
        this.type = type;
        this.path = path;
    }
}
