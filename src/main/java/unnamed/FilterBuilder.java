package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.talvovo.videorecorder.common.enums.MimeType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Set;

/**
 * 一次选择/拍摄的配置。选项写进 SelectionSpec（apply 的 SelectionOptionsBuilder 已写好）；
 * setRequestCode 用设备的录像界面开始拍摄，结果在 activity 的 onActivityResult 里按该
 * requestCode 返回，路径由 MultiSelector.getSelectedPaths 读出
 */
public final class FilterBuilder {
    public final Activity activity;
    public final SelectionSpec spec;
    public VideoCaptureCallback callback;
    public CaptureOptions captureOptions;
    public int videoQuality = 1;
    public int videoWidth;
    public int videoHeight;

    public FilterBuilder(Activity activity) {
        this.activity = activity;
        this.spec = SelectionSpec.getInstance();
    }

    public FilterBuilder filterTypes(Set<MimeType> mimeTypes) {
        spec.mimeTypes = mimeTypes;
        return this;
    }

    /**
     * 选项已由 builder 的各 setter 写进 SelectionSpec
     */
    public FilterBuilder apply(SelectionOptionsBuilder options) {
        return this;
    }

    public FilterBuilder setCallback(VideoCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public FilterBuilder setFileProvider(CaptureOptions captureOptions) {
        this.captureOptions = captureOptions;
        return this;
    }

    /**
     * @param quality 1 高画质，0 低画质
     */
    public FilterBuilder setVideoQuality(int quality, int width, int height) {
        this.videoQuality = quality;
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    /**
     * 打开录像界面；设备没有录像界面时回调 onError(-1)
     */
    public FilterBuilder setRequestCode(int requestCode) {
        AppMethodBeat.i(30941);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(-1);
            }
        }
        AppMethodBeat.o(30941);
        return this;
    }
}
