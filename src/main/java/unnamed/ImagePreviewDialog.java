/*
 * Shows a list of local or remote image addresses as a full-screen, swipeable dialog with a
 * "current/total" counter in the title bar and an optional delete footer. PreviewPagerAdapter
 * builds one GifPageView per address; each view asks a shared Picasso instance to load its Uri
 * into a PictureTarget, which hands the decoded bitmap or GIF back to the view so animated images
 * play only while visible. When a PreviewListener is supplied, the more button slides in the
 * footer, and deleting removes the current address from the dialog's own copy of the list,
 * rebuilds the pages and reports the removed address and position. Dismissing shuts down the
 * loader and empties its memory cache.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.image.PictureFactory;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.picasso.LruCache;
import com.autonavi.minimap.ajx3.loader.picasso.Picasso;
import com.autonavi.minimap.ajx3.loader.picasso.Request;
import com.autonavi.minimap.ajx3.loader.picasso.RequestHandler;
import com.autonavi.minimap.ajx3.loader.picasso.Target;
import com.autonavi.minimap.ajx3.util.ViewUtils;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.autonavi.widget.gif.GifImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 全屏的图片预览对话框
 */
public class ImagePreviewDialog extends ObservableDialog implements View.OnClickListener {

    /**
     * 顶部栏,当前页序号/图片总数量
     * 删除显示时 取消 删除按钮
     */
    public TextView counterText, cancelButton, deleteButton;
    /**
     * 返回和更多按钮
     */
    public ImageView backButton;
    public ImageButton moreButton;
    /**
     * viewpager + 适配器
     */
    public ViewPager pager;
    public PreviewPagerAdapter adapter;
    /**
     * 删除按钮显示栏
     */
    public LinearLayout footer;
    /**
     * 图片本地/网络地址列表
     */
    public ArrayList<String> urls;
    /**
     * 删除图片监听
     */
    public PreviewListener listener;
    /**
     * 最新删除图片的时间
     */
    public long lastDeleteTime;
    /**
     * 底部删除栏是否隐藏
     */
    public boolean footerHidden = true;

    /**
     * The index is 1-based: with index 3 and five addresses the counter reads "3/5" and the pager
     * opens at page 2.
     */
    public ImagePreviewDialog(Activity context, ArrayList<String> list, PreviewListener myErrorPicDetailActivity2, int index) {
        super(context, R.style.custom_declare_dlg);
        // The list is copied into a new ArrayList, so deletions made here do not remove entries
        // from the caller's list.
        urls = new ArrayList<String>(list);
        initViews(context);
        // Without a listener there is nobody to report deletions to, so the more and delete
        // buttons are hidden and listener stays null.
        if (myErrorPicDetailActivity2 == null) {
            moreButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            listener = myErrorPicDetailActivity2;
        }
        String text = index + "/" + urls.size();
        counterText.setText(text);
        pager.setCurrentItem(index - 1);
    }

