package com.talvovo.share.entity;

import android.graphics.Bitmap;

/**
 * 分享参数
 */
public class ShareParam {

    /**
     * 钉钉分享参数
     */
    public static class DingDingParam {
        public enum SendType {
            Unknown,
            WebPage
        }

        public String content;
        public String shareUrl;
        public String title;
        public String imageUrl;
        public Bitmap thumbnailBitmap;
        public boolean isSdcardPath;
        public String type;
        public SendType sendType = SendType.Unknown;
    }
}
