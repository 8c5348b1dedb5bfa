package unnamed;

/**
 * 拍摄文件的存放：是否存到公共目录、FileProvider 的 authority、目录
 */
public class CaptureOptions {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureOptions(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
