package com.talvovo.uiutils;

/**
 * View ids of the ui-utils resources, which the app's resource build puts in its common R.
 */
public final class R$id {
    public static final int text_toast = com.autonavi.minimap.common.R.id.text_toast;

    private R$id() {
    }
}
