/*
 * Uses a boosting potion during a fight unless the watched projectile is nearby. When that
 * projectile is absent, the helper gets the current tick first, and the result of
 * Combat.drinkBoostingPotion becomes the task's return value.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;

@TaskDesc(
        name = "Drinking Combat Potion",
        priority = 109
)
public class CombatPotionTask
extends FenneniaBaseTask {
    private static int[] constants;
    static {
        CombatPotionTask.initConstants();
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        // Worked through, 1 & (177 ^ 128) & (182 ^ 135 ^ -1) is 1 & 49 & -50. Since -50 has a
        // clear low bit, the result is 0, which serves as false.
        constants[1] = " ".length() & (169 + 87 - 135 + 56 ^ 107 + 11 - 26 + 36) & (17 + 171 - 6 + 0 ^ 117 + 123 - 233 + 128 ^ -" ".length());
        constants[2] = -(~0x2548 & 0x3F79) & (~0x6000 & 0x7FF9);
        constants[3] = 0xF4 ^ 0x80 ^ (0x11 ^ 0x3F);
    }

    @Override
    public boolean executeFight() {
        // Do not drink while this projectile is in flight
        int[] projectileIds = new int[]{constants[2]};
        if (CombatPotionTask.isNotNull(Projectiles.getNearest(projectileIds))) {
            return constants[1] != 0;
        }
        // The tick is recorded before the drink call, so it is stored even when that call returns
        // false.
        this.fenneniaHelper.recordAction(this.client.getTickCount());
        return Combat.drinkBoostingPotion(constants[3]);
    }

    @Inject
    protected CombatPotionTask(Client client, TaskContext taskContext, SquireFenneniaConfig squireFenneniaConfig) {
        super(client, taskContext, squireFenneniaConfig);
    }
}
