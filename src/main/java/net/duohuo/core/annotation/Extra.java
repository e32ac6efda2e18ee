package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field filled from the intent extra or argument of the same name (or of {@link #name()}),
 * with {@link #def()} when it is missing.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Extra {

    /**
     * Empty: the field's own name is the key.
     */
    String name() default "";

    String def() default "";
}
