/*
 * Marks a type, inherited by subclasses and readable at runtime, with an int priority defaulting
 * to PRIORITY_LOW; three named levels are provided.
 */
package com.talvovo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface VirtualApp {

    int PRIORITY_HIGHT = 100;
    int PRIORITY_NOMAL = 1000;
    int PRIORITY_LOW = 10000;

    int priority() default PRIORITY_LOW;
}
