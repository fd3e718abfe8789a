/*
 * Stand-in for ARouter's annotations (not used from the served artifact): marks
 * a screen or fragment that is opened by its path. The app's routes are named after their classes.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    String path() default "";
}
