package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Alching item", priority = 300)
public class AlchItemTask extends FenneniaBaseTask {
    // Item ids that get high-alched when found in the inventory
    private static final int[] itemIds;
    private static int[] constants;

    static {
        initConstants();
        itemIds = new int[]{1201, 4585, 1303, 4087, 1377, 1305, 1319, 1373, 1185};
    }

    private static void initConstants() {
        constants = new int[19];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 9;
        constants[3] = 1201;
        constants[4] = 4585;
        constants[5] = "  ".length();
        constants[6] = 1303;
        constants[7] = 3;
        constants[8] = 4087;
        constants[9] = 4;
        constants[10] = 1377;
        constants[11] = 5;
        constants[12] = 1305;
        constants[13] = 6;
        constants[14] = 1319;
        constants[15] = 7;
        constants[16] = 1373;
        constants[17] = 8;
        constants[18] = 1185;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    protected AlchItemTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    @Override
    public boolean executeFight() {
        if (isNull(fenneniaHelper.getFennenia(constants[0] != 0))) {
            return constants[1] != 0;
        }
        if (!config.alch()) {
            return constants[1] != 0;
        }
        Spell spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!spell.canCast()) {
            return constants[1] != 0;
        }
        Item item = findAlchItem();
        if (isNull(item)) {
            return constants[1] != 0;
        }
        Magic.cast(spell, item);
        return constants[0] != 0;
    }

    private Item findAlchItem() {
        return Inventory.getFirst(itemIds);
    }
}
