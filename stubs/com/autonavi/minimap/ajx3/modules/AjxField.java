// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.modules.AjxField): a module getter that
// pages read as a field of the module.
package com.autonavi.minimap.ajx3.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface AjxField {
    String value() default "";
}
