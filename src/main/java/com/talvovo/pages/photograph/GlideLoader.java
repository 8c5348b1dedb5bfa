package com.talvovo.pages.photograph;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import unnamed.ImagePicker;

/**
 * ImagePicker 的缩略图加载器：用 Glide 把本地路径载入 ImageView
 */
public class GlideLoader implements ImagePicker.ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}
