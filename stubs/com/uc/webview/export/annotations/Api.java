// Stand-in for the UC web view SDK's marker annotation (com.uc.webview.export.annotations.Api).
package com.uc.webview.export.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Api {
}
