/*
 * Marks a type, method or field with an integer range from since to until that reflection can read
 * at runtime; until defaults to 3, and a mark on a class carries over to its subclasses.
 */
package com.mirinix.server.commons.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ApiVersion {

    int since();

    int until() default 3;

}
