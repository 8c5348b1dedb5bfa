package com.talvovo.uiutils;

/**
 * Layout ids of the ui-utils resources, which the app's resource build puts in its common R.
 */
public final class R$layout {
    public static final int common_toast = com.autonavi.minimap.common.R.layout.common_toast;

    private R$layout() {
    }
}
