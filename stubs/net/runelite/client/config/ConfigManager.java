// Stand-in for the bot client's config manager: a config interface answers the scenario's value
// for each item's key, else the interface's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class ConfigManager
{
    private final Map<String, JsonElement> values;

    public ConfigManager(Map<String, JsonElement> values)
    {
        this.values = values;
    }

    public <T extends Config> T getConfig(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
        {
            if (method.getDeclaringClass() == Object.class)
            {
                return method.invoke(values, args);
            }
            // Looks up the bare key and ignores the @ConfigGroup name, which RuneLite pairs with
            // every key.
            JsonElement value = values.get(method.getAnnotation(ConfigItem.class).keyName());
            return value == null ? InvocationHandler.invokeDefault(proxy, method, args)
                    : new Gson().fromJson(value, method.getGenericReturnType());
        }));
    }
}
