// Stand-in for the UC web core's marker annotation (com.uc.webview.export.cyclone.Constant): marks
// a class whose members the build keeps as they are.
package com.uc.webview.export.cyclone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Constant {
}
