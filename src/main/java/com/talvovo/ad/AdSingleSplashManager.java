package com.talvovo.ad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talvovo.driver.R;

import unnamed.AdData;
import unnamed.AdItem;
import unnamed.SplashController;

/**
 * Shows a splash ad of one page, an image or a video, for its display time with a countdown
 * that can be tapped to skip. A tap on the ad opens its link once. The listener gets 2 when the
 * ad is skipped, 1 when its link was opened and 0 when the time ran out.
 */
public class AdSingleSplashManager {

    public enum SplashType {
        IMAGE,
        VIDEO
    }

    public final Activity activity;
    public final FrameLayout container;
    public final AdData adData;
    public final SplashController.StepListener listener;
    public final SplashType type;
    public View splashView;
    public VideoView videoView;
    public TextView timeView;
    public CountDownTimer timer;
    public long remainingMillis;
    public boolean clicked = false;
    public boolean finished = false;

    public AdSingleSplashManager(Activity activity, FrameLayout container, AdData adData, SplashController.StepListener listener) {
        this.activity = activity;
        this.container = container;
        this.adData = adData;
        this.listener = listener;
        this.type = adData.adType == 2 ? SplashType.VIDEO : SplashType.IMAGE;
        this.remainingMillis = Math.max(1, adData.displayTime) * 1000L;
    }

    public static boolean isClicked(AdSingleSplashManager manager) {
        return manager.clicked;
    }

    public static void setClicked(AdSingleSplashManager manager, boolean clicked) {
        manager.clicked = clicked;
    }

    public static View getSplashView(AdSingleSplashManager manager) {
        return manager.splashView;
    }

    public static VideoView getVideoView(AdSingleSplashManager manager) {
        return manager.videoView;
    }

    /**
     * Opens the ad's link in the app that handles it and ends the splash.
     */
    public static void handleAdClick(AdSingleSplashManager manager, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link));
            manager.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.finish(1);
    }

    public void show() {
        AdItem item = adData.items.get(0);
        splashView = LayoutInflater.from(activity).inflate(R.layout.ad_image_splash_view, container, false);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        View root = splashView.findViewById(R.id.ad_root_layout);
        if (!TextUtils.isEmpty(item.bgColor)) {
            try {
                root.setBackgroundColor(Color.parseColor(item.bgColor));
            } catch (IllegalArgumentException ignored) {
            }
        } else if (!TextUtils.isEmpty(item.bgLocalPath)) {
            root.setBackground(new BitmapDrawable(activity.getResources(), item.bgLocalPath));
        }
        TextView adLabel = splashView.findViewById(R.id.tv_advertisement);
        adLabel.setVisibility(adData.adTagStatus == 0 ? View.GONE : View.VISIBLE);
        timeView = splashView.findViewById(R.id.ad_time);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(2);
            }
        });
        ImageView imageView = splashView.findViewById(R.id.ad_imageView);
        if (type == SplashType.VIDEO) {
            imageView.setVisibility(View.GONE);
            videoView = new VideoView(activity);
            ((ViewGroup) root).addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (!TextUtils.isEmpty(item.localPath)) {
                videoView.setVideoPath(item.localPath);
                videoView.start();
            }
            videoView.setOnClickListener(new SplashPauseClickListener(this, item));
        } else {
            if (!TextUtils.isEmpty(item.localPath)) {
                imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), item.localPath));
            }
            imageView.setOnClickListener(new SplashSkipClickListener(this, item));
        }
        startTimer();
    }

    public void startTimer() {
        updateTime(remainingMillis);
        timer = new CountDownTimer(remainingMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                updateTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                finish(0);
            }
        };
        timer.start();
    }

    public void updateTime(long millis) {
        if (timeView != null) {
            timeView.setText("跳过 " + ((millis + 999) / 1000));
        }
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (finished || timer != null) {
            return;
        }
        if (videoView != null) {
            videoView.start();
        }
        startTimer();
    }

    /**
     * Ends the splash once: the view is removed and the listener told how it ended.
     */
    public void finish(int steps) {
        if (finished) {
            return;
        }
        finished = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        container.removeView(splashView);
        container.setVisibility(View.GONE);
        listener.onResult(steps);
    }
}
