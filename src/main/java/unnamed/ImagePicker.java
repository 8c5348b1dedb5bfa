package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 应用内图片/视频选择：builder 配置后 start 打开 ImagePickerActivity，选中的路径以
 * EXTRA_SELECT_ITEMS（"selectItems"）的字符串列表在 onActivityResult 里返回
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_ITEMS = "selectItems";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_CAMERA = "showCamera";
    public static final String EXTRA_SHOW_IMAGE = "showImage";
    public static final String EXTRA_SHOW_VIDEO = "showVideo";
    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String EXTRA_SELECT_TYPE = "selectType";
    public static final String EXTRA_BTN_COLOR = "btnColor";
    public static final String EXTRA_BTN_TEXT_COLOR = "btnTextColor";

    /**
     * 用户在选择页勾选了"原图"；调用方用完后自己复位
     */
    public static boolean useOriginal = false;

    /**
     * 选择页加载缩略图用的加载器，start 时设置
     */
    public static ImageLoader imageLoader;

    public interface ImageLoader {
        void loadImage(ImageView imageView, String imagePath);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String title;
        public boolean showCamera;
        public boolean showImage = true;
        public boolean showVideo;
        public int maxCount = 1;
        public ImageLoader loader;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setShowImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public Builder setShowVideo(boolean showVideo) {
            this.showVideo = showVideo;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            this.loader = loader;
            return this;
        }

        /**
         * @param selectType 0 图片，1 视频，2 图片和视频
         * @param btnColor   确定按钮的颜色（如 "#3d7eff"），空时用默认色
         */
        public void start(Activity activity, int requestCode, int selectType, String btnColor, String btnTextColor) {
            AppMethodBeat.i(70111);
            imageLoader = loader;
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_SHOW_IMAGE, showImage);
            intent.putExtra(EXTRA_SHOW_VIDEO, showVideo);
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            intent.putExtra(EXTRA_SELECT_TYPE, selectType);
            intent.putExtra(EXTRA_BTN_COLOR, btnColor);
            intent.putExtra(EXTRA_BTN_TEXT_COLOR, btnTextColor);
            activity.startActivityForResult(intent, requestCode);
            AppMethodBeat.o(70111);
        }
    }
}
