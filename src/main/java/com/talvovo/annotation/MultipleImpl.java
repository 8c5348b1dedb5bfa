/*
 * Tags a type with a required class and a priority defaulting to 5.0; kept in class files but not
 * visible to reflection.
 */
package com.talvovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Inherited
public @interface MultipleImpl {
    float priority() default 5.0f;
    Class value();
}
