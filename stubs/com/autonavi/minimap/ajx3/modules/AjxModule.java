// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.modules.AjxModule): names a native module
// that pages reach by that name.
package com.autonavi.minimap.ajx3.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AjxModule {
    String value();

    boolean isInUiThread() default true;
}
