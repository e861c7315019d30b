package fennenia.tasks;

import com.openosrs.client.util.WeaponMap;
import com.openosrs.client.util.WeaponStyle;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
    name = "Pray",
    priority = Integer.MAX_VALUE
)
public class PrayerFlickTask extends FenneniaBaseTask
{
    @Inject
    protected PrayerFlickTask(Client client, TaskContext ctx, SquireFenneniaConfig config)
    {
        super(client, ctx, config);
    }

    @Override
    public boolean executeFight()
    {
        if (this.fenneniaHelper.getFennenia(true) == null)
        {
            if (Prayers.anyActive())
            {
                Prayers.disableAll();
                return true;
            }

            return false;
        }

        List<Prayer> prayers = new ArrayList<>();
        prayers.add(Prayer.PROTECT_FROM_MAGIC);
        prayers.addAll(this.getWeaponPrayers());
        Prayers.flick(prayers);
        return true;
    }

    private List<Prayer> getWeaponPrayers()
    {
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (weapon == null)
        {
            return this.getMeleePrayers();
        }
        else
        {
            WeaponStyle style = WeaponMap.StyleMap.getOrDefault(weapon.getId(), WeaponStyle.MELEE);
            return style == WeaponStyle.MELEE ? this.getMeleePrayers() : this.getRangedPrayers();
        }
    }

    private List<Prayer> getRangedPrayers()
    {
        // Rigour unlock varbit
        if (Vars.getBit(5451) == 0)
        {
            return List.of(Prayer.EAGLE_EYE, Prayer.STEEL_SKIN);
        }
        else
        {
            return Skills.getLevel(Skill.PRAYER) >= 74 ? Collections.singletonList(Prayer.RIGOUR) : List.of(Prayer.EAGLE_EYE, Prayer.STEEL_SKIN);
        }
    }

    private List<Prayer> getMeleePrayers()
    {
        // Piety unlock varbit
        if (Vars.getBit(3909) == 0)
        {
            return List.of(Prayer.ULTIMATE_STRENGTH, Prayer.INCREDIBLE_REFLEXES);
        }
        else
        {
            return Skills.getLevel(Skill.PRAYER) >= 70 ? Collections.singletonList(Prayer.PIETY) : Collections.singletonList(Prayer.CHIVALRY);
        }
    }
}
