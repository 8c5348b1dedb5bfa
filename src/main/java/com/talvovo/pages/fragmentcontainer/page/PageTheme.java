package com.talvovo.pages.fragmentcontainer.page;

/**
 * How a page is shown over the pages beneath it.
 */
public interface PageTheme {

    /**
     * A page that leaves the pages beneath it visible (dialogs, action sheets, pickers).
     */
    interface Transparent {
    }
}
