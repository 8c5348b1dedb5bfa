/*
 * Loads and controls one page's media in an update pager. loadItem turns the file name and page
 * info into a local path, then shows one of four views by file type (Lottie, static image, GIF or
 * video) and makes it visible. playItem and pauseItem later start or stop the same view, chosen by
 * pageInfo.fileType. Lottie content loads on a pool thread and is set later on the UI thread, so
 * playItem can run before it arrives. GIFs stay stopped until playItem, and videos restart each
 * time they finish.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.os.ThreadPool;
import com.talvovo.app.update.config.presenter.TextureVideoView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 更新页面素材的加载与播放控制
 */
public class UpdatePagerPresenter {
    private static transient IpChange $ipChange;

    /**
     * loadItem switches on the fileType argument, while playItem and pauseItem switch on
     * pageInfo.fileType. The two must match for play and pause to reach the loaded view. A null
     * type makes the string switch throw NullPointerException.
     */
    public void loadItem(View container, String fileType, String fileName, UpdateInfo.PageInfo pageInfo) {
        AppMethodBeat.i(81777);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-109859875")) {
            change.ipc$dispatch("-109859875", new Object[]{this, container, fileType, fileName, pageInfo});
            AppMethodBeat.o(81777);
            return;
        }
        // The path comes in two steps: FlagUtils turns the file name into a key, then maps that
        // key plus the page info to a local file path.
        String flag = FlagUtils.getFileKey(fileName);
        String path = FlagUtils.getLocalPath(flag, pageInfo);
        FlagUtils.log("UpdatePagerPresenter", "load native file:" + path);
        switch (fileType) {
            case "LOTTIE":
                showLottie(container, fileName, path);
                break;
            case "STATIC":
                showImage(container, path);
                break;
            case "GIF":
                showGif(container, path);
                break;
            case "VIDEO":
                showVideo(container, path);
                break;
            default:
                FlagUtils.log("UpdatePagerPresenter", "invalid file type:" + pageInfo.fileType);
                break;
        }
        AppMethodBeat.o(81777);
    }

    /**
     * The view is made visible before decoding. If the file cannot be read, the IOException is
     * printed and the view keeps whatever drawable it had.
     */
    public final void showGif(View container, String path) {
        AppMethodBeat.i(81779);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "175017386")) {
            change.ipc$dispatch("175017386", new Object[]{this, container, path});
            AppMethodBeat.o(81779);
            return;
        }
        GifImageView gifView = container.findViewById(R.id.update_item_gif);
        gifView.setVisibility(View.VISIBLE);
        GifDrawable drawable;
        try {
            drawable = new GifDrawable(path);
            // Stopped right after decoding, so the GIF holds still until playItem restarts it.
            drawable.stop();
            gifView.setImageDrawable(drawable);

        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(81779);

    }

    /**
     * The view is made visible and set to loop before loading. The composition is attached later
     * by the LottieLoadTask chain, so this method returns before any content is set.
     */
    public final void showLottie(View container, String fileName, String path) {
        AppMethodBeat.i(81780);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1007157263")) {
            change.ipc$dispatch("-1007157263", new Object[]{this, container, fileName, path});
            AppMethodBeat.o(81780);
            return;
        }
        LottieAnimationView animationView = container.findViewById(R.id.update_item_lottie);
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        //异步加载lottie文件
        ThreadPool.defaultPool().execute(new LottieLoadTask(this, container, path, animationView, fileName));

        AppMethodBeat.o(81780);
    }

    public final void showImage(View container, String path) {
        AppMethodBeat.i(81778);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1638360502")) {
            change.ipc$dispatch("1638360502", new Object[]{this, container, path});
            AppMethodBeat.o(81778);
            return;
        }
        ImageView imageView = container.findViewById(R.id.update_item_iv);
        imageView.setVisibility(View.VISIBLE);
        // The path is parsed into a Uri and set directly, so ImageView decodes it on the calling
        // thread. Unlike the other types, this view has no play or pause step.
        imageView.setImageURI(Uri.parse(path));
        AppMethodBeat.o(81778);
    }

    public final void showVideo(View container, String path) {
        AppMethodBeat.i(81781);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-90782815")) {
            change.ipc$dispatch("-90782815", new Object[]{this, container, path});
            AppMethodBeat.o(81781);
            return;
        }
        TextureVideoView videoView = container.findViewById(R.id.update_item_surface_view);
        videoView.setVisibility(View.VISIBLE);

        // Any exception from setting the path or the listener is printed and ignored, leaving the
        // visible video view without a source.
        try {
            videoView.setVideoPath(path);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCompletion(MediaPlayer mp) {
                    AppMethodBeat.i(71043);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1473542124")) {
                        change.ipc$dispatch("1473542124", new Object[]{this, mp});
                        AppMethodBeat.o(71043);
                        return;
                    }
                    if (null != mp) {
                        // Restarting the same MediaPlayer when it finishes makes the video loop
                        // until pauseItem pauses it.
                        mp.start();
                    }
                    AppMethodBeat.o(71043);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(81781);
    }

    /**
     * 播放动画
     */
    public void playItem(View container, UpdateInfo.PageInfo pageInfo) {
        AppMethodBeat.i(81783);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-329745705")) {
            change.ipc$dispatch("-329745705", new Object[]{this, container, pageInfo});
            AppMethodBeat.o(81783);
            return;
        }
        // "STATIC" falls to default, since a still image has nothing to start.
        switch (pageInfo.fileType) {
            case "LOTTIE":
                LottieAnimationView animationView = container.findViewById(R.id.update_item_lottie);
                animationView.playAnimation();
                break;
            case "GIF":
                GifImageView gifView = container.findViewById(R.id.update_item_gif);
                GifDrawable drawable = (GifDrawable) gifView.getDrawable();
                if (drawable != null) {
                    // The GIF's loop count is set to 8191 each time before it starts. A missing
                    // drawable (for example after a failed decode) skips both calls.
                    drawable.setLoopCount(8191);
                    drawable.start();
                }
                break;
            case "VIDEO":
                TextureVideoView videoView = container.findViewById(R.id.update_item_surface_view);
                videoView.start();
                break;
            default:
                break;
        }
        AppMethodBeat.o(81783);
    }

    public void pauseItem(View container, UpdateInfo.PageInfo pageInfo) {
        AppMethodBeat.i(81784);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9448649")) {
            change.ipc$dispatch("9448649", new Object[]{this, container, pageInfo});
            AppMethodBeat.o(81784);
            return;
        }
        // Each branch undoes its playItem counterpart: Lottie pauses, the GIF drawable stops, and
        // the video pauses. Static images fall to default.
        switch (pageInfo.fileType) {
            case "LOTTIE":
                LottieAnimationView animationView = container.findViewById(R.id.update_item_lottie);
                animationView.pauseAnimation();
                break;
            case "GIF":
                GifImageView gifView = container.findViewById(R.id.update_item_gif);
                GifDrawable drawable = (GifDrawable) gifView.getDrawable();
                if (drawable != null) {
                    drawable.stop();
                }
                break;
            case "VIDEO":
                // Only the video branch is wrapped: exceptions from the lookup or from pause are
                // printed and ignored, so pausing never fails here.
                try {
                    TextureVideoView videoView = container.findViewById(R.id.update_item_surface_view);
                    videoView.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        AppMethodBeat.o(81784);
    }
}
