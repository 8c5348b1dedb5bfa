package unnamed;

import com.talvovo.videorecorder.common.enums.MimeType;

import java.util.Set;

/**
 * 相册选择的设置，全局一份
 */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public int maxSelectable = 1;
    public Set<MimeType> mimeTypes = MimeType.ofAll();
    public int spanCount = 3;
    public int gridSize;
    public int imageWidth;
    public int imageHeight;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
