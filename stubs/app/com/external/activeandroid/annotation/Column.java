// Stand-in for the ActiveAndroid ORM's column annotation (see Model).
package com.external.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * Required here, while ActiveAndroid's Column gives name a default and adds options such as
     * length, notNull and unique.
     */
    String name();
}
