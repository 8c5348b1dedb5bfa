/*
 * A process-wide holder that links a scan view to whoever drives it: startScan and resetScan go to
 * the registered take-photo listener, and notifyResult hands a selected image to the registered
 * result callback. Each call does nothing while its target is unset, and clear drops both so the
 * old listener and callback are no longer referenced.
 */
package unnamed;

import com.talvovo.ajx3.ocr.Ajx3OcrScanView;

public class OcrScanController {

    public Ajx3OcrScanView.TakePhotoListener listener;
    public Ajx3OcrScanView.SelectListener resultCallback;

    public static OcrScanController getInstance() {
        return OcrScanController.SingletonHolder.getInstance();
    }

    public void clear() {
        listener = null;
        resultCallback = null;
    }

    public void resetScan() {
        if(listener!=null){
            listener.reset();
        }
    }

    public void setResultCallback(Ajx3OcrScanView.SelectListener resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setListener(Ajx3OcrScanView.TakePhotoListener listener) {
        this.listener = listener;
    }

    public void notifyResult(String image) {
        if(resultCallback!=null){
            resultCallback.onSelect(image);
        }
    }

    public void startScan() {
        if(listener!=null){
            listener.onTakePhoto();
        }
    }


    public static class SingletonHolder {
        public static OcrScanController instance = new OcrScanController();

        public static OcrScanController getInstance() {
            return instance;
        }
    }

}
