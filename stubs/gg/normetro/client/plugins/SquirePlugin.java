// Stand-in for the Squire framework's plug-in base: a Guice module whose tasks are created through
// the plug-in's injector and run each tick by priority.
package gg.normetro.client.plugins;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public abstract class SquirePlugin implements Module
{
    @Inject
    private Injector injector;

    @Inject
    private EventBus events;

    private final List<Task> taskList = new ArrayList<>();

    private boolean active;

    @Override
    public void configure(Binder binder)
    {
    }

    protected abstract Class<?>[] tasks();

    protected void onStart()
    {
    }

    protected void onStop()
    {
    }

    private static TaskDesc desc(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    public void startUp()
    {
        onStart();
        for (Class<?> type : tasks())
        {
            taskList.add((Task) injector.getInstance(type));
        }
        taskList.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        taskList.stream().filter(task -> desc(task).register()).forEach(events::register);
        active = true;
    }

    public void shutDown()
    {
        taskList.forEach(events::unregister);
        taskList.clear();
        active = false;
        onStop();
    }

    public void forceStop()
    {
        active = false;
        onStop();
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean debugOverlaysDisabled()
    {
        return Static.getClient().debugOverlaysDisabled;
    }

    // One game tick: each awake task runs in order until a blocking one reports true.
    public void tick()
    {
        for (Task task : taskList)
        {
            if (!active)
            {
                return;
            }
            if (!task.wake())
            {
                continue;
            }
            Static.getClient().task = desc(task).name();
            try
            {
                if (task.run() && desc(task).blocking())
                {
                    return;
                }
            }
            catch (RuntimeException e)
            {
                Log.info(desc(task).name() + " failed: " + e);
            }
        }
    }
}
