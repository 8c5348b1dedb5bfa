// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.modules.AjxMethod): names a module method
// that pages call by that name; invokeMode "sync" returns its value to the page directly.
package com.autonavi.minimap.ajx3.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AjxMethod {
    String value() default "";

    String invokeMode() default "";
}
