package com.talvovo.common;

/**
 * A page of the app's page stack: what it answers to the back key, and how it ended when it
 * gives a result to the page that opened it.
 */
public interface Page {

    /**
     * TYPE_NORMAL lets the host go back as usual; TYPE_IGNORE means the page handled the key.
     */
    enum ON_BACK_TYPE {
        TYPE_NORMAL,
        TYPE_IGNORE
    }

    enum ResultType {
        NONE,
        OK,
        CANCEL
    }
}
