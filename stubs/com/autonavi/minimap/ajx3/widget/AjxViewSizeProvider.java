// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider): where the
// engine asks the app for the size of native views that pages lay out without measuring.
package com.autonavi.minimap.ajx3.widget;

public class AjxViewSizeProvider {

    public interface IAjxViewSizeProvider {
        /**
         * Width and height in standard units of a view of the type with the given style.
         */
        float[] requestViewSize(String viewType, String style);
    }

    private static IAjxViewSizeProvider provider;

    public static void register(IAjxViewSizeProvider sizeProvider) {
        provider = sizeProvider;
    }

    public static float[] requestViewSize(String viewType, String style) {
        return provider == null ? null : provider.requestViewSize(viewType, style);
    }
}
