package com.talvovo.ajx3.views;

import android.content.Context;
import android.widget.RatingBar;

/**
 * 星级评分条，星星由 RatingBar 绘制
 */
public class NewRatingBar extends RatingBar {

    public NewRatingBar(Context context) {
        super(context);
    }
}
