// Stand-in for the bot client's event bus: posts an event to each registered @Subscribe method
// that takes its type; a subscriber's exception is logged and the others still run.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gg.normetro.client.util.Log;

public class EventBus
{
    private final List<Map.Entry<Object, Method>> subscribers = new ArrayList<>();

    public void register(Object subscriber)
    {
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
        {
            for (Method method : type.getDeclaredMethods())
            {
                // Methods that take any other number of parameters are skipped silently.
                // RuneLite's bus throws for them instead.
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
                {
                    method.setAccessible(true);
                    subscribers.add(Map.entry(subscriber, method));
                }
            }
        }
    }

    public void unregister(Object subscriber)
    {
        subscribers.removeIf(entry -> entry.getKey() == subscriber);
    }

    public void post(Object event)
    {
        for (Map.Entry<Object, Method> entry : new ArrayList<>(subscribers))
        {
            Method method = entry.getValue();
            // Also delivers to subscribers of a supertype. RuneLite delivers only to subscribers
            // of the event's exact class.
            if (method.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    method.invoke(entry.getKey(), event);
                }
                catch (InvocationTargetException e)
                {
                    Log.info(method.getDeclaringClass().getSimpleName() + "." + method.getName() + " failed: " + e.getCause());
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
