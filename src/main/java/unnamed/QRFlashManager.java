package unnamed;

import com.talvovo.ajx3.customqr.CustomQRView;

/**
 * 扫码闪光灯管理：持有当前扫码视图注册的闪光灯开关
 */
public class QRFlashManager {
    private static QRFlashManager sInstance;
    private CustomQRView.FlashSwitchListener flashSwitchListener;

    private QRFlashManager() {
    }

    public static synchronized QRFlashManager getInstance() {
        if (sInstance == null) {
            sInstance = new QRFlashManager();
        }
        return sInstance;
    }

    public void setFlashSwitchListener(CustomQRView.FlashSwitchListener listener) {
        this.flashSwitchListener = listener;
    }

    public CustomQRView.FlashSwitchListener getFlashSwitchListener() {
        return flashSwitchListener;
    }
}