    /**
     * 获取缓存上限
     */
    public static int computeCacheLimit() {
        Context anApplication = AMapAppGlobal.getApplication();
        ActivityManager activityManager = (ActivityManager) anApplication.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (anApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // The memory class is in megabytes; it stays 0 when no ActivityManager is available, which
        // gives a cache limit of 0.
        int maxMemory = activityManager != null ? activityManager.getMemoryClass() : 0;
        if (largeHeap && activityManager != null) {
            maxMemory = activityManager.getLargeMemoryClass();
        }
        // The cache gets a tenth of the heap in bytes: a memory class of 256 gives 268435456 / 10
        // = 26843545 bytes.
        return (1024 * 1024 * maxMemory) / 10;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The adapter's getItemPosition returns POSITION_NONE, so this notify makes the pager drop
        // its pages before the loader is shut down and the cache cleared.
        adapter.notifyDataSetChanged();
        adapter.releaseResources();
    }

    public final void initViews(Context activity) {
        setContentView(R.layout.error_pic_viewpager_layout);
        Window win = getWindow();
        // This makes the dialog full screen.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        footer = win.findViewById(R.id.delete_footer);
        counterText = (TextView) win.findViewById(R.id.title_text_name);
        cancelButton = (TextView) win.findViewById(R.id.footer_cancle_btn);
        deleteButton = (TextView) win.findViewById(R.id.footer_delete_btn);
        counterText = (TextView) win.findViewById(R.id.title_text_name);
        backButton = (ImageView) win.findViewById(R.id.title_btn_left);
        moreButton = (ImageButton) win.findViewById(R.id.title_btn_right);
        pager = (ViewPager) win.findViewById(R.id.error_pic_horizontal_pager);

        // While the delete footer is shown, touchListener consumes the touches that reach this
        // view.
        View touch = win.findViewById(R.id.touch);
        touch.setOnTouchListener(touchListener);
        counterText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        adapter = new PreviewPagerAdapter();
        pager.setAdapter(adapter);
        pager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.error_padding_low));
        // Only selection matters here; the counter converts the 0-based page position to the
        // 1-based number shown.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageSelected(int position) {
                String text = (position + 1) + "/" + urls.size();
                counterText.setText(text);
            }
        });
    }

    /**
     * 删除栏显示时拦截触摸事件
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns true, which consumes the event, only while the footer is visible.
            return !footerHidden;
        }
    };

    /**
     * 获取图片地址转换为适配访问的uri
     */
    public final Uri parseUri(@NonNull String url) {
        // An absolute path that exists on disk becomes a file Uri; anything else, including a
        // missing absolute path, is parsed as is, so a scheme-based address such as a content or
        // http URL passes through unchanged.
        if (url.startsWith("/")) {
            File file = new File(url);
            if (file.exists()) {
                return Uri.fromFile(new File(url));
            } else {
                return Uri.parse(url);
            }
        } else {
            return Uri.parse(url);
        }
    }

    /**
     * 预览图片的分页适配器
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        /**
         * Holds the decoded images for this adapter's loader; it is sized by computeCacheLimit and
         * emptied in releaseResources.
         */
        public LruCache cache;
        /**
         * Picasso 用于载入本地图片和网络图片
         */
        public Picasso picasso;

        public PreviewPagerAdapter() {
            cache = new LruCache(computeCacheLimit());
            Picasso.Builder builder = new Picasso.Builder(AMapAppGlobal.getApplication());
            // The handler for media content Uris uses ContentResolver.loadThumbnail and
            // ImageDecoder, so it is registered only on Android 10 (Q) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.addRequestHandler(new UriRequestHandler());
            }
            picasso = builder.memoryCache(cache).build();
        }

        /**
         * After shutdown this adapter's Picasso instance cannot load again, so it must only be
         * called when the dialog is dismissed.
         */
        public void releaseResources() {
            picasso.shutdown();
            cache.clear();
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        public int getCount() {
            if (urls != null)
                return urls.size();
            return 0;
        }

        /**
         * Reporting every page as changed forces the pager to rebuild all pages after a deletion,
         * so each page is recreated for whatever address now sits at its position.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Each page is a new view inserted at index 0 of the container and starts its own load;
         * the view itself is the key that isViewFromObject compares against.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            String url = urls.get(position);
            GifPageView gifPageView = new GifPageView(getContext(), parseUri(url));
            container.addView(gifPageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!(url == null)) {
                gifPageView.loadImage(picasso);
            }
            return gifPageView;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public static class UriRequestHandler extends RequestHandler {

        @Override
        public boolean canHandleRequest(Request request) {
            Uri uri = request.uri;
            return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
        }

        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public Result load(Request request, int networkPolicy) {
            ContentResolver contentResolver = AMapAppGlobal.getApplication().getContentResolver();
            // A thumbnail is tried only when the request carries a target size; an IOException or
            // null result falls through to a full decode.
            if (request.hasSize()) {
                Bitmap bitmap = null;
                try {
                    bitmap = contentResolver.loadThumbnail(request.uri,
                            new Size(request.targetWidth, request.targetHeight), null);
                } catch (IOException ignored) {
                }
                if (bitmap != null) {
                    return new Result(bitmap, Picasso.LoadedFrom.DISK);
                }
            }
            ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, request.uri);
            try {
                Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                return new Result(bitmap, Picasso.LoadedFrom.DISK);
            } catch (IOException e) {
                // A failed full decode returns null instead of a Result.
                return null;
            }
        }
    }

    /**
     * 带播放动画的imageview
     */
    public class GifPageView extends GifImageView {

        public Uri uri;
        public PictureTarget target;
        /**
         * Becomes true once a GifDrawable has been set, so setVisibility only plays or pauses
         * views that actually hold an animation.
         */
        public boolean gifLoaded = false;

        public GifPageView(Context context, Uri uri) {
            super(context);
            setScaleType(ImageView.ScaleType.FIT_CENTER);
            target = new PictureTarget(this);
            this.uri = uri;
        }

        /**
         * 通过Picasso载入图片
         */
        public void loadImage(Picasso picasso) {
            picasso.load(uri).into(target);
        }

        /**
         * 播放可播放动画的图片
         */
        @Override
        public void setBackground(Drawable drawable) {
            // An animated drawable starts playing immediately only if the view is already visible;
            // otherwise setVisibility starts it later.
            super.setBackground(drawable);
            if (drawable instanceof GifDrawable) {
                if (getVisibility() == View.VISIBLE) {
                    play();
                }
                gifLoaded = true;
            }
        }

        /**
         * 播放可播放动画的图片
         */
        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            super.setImageDrawable(drawable);
            if (drawable instanceof GifDrawable) {
                if (getVisibility() == View.VISIBLE) {
                    play();
                }
                gifLoaded = true;
            }
            // The background is cleared after each new image, so a background set earlier does not
            // remain behind the loaded picture.
            ViewUtils.setBackground(this, null);
        }

        @Override
        public void setVisibility(int visibility) {
            // Keeps playback tied to visibility: VISIBLE resumes the GIF, while INVISIBLE or GONE
            // pauses it.
            super.setVisibility(visibility);
            if (gifLoaded) {
                if (visibility == View.VISIBLE) {
                    play();
                } else {
                    pause();
                }
            }
        }
    }

    public class PictureTarget implements Target {
        public ImageView imageView;

        public PictureTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The bitmap passes through PictureFactory.edit with default PictureParams, and the
            // view is updated only when that returns a drawable. Failed loads leave the view
            // unchanged, because onBitmapFailed is empty.
            PictureParams picParams = new PictureParams();
            Drawable drawable = PictureFactory.edit(imageView.getContext(), bitmap, picParams);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public void onGifDrawableLoaded(GifDrawable gifDrawable, Picasso.LoadedFrom loadedFrom) {
            if (gifDrawable != null) {
                imageView.setImageDrawable(gifDrawable);
            }
        }
    }

    /**
     * 更多按钮,删除按钮,取消按钮,返回按钮点击事件响应
     */
    public void onClick(View view) {
        int position;
        // The footer slides in only from GONE; pressing more while it is already shown does
        // nothing.
        if (view == moreButton) {
            if (footer.getVisibility() == View.GONE) {
                applyDeleteButtonStyle();
                footerHidden = false;
                footer.setVisibility(View.VISIBLE);
                Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_in);
                inAnimation.setDuration(100L);
                footer.setAnimation(inAnimation);
            }
        } else if (view == deleteButton) {
            // Presses less than 1000 ms after the previous delete are ignored, so a double tap
            // removes only one image.
            if (System.currentTimeMillis() - lastDeleteTime > 1000L) {
                synchronized (urls) {
                    lastDeleteTime = System.currentTimeMillis();
                    // The current page is read before removal, so this is the index of the image
                    // the user was looking at.
                    position = pager.getCurrentItem();
                    if (position < urls.size()) {
                        String url = urls.get(position);
                        urls.remove(position);
                        // The listener is told the removed address first and then its former
                        // position, both after the dialog's list and pages have already changed.
                        adapter.notifyDataSetChanged();
                        listener.onUrlRemoved(url);
                        listener.onPositionRemoved(position);
                        // Deleting the last remaining image closes the dialog instead of showing
                        // an empty pager with a "1/0" counter.
                        if (urls.size() == 0) {
                            dismiss();
                            return;
                        }
                        // The counter is recomputed from the pager's position after the rebuild:
                        // deleting page 5 of 5 leaves the pager on page 4, shown as "4/4".
                        String text = (pager.getCurrentItem() + 1) + "/" + urls.size();
                        counterText.setText(text);
                    }
                    // The footer is hidden after a delete attempt so the next deletion needs
                    // another press of the more button.
                    if (footer.getVisibility() == View.VISIBLE) {
                        footerHidden = true;
                        footer.setVisibility(View.GONE);
                        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_out);
                        outAnimation.setDuration(100L);
                        footer.setAnimation(outAnimation);
                    }
                }
            }
        } else if (view == cancelButton) {
            // Cancel only hides the footer and clears footerHidden; nothing is removed.
            if (footer.getVisibility() == View.VISIBLE) {
                footerHidden = true;
                footer.setVisibility(View.GONE);
                Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_out);
                outAnimation.setDuration(100L);
                footer.setAnimation(outAnimation);
            }
        } else if (view == backButton) {
            dismiss();
        }
    }

    /**
     * 应用删除按钮样式
     * 圆角背景,颜色取自服务端配置
     */
    public final void applyDeleteButtonStyle() {
        // The style is applied only when a listener exists, which matches the case where the
        // delete button is visible.
        if (listener != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(2);
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // valid color.
            shape.setColor(Color.parseColor(serverkey.getDialogBtnColor()));
            deleteButton.setBackground(shape);
        }
    }

    /**
     * 预览列表删除项时监听接口
     */
    public interface PreviewListener {

        void onUrlRemoved(String item);

        void onPositionRemoved(int position);

    }
}
