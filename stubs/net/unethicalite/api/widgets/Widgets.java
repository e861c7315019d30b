// Stand-in for the scripting API's widget queries.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
    public static Widget get(int group, int child)
    {
        return Static.getClient().widgets.stream().filter(widget -> widget.group == group && widget.child == child)
                .findFirst().orElse(null);
    }

    public static Widget get(int packedId)
    {
        return get(packedId >> 16, packedId & 0xffff);
    }

    public static boolean isVisible(Widget widget)
    {
        return widget != null && widget.visible;
    }
}
