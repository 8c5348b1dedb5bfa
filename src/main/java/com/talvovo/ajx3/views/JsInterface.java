package com.talvovo.ajx3.views;

import com.talvovo.pages.webivew.widget.AmapWebView;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

/**
 * The "jsInterface" object of a web view inside an AJX page: the same bridge entry as a web page's.
 */
public class JsInterface extends AmapWebView.JsInterfaceWrapper {
    public JsInterface(JavaScriptMethods methods) {
        super(methods);
    }
}
