package com.talvovo.widget.ui;

/**
 * 底部操作列表
 */
public class ActionSheet {

    /**
     * 列表中的一项：文字及其颜色
     */
    public static class Item {
        public final String title;
        public final int color;

        public Item(String title, int color) {
            this.title = title;
            this.color = color;
        }
    }
}
