// Stand-in for the bot client's weapon style table, filled by the launcher from the scenario.
package com.openosrs.client.util;

import java.util.HashMap;
import java.util.Map;

public class WeaponMap
{
    public static final Map<Integer, WeaponStyle> StyleMap = new HashMap<>();
}
