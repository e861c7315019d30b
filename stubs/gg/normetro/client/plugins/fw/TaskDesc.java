// Stand-in for the Squire framework's task description: name, priority (highest runs first),
// whether a true result ends the tick, and whether the task joins the event bus.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority();

    boolean blocking() default false;

    boolean register() default false;
}
