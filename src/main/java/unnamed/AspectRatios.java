package unnamed;

import com.talvovo.ajx3.ocr.cameraview.AspectRatio;

/**
 * 相机默认使用的宽高比
 */
public final class AspectRatios {

    /** 未指定宽高比时使用 4:3 */
    public static final AspectRatio DEFAULT = AspectRatio.of(4, 3);
}
