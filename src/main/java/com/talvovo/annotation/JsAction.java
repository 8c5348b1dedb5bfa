/*
 * Tags a type with a required string; SOURCE retention drops it at compile time.
 */
package com.talvovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface JsAction {
    String value();
}
