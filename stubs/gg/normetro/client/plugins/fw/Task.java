// Stand-in for the Squire framework's task: run() each tick unless asleep.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    private int sleepTicks;

    public abstract boolean run();

    // Keeps this task out of the next ticks.
    public void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    // Counts down one tick of sleep; true when the task is awake.
    public boolean wake()
    {
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return false;
        }
        return true;
    }
}
