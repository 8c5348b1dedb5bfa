/*
 * Tags a type with a required string, retained at runtime so reflection can read it.
 */
package com.talvovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageAction {
    String value();
}
